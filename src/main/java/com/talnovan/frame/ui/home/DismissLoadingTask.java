package com.talnovan.frame.ui.home;

/**
 * Closes the loading dialog and reloads the list. Any exception is swallowed.
 */
class DismissLoadingTask implements Runnable {
	final VideoListEventListener outerTask;

	DismissLoadingTask(VideoListEventListener videolisteventlistener) {
		outerTask = videolisteventlistener;
	}

	@Override
	public void run() {
		try {
			if (outerTask.outerView.loadingDialog != null) {
				outerTask.outerView.loadingDialog.dismiss();
				outerTask.outerView.onResume();
			}
		} catch (Exception e) {
		}
	}
}
