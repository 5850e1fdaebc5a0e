/*
 * Pull-to-refresh header view that inflates its layout into itself and switches between four
 * visual states by changing the status text and the arrow and progress indicators. The constructor
 * builds two 150 ms linear rotations about the arrow's centre: one turns it from 0 to -180 degrees
 * and the other turns it back. The two hint methods play these rotations. The idle and loading
 * methods swap the arrow and progress bar visibility. The style argument only chooses the arrow
 * image.
 */
package com.solrebex.pull.lib.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bririlix.charmlock.R;

public final class PullHeader extends FrameLayout {

    private final TextView statusText;

    private final ProgressBar progressView;

    private final ImageView arrowView;

    private final Animation flipUpAnimation;

    private final Animation flipDownAnimation;

    private String pullText;

    private String releaseText;

    private String loadingText;

    public PullHeader(Context context, int style, String pullText, String releaseText, String loadingText) {
        super(context);

        View v = LayoutInflater.from(context).inflate(R.layout.header, this);
        statusText = (TextView) v.findViewById(R.id.pull_to_refresh_text);
        arrowView = (ImageView) v.findViewById(R.id.pull_to_refresh_image);
        progressView = (ProgressBar) v.findViewById(R.id.pull_to_refresh_progress);

        final LinearInterpolator linearInterpolator = new LinearInterpolator();
        // Both rotations pivot at half the arrow's width and height, so it turns in place rather
        // than swinging around a corner.
        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(linearInterpolator);
        flipUpAnimation.setDuration(150);
        // Fill-after keeps the arrow at its end angle once the rotation finishes; without it the
        // arrow would snap back to 0 degrees after 150 ms.
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(linearInterpolator);
        flipDownAnimation.setDuration(150);
        flipDownAnimation.setFillAfter(true);

        this.pullText = pullText;
        this.releaseText = releaseText;
        this.loadingText = loadingText;

        // A style of 2 starts with the up-pointing arrow image, and any other value uses the
        // down-pointing one.
        switch (style) {
        case 2:
            arrowView.setImageResource(R.drawable.arrow_up);

            break;
        default:
            arrowView.setImageResource(R.drawable.arrow_down);
            break;
        }
    }

    public final void showIdle() {
        statusText.setText(R.string.loading);
        arrowView.setVisibility(View.VISIBLE);
        // GONE removes the progress bar from layout, while showLoading later hides the arrow with
        // INVISIBLE so its space is kept and the text does not shift.
        progressView.setVisibility(View.GONE);
    }

    public final void showReleaseHint() {
        statusText.setText(R.string.pull_to_refresh_release);
        // Any running or filled-after rotation is cleared first so the new one starts from a clean
        // state instead of stacking on the old transform.
        arrowView.clearAnimation();
        arrowView.startAnimation(flipUpAnimation);
    }

    public final void showLoading() {
        statusText.setText(R.string.pull_to_refresh_loading);
        // Clearing the animation drops the kept rotation, so the arrow is back at 0 degrees the
        // next time it becomes visible.
        arrowView.clearAnimation();
        arrowView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    public final void showPullHint() {
        statusText.setText(R.string.cancleloading);
        arrowView.clearAnimation();
        // This reverses flipUpAnimation, turning the arrow from -180 back to 0 degrees.
        arrowView.startAnimation(flipDownAnimation);
    }
}
