/*
 * Posted three seconds after the loading dialog appears; it hides the dialog and reruns onResume
 * to rescan and reload, swallowing any exception.
 */
package com.talnovan.frame.ui.home;

class DismissLoadingTask implements Runnable {
	final VideoListEventListener outerListener;

	DismissLoadingTask(VideoListEventListener listener) {
		outerListener = listener;
	}

	@Override
	public void run() {
		try {
			if (outerListener.outerView.loadingDialog != null) {
				outerListener.outerView.loadingDialog.dismiss();
				outerListener.outerView.onResume();
			}
		} catch (Exception e) {
		}
	}
}
