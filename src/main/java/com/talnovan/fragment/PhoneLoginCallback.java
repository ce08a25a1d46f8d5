/*
 * First step of a code-based login. The response's request_id is passed, with the account and
 * verify code held here, to ServiceApi.login, whose answer goes to the fragment's accountCallback.
 * The password argument is always an empty string on this path.
 */
package com.talnovan.fragment;

import org.json.JSONObject;

import com.talnovan.R;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.api.ServiceApi;
import com.talnovan.service.logic.UserManager;
import com.talnovan.util.StringHelper;
import com.talnovan.util.Toaster;

class PhoneLoginCallback extends JsonApiCallback {

	final LoginFragment loginFragment;
	/**
	 * Both are fixed at construction, so the follow-up login uses the values given when the
	 * request started.
	 */
	final String account;
	final String verifyCode;

	PhoneLoginCallback(LoginFragment fragment, String account, String verifyCode) {
		this.loginFragment = fragment;
		this.account = account;
		this.verifyCode = verifyCode;
	}

	@Override
	public boolean handleJsonResponse(JSONObject json, int errorCode, String errorMessage, int extra, boolean fromCache) {
		if(errorCode == 0 && json != null) {
			try {
				JSONObject data = json.optJSONObject("data");
				if(data != null) {
					String requestId = data.optString("request_id");
					// An account that UserManager.isEmail accepts goes in the second slot, and
					// anything else in the first; the other slot is null.
					if(UserManager.isEmail(account)) {
						ServiceApi.getInstance().login(null, account, "", requestId, verifyCode, this.loginFragment.accountCallback);
					} else {
						ServiceApi.getInstance().login(account, null, "", requestId, verifyCode, this.loginFragment.accountCallback);
					}
				} else {
					// A success without a data object still shows the failure toast, with the same
					// fallback as a failed request.
					Toaster.showToast(StringHelper.isBlank(errorMessage)?this.loginFragment.getActivity().getString(R.string.loginview_text_login_fail):errorMessage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toaster.showToast(StringHelper.isBlank(errorMessage)?this.loginFragment.getActivity().getString(R.string.loginview_text_login_fail):errorMessage);
		}

		return false;
	}

}
