package com.talnovan.frame.ui.home;

import android.content.Intent;
import android.view.View;

import com.talnovan.frame.ui.dialog.CommonDialogButtonListener;
import com.talnovan.frame.ui.dialog.DMCommonDialog;

/**
 * 打开登录页面
 */
class VideoCellLoginDialog implements CommonDialogButtonListener {

    final VideoViewCell cell;

    VideoCellLoginDialog(VideoViewCell cell) {
        this.cell = cell;
    }

    @Override
    public void onButtonClick(View view, DMCommonDialog dialog) {
        Intent intent = new Intent();
        // No FLAG_ACTIVITY_NEW_TASK is set, so cell.context has to be an Activity context for
        // startActivity to succeed.
        // LoginActivity joins with the accounts issue.
        intent.setClassName(cell.context, "com.talnovan.frame.activity.LoginActivity");
        cell.context.startActivity(intent);
        dialog.dismiss();

    }
}
