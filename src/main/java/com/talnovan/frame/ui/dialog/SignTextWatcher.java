/*
 * Keeps ModifySignDialog's text within maxLength and shows the current length in its countView.
 */
package com.talnovan.frame.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class SignTextWatcher implements TextWatcher {
  private CharSequence lastText;
  final ModifySignDialog dialog;

  SignTextWatcher(ModifySignDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Relies on onTextChanged having stored lastText first, since TextWatcher calls them in that
    // order. For example, pasting text that reaches maxLength + 3 characters deletes the last
    // three; that edit runs the watcher again, which then shows maxLength.
    if (this.lastText.length() > ModifySignDialog.maxLength)
      s.delete(ModifySignDialog.maxLength, this.lastText.length());
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    this.lastText = s;
    // Over-long text leaves the counter unchanged; the trimmed text updates it on the next pass.
    if (this.lastText.length() <= ModifySignDialog.maxLength)
      this.dialog.countView.setText(String.valueOf(this.lastText.length()));
  }
}
