package com.talnovan.fragment;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the password field's clear button while the field holds text, on the login or the
 * register screen. The button is read when the text changes, since the watcher is made before
 * the fragment's views.
 */
class PasswordTextWatcher implements TextWatcher {

	final Fragment fragment;

	PasswordTextWatcher(Fragment fragment) {
		this.fragment = fragment;
	}

	View clearButton() {
		return fragment instanceof LoginFragment ? ((LoginFragment) fragment).clearPasswordButton
				: ((RegisterFragment) fragment).clearPasswordButton;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		clearButton().setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
