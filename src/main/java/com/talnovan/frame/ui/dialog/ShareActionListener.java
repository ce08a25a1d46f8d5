/*
 * Receives ShareSDK's result for a share started by ShareDialog. On cancel, completion and error
 * alike, it closes that dialog's loading indicator and logs the platform name and action code.
 */
package com.talnovan.frame.ui.dialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.talnovan.event.AppLogger;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {
     final ShareDialog shareDialog;
    ShareActionListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // The share starts before onItemClick creates loadingDialog, so a callback can find it
        // still null.
        if(shareDialog.loadingDialog!=null)
            shareDialog.loadingDialog.dismiss();
        AppLogger.logInfo("sharecallback", "onCancel: " + platform.getName() + " paramInt=" + action);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap hashMap) {
        if(shareDialog.loadingDialog!=null)
            shareDialog.loadingDialog.dismiss();
        AppLogger.logInfo("sharecallback", "onComplete: " + platform.getName() + " paramInt=" + action + " paramHashMap=" + hashMap);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if(shareDialog.loadingDialog!=null)
            shareDialog.loadingDialog.dismiss();
        AppLogger.logInfo("sharecallback", "onError: " + platform.getName() + " paramInt=" + action + " Throwable=" + throwable);
        // A null throwable still appears in the log text but has no stack to print.
        if (throwable != null)
        throwable.printStackTrace();
    }
}
