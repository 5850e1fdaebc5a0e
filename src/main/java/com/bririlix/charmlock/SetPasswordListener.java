/*
 * The puzzle calls onProgress with an index into lockIcons, or with -1 to hide the indicator;
 * onCancel and onFinish do nothing. The indicator is placed absolutely, centred across the screen
 * at height bottomMargin. onStart chooses between the two passes by activity.step.
 */
package com.bririlix.charmlock;

import android.view.View;
import android.widget.AbsoluteLayout;

import com.xyz.imageview.util.ImageLoadCallback;

/**
 * Puzzle callback for SetPasswordActivity: shows the step indicator for the sequence length, and in
 * one-key mode moves on (first pass) or saves (confirmation) once a pair has been traced.
 */
final class SetPasswordListener
    implements ImageLoadCallback
{
    final SetPasswordActivity activity;

    SetPasswordListener(SetPasswordActivity activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public final void onCancel()
    {
    }

    @Override
    public final void onFinish(boolean flag)
    {
    }

    @Override
    public final void onProgress(int i)
    {
        switch(i)
        {
        case -1:
            activity.bottomBar.setVisibility(View.INVISIBLE);
            break;

        default:
            {
                // Any value other than -1 lands here, and it must be a valid index into lockIcons.
                activity.bottomBar.setVisibility(View.VISIBLE);
                activity.bottomBar.setImageResource(activity.lockIcons[i]);
                // Half the icon's width: screenWidth 480 and a 100 px icon give x = 240 - 50 =
                // 190, which centres it.
                int j = activity.bottomBar.getDrawable().getIntrinsicWidth() / 2;
                activity.bottomBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, activity.screenWidth / 2 - j, activity.bottomMargin));
                break;
            }
        }
    }

    /**
     * Only called in one-key mode, before the puzzle clears its sequence.
     */
    @Override
    public final void onStart()
    {
        // Step 0 is the first entry; any other step is the confirmation.
        if(activity.step == 0)
            activity.nextStep();
        else
            activity.saveLock();
    }
}
