/*
 * Shows the splash layout, then posts SplashJumpRunnable on a main-thread Handler to run 1500 ms
 * later.
 */
package com.talnovan.frame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.talnovan.R;

/**
 * 应用的Splash页
 * 
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new Handler().postDelayed(new SplashJumpRunnable(this), 1500);
	}

}
