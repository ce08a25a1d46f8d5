/*
 * Callback that receives a tapped button together with the DMCommonDialog that holds it.
 */
package com.talnovan.frame.ui.dialog;

import android.view.View;

public interface CommonDialogButtonListener {
    public void onButtonClick(View button, DMCommonDialog dialog);
}
