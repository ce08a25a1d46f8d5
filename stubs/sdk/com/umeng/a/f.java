package com.umeng.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the umeng event reporter, which is not served: a() reports an error key, b() an
 * event key; both only log it.
 */
public class f {

	public static void a(Context context, String error) {
		Log.d("umeng", "error " + error);
	}

	public static void b(Context context, String event) {
		Log.d("umeng", "event " + event);
	}
}
