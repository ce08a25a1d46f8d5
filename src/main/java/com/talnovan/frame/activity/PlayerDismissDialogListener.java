/*
 * Dialog button listener for VideoPlayerActivity whose only effect is dismissing the clicked
 * dialog, leaving playback and activity state untouched.
 */
package com.talnovan.frame.activity;

import android.view.View;

import com.talnovan.frame.ui.dialog.CommonDialogButtonListener;
import com.talnovan.frame.ui.dialog.DMCommonDialog;

/** 对话框点击事件 */
class PlayerDismissDialogListener implements CommonDialogButtonListener {
    final VideoPlayerActivity activity;

    PlayerDismissDialogListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view, DMCommonDialog dialog) {
        dialog.dismiss();
    }
}
