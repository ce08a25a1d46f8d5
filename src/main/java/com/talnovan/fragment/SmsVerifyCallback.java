/*
 * Second step of email registration. The response's request_id is combined with the uid from
 * UserManager.loadUid and with the account, nickname and password held since construction.
 * Failures toast errorMessage or, when blank, the register-fail string; a success without data
 * sends nothing and shows nothing.
 */
package com.talnovan.fragment;

import org.json.JSONObject;

import com.talnovan.R;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.api.ServiceApi;
import com.talnovan.service.logic.UserManager;
import com.talnovan.util.StringHelper;
import com.talnovan.util.Toaster;

/**
 * Registers an email account, using the returned request_id together with the stored uid.
 */
class SmsVerifyCallback extends JsonApiCallback {
	final RegisterFragment registerFragment;

	final String account;
	final String nickname;
	final String password;

	SmsVerifyCallback(RegisterFragment registerFragment, String account, String nickname, String password) {
		this.registerFragment = registerFragment;
		this.account = account;
		this.nickname = nickname;
		this.password = password;
	}

	@Override
	public boolean handleJsonResponse(JSONObject json, int errorCode, String errorMessage, int extra, boolean fromCache) {
		if(errorCode == 0 && json != null) {
			try {
				JSONObject data = json.optJSONObject("data");
				if(data != null) {
					// Taken fresh from each response, whereas the uid is whatever UserManager last
					// saved, so saveUid has to have run before this point.
					String requestId = data.optString("request_id");
					// The second and third arguments are null on this email path; the result goes
					// to registerCallback.
					ServiceApi.getInstance().registerUser(UserManager.getInstance().loadUid(), null, null, this.account, this.nickname, "", requestId, this.password, this.registerFragment.registerCallback);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toaster.showToast(StringHelper.isBlank(errorMessage)?this.registerFragment.getActivity().getString(R.string.bindingphoneview_text_register_fail):errorMessage);
		}

		return false;
	}

}
