/*
 * Handles a dialog button click reached through a ShowTipDialogTask: it hides the status layer of
 * that task's fragment and dismisses the dialog, but unlike LoginRedirectDialogListener it opens
 * no screen.
 */
package com.talnovan.fragment;

import android.view.View;

import com.talnovan.frame.ui.dialog.CommonDialogButtonListener;
import com.talnovan.frame.ui.dialog.DMCommonDialog;

class DialogConfirmListener implements CommonDialogButtonListener {

	final ShowTipDialogTask showTipDialogTask;

	DialogConfirmListener(ShowTipDialogTask task) {
		this.showTipDialogTask = task;
	}

	@Override
	public void onButtonClick(View view, DMCommonDialog dialog) {
		this.showTipDialogTask.fragment.contentLoader.hideStatusLayer();
		dialog.dismiss();
	}

}
