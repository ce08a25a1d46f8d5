/*
 * Dialog button listener on the video detail page that dismisses the dialog and then starts
 * LoginActivity through an explicit intent, without finishing the detail activity, which remains
 * beneath it.
 */
package com.talnovan.frame.activity;

import android.content.Intent;
import android.view.View;

import com.talnovan.frame.ui.dialog.CommonDialogButtonListener;
import com.talnovan.frame.ui.dialog.DMCommonDialog;

/** 确认后跳转到登录页面的按钮事件 */
class LoginRedirectListener implements CommonDialogButtonListener {
    final VideoDetailActivity activity;

    LoginRedirectListener(VideoDetailActivity activity) {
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
