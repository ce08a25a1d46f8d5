/*
 * Caches one share cell's icon and label views for reuse by ShareGridAdapter.
 */
package com.talnovan.frame.ui.dialog;

import android.widget.ImageView;
import android.widget.TextView;

class ShareItemHolder {
    ImageView icon;
    TextView label;
}
