package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the umeng analytics SDK, which is not served: it reports nothing anywhere and only
 * logs the page visits the app tells it about.
 */
public class MobclickAgent {

	public static void onResume(Context context) {
		Log.d("MobclickAgent", "resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.d("MobclickAgent", "pause " + context.getClass().getSimpleName());
	}
}
