package com.talnovan.frame.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class SignTextWatcher implements TextWatcher {
  private CharSequence lastText;
  final ModifySignDialog dialog;

  SignTextWatcher(ModifySignDialog paramModifySignDialog) {
    this.dialog = paramModifySignDialog;
  }

  @Override
  public void afterTextChanged(Editable paramEditable) {
    int i = this.lastText.length();
    if (this.lastText.length() > ModifySignDialog.maxLength)
      paramEditable.delete(ModifySignDialog.maxLength, i);
  }

  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
  }

  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    this.lastText = paramCharSequence;
    if (this.lastText.length() <= ModifySignDialog.maxLength)
      this.dialog.countView.setText(String.valueOf(this.lastText.length()));
  }
}
