/*
 * Forwards a View tap on the builder's negative button to the DialogInterface.OnClickListener
 * stored in DialogBuilder.
 */
package com.talnovan.frame.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
  final DialogBuilder builder;
  final CustomDialog dialog;

  NegativeButtonListener(DialogBuilder builder, CustomDialog dialog) {
    this.builder = builder;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    // Reads the listener from the builder on every tap, passing the dialog and BUTTON_NEGATIVE.
    this.builder.negativeListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
  }
}
