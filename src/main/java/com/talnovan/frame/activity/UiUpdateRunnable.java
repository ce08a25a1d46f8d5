/*
 * Task posted by MainHandler to the UI thread that calls pausePlayer on the player activity.
 */
package com.talnovan.frame.activity;

class UiUpdateRunnable implements Runnable {
    final MainHandler handler;
    final VideoPlayerActivity activity;

    UiUpdateRunnable(MainHandler handler, VideoPlayerActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pausePlayer();
    }
}
