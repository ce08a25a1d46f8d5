/*
 * Subclass of the common dialog built without a context, callable only from its package or
 * subclasses.
 */
package com.talnovan.frame.ui.dialog;

public class GoLoginDialog extends DMCommonDialog {

    protected GoLoginDialog() {
        super(null);
    }
}
