package com.talnovan.frame.activity;

import android.content.DialogInterface;

/**
 * Once the MIUI permission dialog closes, start-up goes on with the system-version tip.
 */
class XiaoMiDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity activity;

    XiaoMiDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.showSystemVersionTip();
    }
}
