/*
 * Callback reporting an item's index and whether it is now checked.
 */
package com.talnovan.ui.widget;

public interface ItemCheckListener {
    public void onStateChanged(int index, boolean isCheck);
}
