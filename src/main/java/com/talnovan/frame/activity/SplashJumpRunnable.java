package com.talnovan.frame.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Leaves the splash screen for the main screen.
 */
class SplashJumpRunnable implements Runnable {
	final Activity activity;

	SplashJumpRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
