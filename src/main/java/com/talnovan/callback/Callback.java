package com.talnovan.callback;

public interface Callback
{
    /**
     * Receives the message type, two integer arguments and an optional payload object.
     */
    public abstract void onMessage(int i, int j, int k, Object obj);
}
