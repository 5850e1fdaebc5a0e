/*
 * On every touch of the rating bar, rounds its rating to a whole number, shows it in ratingText
 * and snaps the bar to it. It always returns false, so the touch still reaches the bar itself.
 */
package com.bririlix.charmlock;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

final class RatingTouchListener implements View.OnTouchListener {
	 final EvaluateActivity activity;
	 private final TextView ratingText;
	
	 RatingTouchListener(EvaluateActivity activity, TextView ratingText) {
		this.activity = activity;
		this.ratingText = ratingText;
	}
	
	public final boolean onTouch(View view, MotionEvent event) {
		// Round the rating half-up to a whole star
		final int infoId = Integer.parseInt((new BigDecimal(activity.ratingBar.getRating())).setScale(0, 4).toString());
		
		// The default branch falls through into case 0, and a rating that rounds to 0 skips the
		// update and only returns.
		switch(infoId){
		default:
			ratingText.setText(new StringBuilder().append(infoId).toString());
			activity.ratingBar.setRating(infoId);
			activity.ratingBar.postInvalidate();
		case 0:
			return false;
		}
	}
}
