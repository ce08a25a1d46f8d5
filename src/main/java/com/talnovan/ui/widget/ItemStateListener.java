/*
 * Callback reporting an item's index and its new boolean state.
 */
package com.talnovan.ui.widget;

public interface ItemStateListener {
    public void onStateChanged(int index, boolean isCheck);
}
