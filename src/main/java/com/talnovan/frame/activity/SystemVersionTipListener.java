/*
 * Button listener for a MainActivity start-up tip dialog. Its single action is to dismiss
 * whichever dialog the click comes from, leaving the activity untouched.
 */
package com.talnovan.frame.activity;

import android.view.View;

import com.talnovan.frame.ui.dialog.CommonDialogButtonListener;
import com.talnovan.frame.ui.dialog.DMCommonDialog;

/**
 * "知道了" on a start-up tip: closes the tip.
 */
class SystemVersionTipListener implements CommonDialogButtonListener {
    final MainActivity activity;

    SystemVersionTipListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view, DMCommonDialog dialog) {
        dialog.dismiss();
    }
}
