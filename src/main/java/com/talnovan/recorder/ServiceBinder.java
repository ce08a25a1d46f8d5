/*
 * Carries the ScrService instance to clients bound through onBind.
 */
package com.talnovan.recorder;

import android.os.Binder;

public class ServiceBinder extends Binder {
    final ScrService service;

    public ServiceBinder(ScrService service) {
        this.service = service;
    }

}
