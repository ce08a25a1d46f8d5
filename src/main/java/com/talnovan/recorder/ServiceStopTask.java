/*
 * Stops the service's capture using the handle held when the task runs, not when it was created.
 */
package com.talnovan.recorder;

class ServiceStopTask implements Runnable {
    final ScrService service;

    ServiceStopTask(ScrService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.stopScr(service.scrHandle);
    }
}
