/*
 * The loading dialog is built in the constructor from the fragment's activity. shouldCache shows
 * it with the wait text, and handleJsonResponse dismisses it first of all, so shouldCache is
 * expected to be called before a response arrives. Success depends only on errorCode 0; the json
 * body is not read.
 */
package com.talnovan.fragment;

import android.content.Intent;

import org.json.JSONObject;

import com.talnovan.R;
import com.talnovan.frame.activity.LoginActivity;
import com.talnovan.frame.ui.dialog.LoadingDialog;
import com.talnovan.frame.ui.register.AccountInfo;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.util.StringHelper;
import com.talnovan.util.Toaster;

/**
 * The SMS code check's answer: passes username and password (the phone and its code) as
 * AccountInfo to a new LoginActivity, which opens PhoneRegisterView with it for registration's
 * last step, and finishes the current screen.
 */
class RegisterSuccessCallback extends JsonApiCallback {

	final RegisterFragment registerFragment;

	final String username;
	final String password;
	/**
	 * The instance created in the constructor is the one shown and later dismissed.
	 */
	LoadingDialog loadingDialog;

	RegisterSuccessCallback(RegisterFragment fragment, String username, String password) {
		this.registerFragment = fragment;
		this.username = username;
		this.password = password;
		this.loadingDialog = new LoadingDialog(fragment.getActivity());
	}

	@Override
	public boolean shouldCache() {
		this.loadingDialog.setMessage(this.registerFragment.getActivity().getString(R.string.registerview_text_test_wait));
		this.loadingDialog.show();
		// Returns false, where LoginCallback's shouldCache returns true; the dialog is shown on
		// every call.
		return false;
	}

	@Override
	public boolean handleJsonResponse(JSONObject json, int errorCode, String errorMessage, int extra, boolean fromCache) {
		this.loadingDialog.dismiss();
		if(errorCode == 0) {
			AccountInfo accountInfo = new AccountInfo();
			accountInfo.accountId = this.username;
			// The password is carried in accountToken, and the whole AccountInfo travels as the
			// "data" extra.
			accountInfo.accountToken = this.password;
			Intent intent = new Intent(this.registerFragment.getActivity(), LoginActivity.class);
			intent.putExtra("data", accountInfo);
			this.registerFragment.getActivity().startActivity(intent);
            this.registerFragment.getActivity().finish();
		} else {
			// On error the screen stays open; the toast falls back to the
			// registerview_text_test_nomarry string when errorMessage is blank.
			Toaster.showToast(StringHelper.isBlank(errorMessage)?this.registerFragment.getActivity().getString(R.string.registerview_text_test_nomarry):errorMessage);
		}

		return false;
	}
}
