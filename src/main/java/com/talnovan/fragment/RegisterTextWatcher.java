/*
 * Drives the register account field's suggestions and clear button. Unlike LoginTextWatcher, it
 * asks for suggestions on any non-blank text, with no @ needed, and it removes the list's adapter
 * when the text is blank.
 */
package com.talnovan.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talnovan.util.StringHelper;

class RegisterTextWatcher implements TextWatcher {

	final RegisterFragment registerFragment;

	RegisterTextWatcher(RegisterFragment fragment) {
		this.registerFragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before, int count) {
		String text = String.valueOf(sequence);
		if(StringHelper.isBlank(text)) {
            this.registerFragment.suggestionList.setAdapter(null);
		} else {
            this.registerFragment.showSuggestions(text);
		}

	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Length is checked untrimmed, so any character shows the clear button.
		if(editable.toString().length() > 0) {
            this.registerFragment.clearAccountButton.setVisibility(View.VISIBLE);
		} else {
            this.registerFragment.clearAccountButton.setVisibility(View.GONE);
		}

	}
}
