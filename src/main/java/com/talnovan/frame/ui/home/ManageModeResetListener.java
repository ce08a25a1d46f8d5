package com.talnovan.frame.ui.home;

import android.view.MotionEvent;
import android.view.View;

import com.talnovan.callback.EventBus;

/**
 * Posts 262163 on every touch. It returns false, so the scroll view still gets the event.
 */
class ManageModeResetListener implements View.OnTouchListener {
	final VideoListView outerView;

	ManageModeResetListener(VideoListView listView) {
		outerView = listView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		EventBus.getInstance().post(262163, 0, 0, "");
		return false;
	}
}
