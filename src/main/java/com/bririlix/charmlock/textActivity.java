/*
 * Activity that, on each onCreate, appends itself to the static activities list, which is shared
 * by all instances and holds them for as long as the class stays loaded.
 */
package com.bririlix.charmlock;

import android.os.Bundle;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class textActivity extends BaseTopActivity {
	public static ArrayList activities = new ArrayList();
	private String imageFileName = "image.dat";
	private boolean loaded = false;
	private FileInputStream inputStream = null;
	private ObjectInputStream objectInputStream = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		activities.add(this);
	}
}
