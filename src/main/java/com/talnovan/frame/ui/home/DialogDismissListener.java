/*
 * Button handler for the empty-list tip from showEmptyTip; it only dismisses the dialog, and the
 * same TipDialog is shown again on the next call.
 */
package com.talnovan.frame.ui.home;

import android.view.View;

import com.talnovan.frame.ui.dialog.CommonDialogButtonListener;
import com.talnovan.frame.ui.dialog.DMCommonDialog;

class DialogDismissListener implements CommonDialogButtonListener {
	final VideoListView outerView;

	DialogDismissListener(VideoListView listView) {
		outerView = listView;
	}

	@Override
	public void onButtonClick(View view, DMCommonDialog dialog) {
		dialog.dismiss();
	}
}
