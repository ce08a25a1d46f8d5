/*
 * Right-button handler of the delete confirmation dialog: deletes the checked videos, leaves
 * manage mode if the bar shows, then dismisses the dialog.
 */
package com.talnovan.frame.ui.home;

import android.view.View;

import com.talnovan.frame.ui.dialog.CommonDialogButtonListener;
import com.talnovan.frame.ui.dialog.DMCommonDialog;

class ConfirmDeleteListener implements CommonDialogButtonListener {
	final VideoListView outerView;

	ConfirmDeleteListener(VideoListView listView) {
		outerView = listView;
	}

	@Override
	public void onButtonClick(View view, DMCommonDialog dialog) {
		// Runs before clearSelection, since deletion reads the checked flags that clearing resets.
		outerView.deleteSelected();
		if (outerView.manageBar.getVisibility() == View.VISIBLE) {
			outerView.clearSelection();
			outerView.manageText.setText("管理");
			outerView.manageBar.setVisibility(View.GONE);
			outerView.setPrepareCheck(false);
		}
		dialog.dismiss();
	}
}
