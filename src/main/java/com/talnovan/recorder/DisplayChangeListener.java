/*
 * Forwards each display change to the service's native scrDisplayChanged with its current handle,
 * and ignores additions and removals. Callbacks arrive on the handler given at registration.
 */
package com.talnovan.recorder;

import android.hardware.display.DisplayManager;
import android.util.Log;

class DisplayChangeListener implements DisplayManager.DisplayListener {
    final ScrService service;

    DisplayChangeListener(ScrService service) {
        this.service = service;
    }

    @Override
    public void onDisplayAdded(int displayId) {

    }

    @Override
    public void onDisplayChanged(int displayId) {
        Log.e(ScrService.serviceTag, "onDisplayChanged handle="
                + service.scrHandle);
        service.scrDisplayChanged(service.scrHandle);
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }
}
