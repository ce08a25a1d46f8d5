/*
 * Holds a VideoPlayerActivity reference as a ServiceObserver, with no callbacks of its own
 * overridden.
 */
package com.talnovan.frame.activity;

import com.talnovan.service.api.ServiceObserver;

class PlayerServiceCallback implements ServiceObserver {
    final VideoPlayerActivity activity;

    PlayerServiceCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }
}
