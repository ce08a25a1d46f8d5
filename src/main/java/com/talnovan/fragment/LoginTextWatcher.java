/*
 * Watches the login account field: suggestions are shown only while the text is non-blank and
 * contains an @, otherwise the list loses its adapter.
 */
package com.talnovan.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talnovan.util.StringHelper;

class LoginTextWatcher implements TextWatcher {
	final LoginFragment loginFragment;

	LoginTextWatcher(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		String text = String.valueOf(charSequence);
		// Example: typing "ab" sets the adapter to null because it has no @, while "ab@x" is
		// passed to showSuggestions.
		if(!StringHelper.isBlank(text) && text.contains("@")) {
            this.loginFragment.showSuggestions(text);
		} else {
            this.loginFragment.suggestionList.setAdapter(null);
		}

	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Length is checked untrimmed, so any character, a space included, shows the clear button.
		if(editable.toString().length() > 0) {
            this.loginFragment.clearAccountButton.setVisibility(View.VISIBLE);
		} else {
            this.loginFragment.clearAccountButton.setVisibility(View.GONE);
		}
	}
}
