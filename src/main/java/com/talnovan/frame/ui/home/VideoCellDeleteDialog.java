/*
 * Confirm-button listener that removes the cell's path, including anything beneath it, and then
 * dismisses the dialog.
 */
package com.talnovan.frame.ui.home;

import android.view.View;

import com.talnovan.callback.EventBus;
import com.talnovan.frame.ui.dialog.CommonDialogButtonListener;
import com.talnovan.frame.ui.dialog.DMCommonDialog;
import com.talnovan.util.FileUtils;

/**
 * 确认按钮：删除文件，关闭对话框并发送通知
 */
class VideoCellDeleteDialog implements CommonDialogButtonListener {

    final VideoViewCell cell;

    VideoCellDeleteDialog(VideoViewCell cell) {
        this.cell = cell;
    }

    @Override
    public void onButtonClick(View view, DMCommonDialog dialog) {

        FileUtils.deleteRecursively(cell.path);
        dialog.dismiss();
        // Event 16401, with zero arguments and no payload, is posted only after the delete call
        // returns and the dialog is gone.
        EventBus.getInstance().post(16401, 0, 0, null);
    }
}
