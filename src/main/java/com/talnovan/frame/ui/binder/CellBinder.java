/*
 * Lets a list cell view fill itself from one adapter item and its position.
 */
package com.talnovan.frame.ui.binder;

import android.widget.BaseAdapter;

public interface CellBinder {
    public void bind(Object o, int position, BaseAdapter adapter);
}
