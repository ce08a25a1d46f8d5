/*
 * Stops the shared ScrNative handle, then logs it; stopScrAsync runs it on a new thread.
 */
package com.talnovan.recorder;

import com.talnovan.event.AppLogger;

final class StopScrTask implements Runnable {
    @Override
    public void run() {
        ScrNative.stopScr(ScrNative.scrHandle);
        AppLogger.logInfo(ScrNative.nativeTag, "scrHandle = "
                + ScrNative.scrHandle);
    }
}
