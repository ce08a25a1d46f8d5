/*
 * Closes the dialog whose button was clicked and does nothing else with VideoDetailActivity.
 */
package com.talnovan.frame.activity;

import android.view.View;

import com.talnovan.frame.ui.dialog.CommonDialogButtonListener;
import com.talnovan.frame.ui.dialog.DMCommonDialog;

class DismissDialogListener implements CommonDialogButtonListener {
    final VideoDetailActivity activity;

    DismissDialogListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view, DMCommonDialog dialog) {
        dialog.dismiss();
    }

}
