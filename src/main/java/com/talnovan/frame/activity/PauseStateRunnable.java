/*
 * Puts the player into state 5, which StartPlaybackRunnable treats like 4 by skipping its resume
 * seek, shows the play icon and calls scheduleHideControls(false) when auto-hide is off.
 */
package com.talnovan.frame.activity;

import com.talnovan.R;

class PauseStateRunnable implements Runnable {
    final VideoPlayerActivity activity;

    PauseStateRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playState = 5;
        activity.playPauseButton.setImageResource(R.drawable.btn_play);
        if (!activity.autoHideEnabled) {
            activity.scheduleHideControls(false);
        }
    }
}
