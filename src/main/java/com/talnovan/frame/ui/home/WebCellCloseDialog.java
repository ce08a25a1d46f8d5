/*
 * Cancel-button listener for a web video cell's dialog; a click only dismisses the dialog passed
 * in, whatever view fired it.
 */
package com.talnovan.frame.ui.home;

import android.view.View;

import com.talnovan.frame.ui.dialog.CommonDialogButtonListener;
import com.talnovan.frame.ui.dialog.DMCommonDialog;

/**
 * 取消按钮：关闭对话框
 */
class WebCellCloseDialog implements CommonDialogButtonListener {

    final WebVideoCell cell;

    WebCellCloseDialog(WebVideoCell cell) {
        this.cell = cell;
    }

    @Override
    public void onButtonClick(View view, DMCommonDialog dialog) {
        dialog.dismiss();

    }
}
