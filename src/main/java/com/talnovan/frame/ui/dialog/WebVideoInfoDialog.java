/*
 * A Dialog subclass whose click handler dismisses it, built only through a protected no-argument
 * constructor that passes a null context.
 */
package com.talnovan.frame.ui.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.os.Build;
import android.view.View;

public class WebVideoInfoDialog extends Dialog implements View.OnClickListener {
    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void onClick(View view) {
        dismiss();
    }

    protected WebVideoInfoDialog() {
        super(null);
    }
}
