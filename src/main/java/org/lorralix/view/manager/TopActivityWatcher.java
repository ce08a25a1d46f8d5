/*
 * A background thread that polls the top running task every 100 ms and posts an EventBus event
 * whenever the top package changes. One code is posted when the package's hash is in
 * launcherHashes and another otherwise. stopWatching clears the volatile flag, which ends the loop
 * after the current pass.
 */
package org.lorralix.view.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.talnovan.callback.EventBus;

import java.util.HashMap;
import java.util.List;

public class TopActivityWatcher extends Thread {

	// hash codes of launcher package names
	private static HashMap launcherHashes = new HashMap();
	/**
	 * Starts at 0, so the first package seen with a non-zero hash posts an event.
	 */
	private int lastHash = 0;
	private Context context;
	volatile boolean running = false;

	static {
		launcherHashes.put("com.miui.home".hashCode(), 0);
	}

	public TopActivityWatcher(Context context) {
		this.context = context;
		running = true;
	}

	private boolean isLauncherHash(int hash) {
		return launcherHashes.containsKey(hash);
	}

	public void stopWatching() {
		running = false;
	}

	@Override
	public void run() {
		while (running) {
			try {
				Thread.sleep(100);
				ActivityManager activityManager = (ActivityManager) context
						.getSystemService(Context.ACTIVITY_SERVICE);
				List<ActivityManager.RunningTaskInfo> list = activityManager
						.getRunningTasks(1);
				if (list != null) {
					String packageName = list.get(0).topActivity.getPackageName();
					if (packageName != null) {
						int hash = packageName.hashCode();
						// Events are posted only when the top package's hash differs from the last
						// one seen.
						if (hash != lastHash) {
							if (isLauncherHash(hash)) {
								EventBus.getInstance().post(
										16386, 0, 0, packageName);
							} else {
								EventBus.getInstance().post(
										16387, 0, 0, packageName);
							}
							lastHash = hash;
						}
					}
				}
			} catch (Exception e) {
				// Any failure in a pass is logged, and polling continues with the next pass.
				Log.d("service", e.toString());
			}

		}
	}

}
