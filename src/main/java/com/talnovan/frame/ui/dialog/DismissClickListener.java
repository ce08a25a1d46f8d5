/*
 * Click handler that closes the TipDialog it was built with, whatever view was clicked.
 */
package com.talnovan.frame.ui.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final TipDialog dialog;
	
	DismissClickListener(TipDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
