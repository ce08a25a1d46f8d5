/*
 * Confirm button of the player's exit dialog: it deletes the file or folder at the activity's
 * videoUrl, then dismisses the dialog and finishes the activity.
 */
package com.talnovan.frame.activity;

import android.view.View;

import com.talnovan.frame.ui.dialog.CommonDialogButtonListener;
import com.talnovan.frame.ui.dialog.DMCommonDialog;
import com.talnovan.util.FileUtils;

/** 点击确认后删除视频并关闭当前Activity */
class ExitDialogListener implements CommonDialogButtonListener {
    final VideoPlayerActivity activity;

    ExitDialogListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view, DMCommonDialog dialog) {
        FileUtils.deleteRecursively(activity.videoUrl);
        dialog.dismiss();
        activity.finish();
    }
}
