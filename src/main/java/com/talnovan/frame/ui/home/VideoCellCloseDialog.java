/*
 * Cancel-button listener for a video cell's dialog; a click does nothing but dismiss the dialog
 * passed in, whichever button view fired it.
 */
package com.talnovan.frame.ui.home;

import android.view.View;

import com.talnovan.frame.ui.dialog.CommonDialogButtonListener;
import com.talnovan.frame.ui.dialog.DMCommonDialog;

/**
 * 取消按钮：关闭对话框
 */
class VideoCellCloseDialog implements CommonDialogButtonListener {

    final VideoViewCell cell;

    VideoCellCloseDialog(VideoViewCell cell) {
        this.cell = cell;
    }

    @Override
    public void onButtonClick(View view, DMCommonDialog dialog) {
        dialog.dismiss();
    }
}
