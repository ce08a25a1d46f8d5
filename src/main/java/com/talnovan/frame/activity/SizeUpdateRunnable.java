/*
 * Applies the activity's videoWidth and videoHeight to the surface, calls
 * scheduleHideControls(true), and sets the play icon for state 4 or the pause icon for state 3;
 * other states keep the icon. Nothing runs without a surface holder.
 */
package com.talnovan.frame.activity;

import com.talnovan.R;

class SizeUpdateRunnable implements Runnable {
    final VideoPlayerActivity activity;

    SizeUpdateRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.surfaceHolder != null) {
            activity.surfaceHolder.setFixedSize(activity.videoWidth, activity.videoHeight);

            activity.scheduleHideControls(true);
            if (activity.playState == 4) {
                activity.playPauseButton.setImageResource(R.drawable.btn_play);
            } else if (activity.playState == 3) {
                activity.playPauseButton.setImageResource(R.drawable.btn_pause);
            }
        }
    }
}
