/*
 * Watches the register form. On each change it reads and trims either the phone tab's mobile and
 * code fields or, when that tab is not selected, the account, nickname and password fields.
 */
package com.talnovan.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterPhoneTextWatcher implements TextWatcher {

	final RegisterFragment registerFragment;

	RegisterPhoneTextWatcher(RegisterFragment fragment) {
		this.registerFragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// The inputs are read and checked, but neither state triggers any action.
		if(this.registerFragment.phoneTab.isSelected()) {
			String mobile = this.registerFragment.mobileInput.getText().toString().trim();
			String code = this.registerFragment.codeInput.getText().toString().trim();
			// Example: a trimmed mobile of 11 digits with code "1234" passes this test, and one of
			// 10 digits does not.
			if(mobile.length() == 11 && code.length() > 0) {
			}
		} else {
			String account = this.registerFragment.accountInput.getText().toString().trim();
			String nickname = this.registerFragment.nicknameInput.getText().toString().trim();
			String password = this.registerFragment.passwordInput.getText().toString().trim();
			// All three trimmed values must be non-empty here, so a password made only of spaces
			// fails the test.
			if(account.length() > 0 && nickname.length() > 0 && password.length() > 0) {
			}
		}

	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

}
