/*
 * A TextWatcher that acts only after each edit, reading the dialog's clearButton field directly;
 * the two earlier callbacks are empty.
 */
package com.talnovan.frame.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Shows InputDialog's clear button while its field holds text. */
class InputTextWatcher implements TextWatcher {
    final InputDialog dialog;

    InputTextWatcher(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE, not INVISIBLE, at length zero, so the button takes no room.
        dialog.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
