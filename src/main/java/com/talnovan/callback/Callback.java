/*
 * Interface the event bus calls with a message's code, its two int arguments and its payload
 * object.
 */
package com.talnovan.callback;

public interface Callback
{
    public abstract void onMessage(int what, int arg1, int arg2, Object obj);
}
