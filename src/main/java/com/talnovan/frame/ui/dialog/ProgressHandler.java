/*
 * Handles messages for an UpdateDialog on the handler's thread: what -2 calls installApk, -1 is
 * ignored, and any other value is shown as the progress percentage.
 */
package com.talnovan.frame.ui.dialog;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	final UpdateDialog dialog;
	
	ProgressHandler(UpdateDialog dialog) {
		this.dialog = dialog;
	}
	
    @Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			break;
		case -2:
			// 开始安装
			dialog.installApk();
			break;
		default:
			// 更新进度
			dialog.statusText.setText("更新中...   " + msg.what + "%");
			dialog.progressBar.setProgress(msg.what);
			break;
		}
	}
}
