package com.talnovan.frame.ui.home;

import android.view.MotionEvent;
import android.view.View;

import com.talnovan.callback.EventBus;

/**
 * Posts 262163, on which the cells close their menus, on every touch. It returns false, so the
 * scroll view still gets the event.
 */
class MenuCloseTouchListener implements View.OnTouchListener {
	final VideoListView outerView;

	MenuCloseTouchListener(VideoListView listView) {
		outerView = listView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		EventBus.getInstance().post(262163, 0, 0, "");
		return false;
	}
}
