/*
 * Runs player commands on the looper it is given, with the VideoPlayerActivity passed as msg.obj.
 * METHOD_ON_PAUSE is forwarded to the UI thread through UiUpdateRunnable, METHOD_STOP_PLAYBACK
 * runs directly on this looper, and any other what value is ignored.
 */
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
        switch (msg.what) {
        case VideoPlayerActivity.METHOD_ON_PAUSE: {
            VideoPlayerActivity activity = (VideoPlayerActivity) msg.obj;
            // It pauses through runOnUiThread.
            activity.runOnUiThread(new UiUpdateRunnable(this, activity));
        }
            break;
        case VideoPlayerActivity.METHOD_STOP_PLAYBACK: {
            VideoPlayerActivity activity = (VideoPlayerActivity) msg.obj;
            // It releases the player before resetting state.
            activity.releasePlayer();
            activity.resetState();
        }
            break;
        }
    }
}
