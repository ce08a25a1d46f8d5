package com.talnovan.frame.activity;

class PauseStateRunnable implements Runnable {
    final VideoPlayerActivity activity;

    PauseStateRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets state 5 with the icon also used for state 4; hiding is rescheduled only while auto hide
     * is off.
     */
    @Override
    public void run() {
        activity.playState = 5;
        activity.playPauseButton.setImageResource(2130837576);
        if (!activity.autoHideEnabled) {
            activity.scheduleHideControls(false);
        }
    }
}
