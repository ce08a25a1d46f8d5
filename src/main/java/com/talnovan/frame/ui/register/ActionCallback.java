/*
 * Declares a single no-argument action for a caller to run later.
 */
package com.talnovan.frame.ui.register;

public interface ActionCallback {
    void execute();
}
