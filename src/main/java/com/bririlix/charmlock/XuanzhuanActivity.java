/*
 * Places one 100x100 ShapedImageView with a blue background at (50, 50) in an AbsoluteLayout, and
 * sends taps on it to XuanzhuanRotateClickListener. rotateImage plays a 300 ms linear turn from 0
 * to 30 degrees about the view's centre. Pause and resume are reported to MobclickAgent.
 */
package com.bririlix.charmlock;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsoluteLayout;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.ShapedImageView;

public class XuanzhuanActivity extends BaseTopActivity{

	private AbsoluteLayout rootLayout;
	ShapedImageView img;
	int rotationCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		
		rootLayout = new AbsoluteLayout(this);
		
		img = new ShapedImageView(this);
		img.setLayoutParams(new AbsoluteLayout.LayoutParams(100, 100, 50, 50));
		img.setImageResource(R.drawable.como);
		// ARGB 0xff0000ff is fully opaque blue.
		img.setBackgroundColor(0xff0000ff);
		img.setOnClickListener(new XuanzhuanRotateClickListener(this));
		rootLayout.addView(img);
		setContentView(rootLayout);

	}

	public final void rotateImage() {

			// Every run goes from 0 to 30 degrees, so calling it again replays the same turn
			// rather than adding another 30. The 0.5f pivots put the centre of rotation at the
			// middle of the view.
			RotateAnimation animation =new RotateAnimation(0,30,
			Animation.RELATIVE_TO_SELF,0.5f,
			Animation.RELATIVE_TO_SELF,0.5f);
			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(300);
			animation.setFillEnabled(true);
			// Together with setFillEnabled, this keeps the 30-degree end frame after the animation
			// instead of snapping back.
			animation.setFillAfter(true);
			animation.setAnimationListener(new XuanzhuanRotateAnimationListener(this));
			img.startAnimation(animation);	
				// Re-applies the same 100x100 size at the view's current left and top. The root
				// has no padding, so size and place stay the same; the animation only changes how
				// the view is drawn.
				img.setLayoutParams(new AbsoluteLayout.LayoutParams(100, 100,
						img.getLeft(), img.getTop()));	

	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
	}
	
}
