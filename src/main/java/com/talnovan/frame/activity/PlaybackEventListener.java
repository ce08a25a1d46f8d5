/*
 * Applies global messages about the player's video, only while isLocalVideo is set. Status and
 * progress messages change videoItem only when fileNameHash matches its fileName's hashCode; type
 * 16393 opens a share dialog for it. Every message that passes these checks ends with
 * updateShareButton.
 */
package com.talnovan.frame.activity;

import com.talnovan.callback.Callback;
import com.talnovan.frame.ui.dialog.ShareDialog;

/** 全局消息监听器，用于同步当前视频的状态和进度 */
class PlaybackEventListener implements Callback {
    final VideoPlayerActivity activity;

    PlaybackEventListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(int type, int fileNameHash, int uploadStatus, Object data) {
        if (VideoPlayerActivity.isLocalVideo == false) {
            // 只响应本地视频信息
            return;
        }
        switch (type) {
        case 16392:
            // State and progress messages apply only when fileNameHash equals the hash of this
            // video's key.
            if (activity.videoItem.fileName.hashCode() != fileNameHash) {
                return;
            }

            activity.videoItem.uploadStatus = uploadStatus;
            break;
        case 16390:
            if (activity.videoItem == null || activity.videoItem.fileName.hashCode() != fileNameHash) {
                return;
            }

            final int progress = (Integer) data;
            // A progress above 100 sets uploadStatus to 4 and keeps the last uploadProgress; 100
            // or less is stored as the progress.
            if (progress > 100) {
                activity.videoItem.uploadStatus = 4;
            } else {
                activity.videoItem.uploadProgress = progress;
            }
            break;
        case 16393: {
            ShareDialog dialog = new ShareDialog(activity, activity.videoItem);
            dialog.show();
        }
            break;
        default:
            break;
        }
        activity.updateShareButton();
    }
}
