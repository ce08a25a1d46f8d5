/*
 * Dialog button listener on the video detail page that dismisses the dialog, then opens
 * LoginActivity with an explicit intent; the detail activity is not finished, so it stays beneath
 * the login page.
 */
package com.talnovan.frame.activity;

import android.content.Intent;
import android.view.View;

import com.talnovan.frame.ui.dialog.CommonDialogButtonListener;
import com.talnovan.frame.ui.dialog.DMCommonDialog;

/** 确认后跳转到登录页面的按钮事件 */
class LoginPromptListener implements CommonDialogButtonListener {
    final VideoDetailActivity activity;

    LoginPromptListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view, DMCommonDialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
