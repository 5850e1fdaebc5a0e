package com.bririlix.charmlock;

import android.os.Bundle;

/**
 * Activity that only runs BaseActivity's setup.
 */
public class ModeActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
