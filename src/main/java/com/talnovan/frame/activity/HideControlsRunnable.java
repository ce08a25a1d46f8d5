/*
 * Posted task that calls scheduleHideControls(false) on the player activity, only while its
 * autoHideEnabled flag is false at run time.
 */
package com.talnovan.frame.activity;

class HideControlsRunnable implements Runnable {
    final VideoPlayerActivity activity;

    HideControlsRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.autoHideEnabled) {
            activity.scheduleHideControls(false);
        }
    }
}
