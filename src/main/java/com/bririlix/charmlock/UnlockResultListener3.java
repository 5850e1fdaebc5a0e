/*
 * Receives the progress and the outcome of the unlock gesture for LockActivity3. onProgress shows,
 * hides and places the current step's image, and onCancel restarts the lock timer. onFinish always
 * ends the lock, whatever its flag: it leaves lock mode, opens any chosen follow-up screen,
 * finishes every stacked activity and then the activity itself.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.xyz.imageview.util.ImageLoadCallback;
import com.xyz.imageview.util.WindowUtil;

final class UnlockResultListener3
    implements ImageLoadCallback
{
    final LockActivity3 activity;

    UnlockResultListener3(LockActivity3 locactivity3)
    {
        super();
        activity = locactivity3;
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
        // iconState 1 opens the call log and 2 opens messaging; 0 and any other value open
        // nothing.
        if(activity.iconState != 0)
        {
            if(activity.iconState == 1)
            {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setType("vnd.android.cursor.dir/calls");
                activity.startActivity(intent);
            } else
            if(activity.iconState == 2)
            {
                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.MAIN");
                intent1.setType("vnd.android-dir/mms-sms");
                activity.startActivity(intent1);
            }
        }
        // Finishes every activity recorded in the stack so the whole flow closes; this code does
        // not empty the list.
        for(int i = 0; i < activity.activityStack.size(); i++)
            ((Activity)activity.activityStack.get(i)).finish();

        activity.finish();
        // Passing 0 for both animations closes the activity with no transition.
        activity.overridePendingTransition(0, 0);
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
                // The drawable must be a BitmapDrawable for this cast to succeed.
                Bitmap bitmap = ((BitmapDrawable)activity.clockView.getDrawable()).getBitmap();
                int j = bitmap.getWidth() / 2;
                int k = bitmap.getHeight();
                // The image is centred horizontally and sits two title heights above the bottom
                // edge. For example, width 480 and a 100-pixel-wide bitmap give x = 240 - 50 =
                // 190.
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
