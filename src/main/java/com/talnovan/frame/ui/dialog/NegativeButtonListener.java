package com.talnovan.frame.ui.dialog;

import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
  final DialogBuilder builder;
  final CustomDialog dialog;

  NegativeButtonListener(DialogBuilder paramDialogBuilder, CustomDialog paramCustomDialog) {
    this.builder = paramDialogBuilder;
    this.dialog = paramCustomDialog;
  }

  @Override
  public void onClick(View paramView) {
    this.builder.negativeListener.onClick(this.dialog, -2);
  }
}
