package com.talnovan.ui.view.manager;

/**
 * Told when a HorizontalAnimView has slid its content out.
 */
public interface DismissListener {

	void onDismiss();
}
