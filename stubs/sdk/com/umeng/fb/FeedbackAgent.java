package com.umeng.fb;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the umeng feedback SDK, which is not served: its feedback screen and service are
 * outside the app, so opening it only logs the request.
 */
public class FeedbackAgent {

	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		Log.d("FeedbackAgent", "feedback requested from " + context.getClass().getSimpleName());
	}
}
