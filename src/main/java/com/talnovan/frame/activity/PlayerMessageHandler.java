/*
 * Applies progress, seek, error and visibility messages to the VideoPlayerActivity carried in
 * msg.obj. Each case reads and writes that activity's fields directly, so it runs on the looper of
 * the thread that created this handler; unknown what values are ignored.
 */
package com.talnovan.frame.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talnovan.R;
import com.talnovan.util.Toaster;
import com.talnovan.config.AppEnvironment;

final class PlayerMessageHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 3: {
            VideoPlayerActivity activity = (VideoPlayerActivity) msg.obj;
            // Progress updates need both an activity and its progressInfo; without either the
            // message does nothing.
            if (activity != null && activity.progressInfo != null) {
                // The seek bar maximum is reset only when a positive duration differs from the
                // stored one, so a zero duration keeps the last maximum.
                if (activity.progressInfo.durationMs > 0) {
                    // synchronize seek bar
                    if (activity.duration != activity.progressInfo.durationMs) {
                        activity.duration = activity.progressInfo.durationMs;
                        activity.seekBar.setMax(activity.duration);
                    }
                }
                if (!VideoPlayerActivity.isLocalVideo) {
                    // For streamed video the secondary bar shows buffering: at 100 percent it
                    // fills to the duration, otherwise it shows bufferedPosition, and showControls
                    // runs only while position is ahead of it, e.g. position 9000 with 8000
                    // buffered; otherwise hideControls runs.
                    if (activity.progressInfo.bufferPercent >= 100) {
                        activity.seekBar.setSecondaryProgress(activity.duration);
                        activity.hideControls();
                    } else {
                        activity.seekBar.setSecondaryProgress(activity.progressInfo.bufferedPosition);
                        if (activity.progressInfo.bufferedPosition < activity.progressInfo.position) {
                            activity.showControls();
                        } else {
                            activity.hideControls();
                        }
                    }
                }
                if (!activity.userSeeking) {
                    // user not work with seek bar, we should update the
                    // progress
                    activity.seekBar.setProgress(activity.progressInfo.position);
                }
                // update player time
                activity.currentTimeView.setText(activity.progressInfo.currentTimeText);
                activity.totalTimeView.setText(activity.progressInfo.totalTimeText);
            }
        }
            break;
        case VideoPlayerActivity.METHOD_START_SEEK: {
            VideoPlayerActivity activity = (VideoPlayerActivity) msg.obj;
            if (activity != null) {
                // Clears userSeeking so the next progress message moves the seek bar again.
                activity.userSeeking = false;
            }
        }
            break;
        case VideoPlayerActivity.METHOD_RESTART_PLAYBACK:
            // arg1 1 and 2 each toast their error text and hide controls; any other arg1 does
            // nothing.
            if (msg.arg1 == 1) {
                Toaster.showToast(AppEnvironment.getStringRes(R.string.videoplayeractivity_text_address_error));
                VideoPlayerActivity activity = (VideoPlayerActivity) msg.obj;
                if (activity != null) {
                    activity.hideControls();
                }
            } else if (msg.arg1 == 2) {
                Toaster.showToast(AppEnvironment.getStringRes(R.string.videoplayeractivity_text_system_error));
                VideoPlayerActivity activity = (VideoPlayerActivity) msg.obj;
                if (activity != null) {
                    activity.hideControls();
                }
            }
            break;
        case VideoPlayerActivity.METHOD_HIDE_LOADING_PAGE: {
            VideoPlayerActivity activity = (VideoPlayerActivity) msg.obj;
            if (activity != null) {
                // This message finishes the activity rather than only hiding a view.
                activity.finish();
            }
        }
            break;
        case VideoPlayerActivity.METHOD_HIDE_CONTROLS: {
            VideoPlayerActivity activity = (VideoPlayerActivity) msg.obj;
            // Bars are shown when auto-hide was off and hidden when it was on, then the flag
            // flips: false gives setBarsVisible(true) and leaves autoHideEnabled true.
            activity.setBarsVisible(!activity.autoHideEnabled);
            if (activity.autoHideEnabled == false) {
                activity.autoHideEnabled = true;
            } else {
                activity.autoHideEnabled = false;
            }
        }
            break;
        case 10: {
            VideoPlayerActivity activity = (VideoPlayerActivity) msg.obj;
            if (activity != null) {
                // Case 10 asks the activity to load its web page.
                activity.loadWebPage();
            }
        }
            break;
        case VideoPlayerActivity.METHOD_SHOW_CONTROLS: {
            // Ignored for local videos. arg1 1 shows the overlay and drops a pending
            // METHOD_HIDE_CONTROLS; any other value hides it.
            if (!VideoPlayerActivity.isLocalVideo) {
                VideoPlayerActivity activity = (VideoPlayerActivity) msg.obj;
                if (msg.arg1 == 1) {
                    activity.overlayView.setVisibility(View.VISIBLE);
                    // 播放缓冲信息时，暂停隐藏操作
                    if (hasMessages(VideoPlayerActivity.METHOD_HIDE_CONTROLS) == true) {
                        removeMessages(VideoPlayerActivity.METHOD_HIDE_CONTROLS);
                    }
                } else {
                    activity.overlayView.setVisibility(View.GONE);
                }
            }
        }
            break;
        default:
            break;
        }
    }
}
