/*
 * Plain dialog whose only addition is taking its theme as a constructor argument.
 */
package com.talnovan.frame.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
}
