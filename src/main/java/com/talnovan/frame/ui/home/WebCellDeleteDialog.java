/*
 * Confirm-button listener that closes the dialog and then asks the service to delete the cell's
 * video record.
 */
package com.talnovan.frame.ui.home;

import android.view.View;

import com.talnovan.frame.ui.dialog.CommonDialogButtonListener;
import com.talnovan.frame.ui.dialog.DMCommonDialog;
import com.talnovan.service.api.ServiceApi;

/**
 * 确认按钮：关闭对话框并提交请求
 */
class WebCellDeleteDialog implements CommonDialogButtonListener {

    final WebVideoCell cell;

    WebCellDeleteDialog(WebVideoCell cell) {
        this.cell = cell;
    }

    @Override
    public void onButtonClick(View view, DMCommonDialog dialog) {
        dialog.dismiss();
        // The numeric id becomes a string by concatenation, and the outcome arrives later through
        // the cell's network listener.
        ServiceApi.getInstance().deleteRecords(cell.video.id + "", cell.networkListener);
    }
}
