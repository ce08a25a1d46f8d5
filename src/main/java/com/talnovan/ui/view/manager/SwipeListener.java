package com.talnovan.ui.view.manager;

/**
 * Told when a HorizontalAnimView has slid its content back in.
 */
public interface SwipeListener {

	void onShown();
}
