/*
 * Shows seven help pictures in a UGallery through HelpGalleryAdapter, which receives this
 * activity. A click on the view with id top_title closes the screen, and the pause and resume
 * hooks report the screen to Umeng analytics.
 */
package com.bririlix.charmlock;

import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.UGallery;

public class HelpGalleryActivity extends BaseTopActivity {

	private UGallery gallery;
    private boolean active = true;
	/**
	 * Help pictures in display order, from help_one to help_seven.
	 */
	Integer[] imageIds = 
		{
			R.drawable.help_one,
			R.drawable.help_two,
			R.drawable.help_three,
			R.drawable.help_four,
			R.drawable.help_five,
			R.drawable.help_six,
			R.drawable.help_seven
	};
	public void onClick(View view) {
		
		// Only top_title is handled; clicks from any other view are ignored.
		switch (view.getId())
		{
		
		case R.id.top_title:
			this.finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.helpgallery);
	
		gallery = (UGallery)findViewById(R.id.gallery);
		
		gallery.setAdapter(new HelpGalleryAdapter(this,this));
		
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
