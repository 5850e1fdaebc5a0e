/*
 * Builds one intent for the tapped choice and hands it to a chooser titled with the
 * charge_show_share string. The shared text is always the share string. An index above 2 returns
 * without starting anything.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Handles the share chooser of QuanTuActivity: 0 shares the text to Sina Weibo, 1 to a QQ friend,
 * 2 by SMS. Each choice goes through a system chooser, which also says so when no app can take it.
 */
final class UsageDialogClickListener implements DialogInterface.OnClickListener {
  final QuanTuActivity activity;

  UsageDialogClickListener(QuanTuActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    String text = activity.getResources().getString(R.string.share);
    Intent intent;
    switch (which) {
    case 0:
    case 1:
      intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_TEXT, text);
      // Pinning the package limits the chooser to that one app, so if it is not installed the
      // chooser has nothing to offer.
      intent.setPackage(which == 0 ? "com.sina.weibo" : "com.tencent.mobileqq");
      break;
    case 2:
      // SENDTO with an empty smsto: address opens a messaging app with the body filled in and no
      // recipient.
      intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
      intent.putExtra("sms_body", text);
      break;
    default:
      return;
    }
    activity.startActivity(Intent.createChooser(intent,
        activity.getResources().getString(R.string.charge_show_share)));
  }
}
