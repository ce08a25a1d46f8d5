package com.talnovan.frame.ui.dialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.talnovan.event.AppLogger;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {
     final ShareDialog shareDialog;
    ShareActionListener(ShareDialog paramShareDialog) {
        this.shareDialog = paramShareDialog;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if(shareDialog.loadingDialog!=null)
            shareDialog.loadingDialog.dismiss();
        AppLogger.logInfo("sharecallback", "onCancel: " + platform.getName() + " paramInt=" + i);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap hashMap) {
        if(shareDialog.loadingDialog!=null)
            shareDialog.loadingDialog.dismiss();
        AppLogger.logInfo("sharecallback", "onComplete: " + platform.getName() + " paramInt=" + i + " paramHashMap=" + hashMap);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if(shareDialog.loadingDialog!=null)
            shareDialog.loadingDialog.dismiss();
        AppLogger.logInfo("sharecallback", "onError: " + platform.getName() + " paramInt=" + i + " Throwable=" + throwable);
        if (throwable != null)
        throwable.printStackTrace();
    }
}
