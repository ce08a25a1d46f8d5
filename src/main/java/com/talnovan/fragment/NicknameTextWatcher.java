package com.talnovan.fragment;

import android.view.View;

/** Shows the register screen's nickname clear button while the nickname field holds text. */
class NicknameTextWatcher extends PasswordTextWatcher {

	NicknameTextWatcher(RegisterFragment fragment) {
		super(fragment);
	}

	@Override
	View clearButton() {
		return ((RegisterFragment) fragment).clearNicknameButton;
	}
}
