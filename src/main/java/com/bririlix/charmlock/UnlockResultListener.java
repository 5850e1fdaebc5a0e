/*
 * Receives the progress and the outcome of the unlock gesture for LockActivity2. onProgress shows,
 * hides and places the image for the current step, and onCancel restarts the lock timer. onFinish
 * always leaves lock mode and hides the lock visuals. Only on success does it also stop the lock
 * service, mark the app unlocked, open a follow-up screen, broadcast the exit and finish the
 * activity.
 */
package com.bririlix.charmlock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.xyz.imageview.util.ImageLoadCallback;
import com.xyz.imageview.util.ThemeImageUtils;
import com.xyz.imageview.util.WindowUtil;

final class UnlockResultListener
    implements ImageLoadCallback
{
    final LockActivity2 activity;

    UnlockResultListener(LockActivity2 activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public final void onCancel()
    {
        activity.restartLockTimer();
    }

    @Override
    public final void onFinish(boolean flag)
    {
        WindowUtil.setLockMode(activity, false);
        activity.hideLockAppearance();
        // This is stored before the branch, so a failed attempt sets it to false and leaves the
        // activity open.
        activity.suppressService = flag;
        if(flag)
        {
            // The lock timer is cancelled first so it cannot fire while the activity is closing.
            if(activity.lockTimer != null)
                activity.lockTimer.cancel();
            activity.stopService();
            activity.app.setLocked(false);
            boolean flag1;
            Intent intent;
            // The isEnterFunction flag in the account preferences defaults to true. While it is
            // true, unlocking sends a broadcast and opens the welcome screen, and it skips the
            // icon and home handling below.
            if(activity.getSharedPreferences("account", 0).getBoolean("isEnterFunction", true))
            {
                intent = new Intent();
                intent.setAction("com.kg.exit.broadcast.featureSetActivity");
                activity.sendBroadcast(intent);
                intent = new Intent(activity, AdvancedSettingsWelcomeActivity.class);
                activity.startActivity(intent);
            } else
            {
                // iconState chooses the follow-up screen: 1 opens the call log, 2 opens messaging,
                // and 0 or any other value opens nothing.
                if(activity.iconState != 0)
                    if(activity.iconState == 1)
                    {
                        intent = new Intent("android.intent.action.VIEW");
                        intent.setType("vnd.android.cursor.dir/calls");
                        activity.startActivity(intent);
                    } else
                    if(activity.iconState == 2)
                    {
                        intent = new Intent();
                        intent.setAction("android.intent.action.MAIN");
                        intent.setType("vnd.android-dir/mms-sms");
                        activity.startActivity(intent);
                    }
                // The isHome extra on the intent that started this activity decides whether the
                // home screen is launched after unlocking; it defaults to false.
                flag1 = activity.getIntent().getBooleanExtra("isHome", false);
                if(flag1)
                {
                    intent = new Intent();
                    intent.setAction("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.addCategory("android.intent.category.HOME");
                    activity.startActivity(intent);
                    System.out.println("\u662F\u6211\u8DF3\u8F6C\u7684");
                }
            }
            // If another app was in the foreground, the app object is asked to resume it.
            flag1 = ThemeImageUtils.isOtherAppInForeground(activity);
            if(flag1)
                activity.app.resumeForegroundApp();
            intent = new Intent();
            intent.setAction("com.kg.exit.broadcast.lockactivity");
            activity.sendBroadcast(intent);
            // overridePendingTransition must follow finish directly to replace the closing
            // animation with the slide-up pair.
            activity.finish();
            activity.overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
        }
    }

    @Override
    public final void onProgress(int i)
    {
        switch(i)
        {
        // A value of -1 hides the image; any other value must be a valid index into iconIds.
        case -1:
            activity.clockView.setVisibility(View.INVISIBLE);
            break;

        default:
            {
                activity.clockView.setVisibility(View.VISIBLE);
                activity.clockView.setImageResource(activity.iconIds[i]);
                // The cast needs the resource to load as a BitmapDrawable; any other drawable type
                // throws a ClassCastException.
                Bitmap bitmap = ((BitmapDrawable)activity.clockView.getDrawable()).getBitmap();
                int j = bitmap.getWidth() / 2;
                int k = bitmap.getHeight();
                // Centres the image horizontally and rests it two title heights above the bottom
                // edge. For example, width 480, height 800, title 25 and a 100×60 bitmap give x =
                // 240 - 50 = 190 and y = 800 - 50 - 60 = 690.
                activity.clockView.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, activity.screenWidth / 2 - j, activity.screenHeight - activity.titleHeight * 2 - k));
                break;
            }
        }
    }

    @Override
    public final void onStart()
    {
    }
}
