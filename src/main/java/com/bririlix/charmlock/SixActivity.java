/*
 * Only passes creation on to BaseActivity and sets no layout of its own.
 */
package com.bririlix.charmlock;

import android.os.Bundle;

public class SixActivity extends BaseActivity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
