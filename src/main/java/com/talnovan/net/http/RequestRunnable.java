/*
 * Pool task that makes one processNext call, running at most one queued request.
 */
package com.talnovan.net.http;

class RequestRunnable implements Runnable {

    final HttpRequestQueue queue;

    RequestRunnable(HttpRequestQueue queue) {
        this.queue = queue;
    }

    public void run() {
        queue.processNext();
    }
}
