/*
 * Starts or resumes playback once a surface holder exists, sizing the surface first, then records
 * state 3 with the pause icon.
 */
package com.talnovan.frame.activity;

import com.talnovan.R;

class StartPlaybackRunnable implements Runnable {
    final VideoPlayerActivity activity;

    StartPlaybackRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.surfaceHolder != null) {
            activity.surfaceHolder.setFixedSize(activity.videoWidth, activity.videoHeight);

            activity.scheduleHideControls(true);
            // A retry with a saved position seeks instead of starting, unless the state is 4 or 5:
            // retryCount 1, seekPosition 12000 and state 3 call seekTo(12000) and skip start().
            if ((activity.retryCount > 0) && (activity.seekPosition > 0) && (activity.playState != 4)
                    && (activity.playState != 5)) {
                activity.mediaPlayer.seekTo(activity.seekPosition);
            } else {
                activity.mediaPlayer.start();
            }
            activity.playPauseButton.setImageResource(R.drawable.btn_pause);
            activity.playState = 3;
        }
    }
}
