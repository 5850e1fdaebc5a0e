/*
 * Shows a help gallery and, when the OK button is pressed, opens firstActivity with a fade and
 * finishes itself.
 */
package com.bririlix.charmlock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.UGallery;

public class ComeHelpGalleryActivity extends BaseTopActivity {
	Integer[] imageIds = {R.drawable.comehelpexplain};
	private UGallery gallery;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    
		setContentView(R.layout.activity_comehelpgallery);	
		
		gallery = (UGallery) findViewById(R.id.gallery);
		// The adapter is given this activity for both of its arguments.
		gallery.setAdapter(new GalleryImageAdapter(this, this));		
	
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

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_btn:
		    startActivity(new Intent(this, firstActivity.class));  
			// The fade applies to the transition started just above, so this call has to come
			// after startActivity.
			overridePendingTransition(R.anim.fadein,R.anim.fadeout); 
			finish();
			break;		
		}	
	}
	
}
