/*
 * Callback that reports a chosen position as an int index.
 */
package com.talnovan.frame.ui.dialog;

public interface IndexSelectListener {
    public void onIndexSelected(int index);

}
