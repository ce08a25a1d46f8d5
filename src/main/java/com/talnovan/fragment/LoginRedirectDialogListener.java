/*
 * Handles a dialog button click: like DialogConfirmListener, it hides the status layer of the
 * ShowTipDialogTask's fragment and dismisses the dialog, then starts LoginActivity through that
 * fragment. The intent is explicit, built with setClass against the fragment's activity, and
 * carries no extras.
 */
package com.talnovan.fragment;

import android.content.Intent;
import android.view.View;

import com.talnovan.frame.activity.LoginActivity;
import com.talnovan.frame.ui.dialog.CommonDialogButtonListener;
import com.talnovan.frame.ui.dialog.DMCommonDialog;

class LoginRedirectDialogListener implements CommonDialogButtonListener {

	final ShowTipDialogTask showTipDialogTask;

	LoginRedirectDialogListener(ShowTipDialogTask task) {
		this.showTipDialogTask = task;
	}

	@Override
	public void onButtonClick(View view, DMCommonDialog dialog) {
		this.showTipDialogTask.fragment.contentLoader.hideStatusLayer();
		dialog.dismiss();
		Intent intent = new Intent();
		intent.setClass(this.showTipDialogTask.fragment.getActivity(), LoginActivity.class);
		this.showTipDialogTask.fragment.startActivity(intent);
	}

}
