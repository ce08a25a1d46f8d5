package com.talnovan.frame.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** 事件处理器 */
final class MainHandler extends Handler {

    MainHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be the VideoPlayerActivity in both cases.
        switch (msg.what) {
        case 5: {
            VideoPlayerActivity activity = (VideoPlayerActivity) msg.obj;
            // Message 5 pauses through runOnUiThread.
            activity.runOnUiThread(new UiUpdateRunnable(this, activity));
        }
            break;
        case 6: {
            VideoPlayerActivity activity = (VideoPlayerActivity) msg.obj;
            // Message 6 releases the player before resetting state.
            activity.releasePlayer();
            activity.resetState();
        }
            break;
        }
    }
}
