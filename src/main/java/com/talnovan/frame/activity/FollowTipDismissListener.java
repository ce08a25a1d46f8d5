/*
 * Dialog button listener for VideoDetailActivity whose only effect is dismissing the clicked
 * dialog, leaving the activity and its state untouched.
 */
package com.talnovan.frame.activity;

import android.view.View;

import com.talnovan.frame.ui.dialog.CommonDialogButtonListener;
import com.talnovan.frame.ui.dialog.DMCommonDialog;

/** 对话框点击事件 */
class FollowTipDismissListener implements CommonDialogButtonListener {
    final VideoDetailActivity activity;

    FollowTipDismissListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view, DMCommonDialog dialog) {
        dialog.dismiss();
    }
}
