/*
 * Left-button handler of the delete confirmation dialog built in VideoListView.onClick; it only
 * dismisses the dialog, leaving checks and the manage bar unchanged.
 */
package com.talnovan.frame.ui.home;

import android.view.View;

import com.talnovan.frame.ui.dialog.CommonDialogButtonListener;
import com.talnovan.frame.ui.dialog.DMCommonDialog;

class CancelDeleteListener implements CommonDialogButtonListener {
	final VideoListView outerView;

	CancelDeleteListener(VideoListView listView) {
		outerView = listView;
	}

	@Override
	public void onButtonClick(View view, DMCommonDialog dialog) {
		dialog.dismiss();
	}
}
