package com.talnovan.frame;

import android.app.Activity;
import android.app.Application;

import com.talnovan.config.AppEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: runs the start-up sequence and keeps the activities that are open, so that
 * quitting or a forced update can close them all.
 */
public class MFApplication extends Application {

	private final List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		AppEnvironment.application = this;
		AppEnvironment.getInstance().init();
	}

	public void registerActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void unregisterActivity(Activity activity) {
		activities.remove(activity);
	}

	public void finishAllActivities() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
