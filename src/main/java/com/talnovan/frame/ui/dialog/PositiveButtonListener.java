package com.talnovan.frame.ui.dialog;

import android.view.View;

class PositiveButtonListener implements View.OnClickListener {
  final DialogBuilder builder;
  final CustomDialog dialog;

  PositiveButtonListener(DialogBuilder paramDialogBuilder, CustomDialog paramCustomDialog) {
    this.builder = paramDialogBuilder;
    this.dialog = paramCustomDialog;
  }

  @Override
  public void onClick(View paramView) {
    this.builder.positiveListener.onClick(this.dialog, -1);
  }
}
