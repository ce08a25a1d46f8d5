package com.talnovan.fragment;

import org.json.JSONObject;

import com.talnovan.R;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.api.ServiceApi;
import com.talnovan.service.logic.UserManager;
import com.talnovan.util.StringHelper;
import com.talnovan.util.Toaster;

/**
 * Registers a phone account after SMS verification, using the returned request_id together with
 * the stored uid.
 */
class SmsVerifyCallback extends JsonApiCallback {
	final RegisterFragment registerFragment;

	final String phone;
	final String password;
	final String smsCode;

	SmsVerifyCallback(RegisterFragment registerFragment, String phone, String password, String smsCode) {
		this.registerFragment = registerFragment;
		this.phone = phone;
		this.password = password;
		this.smsCode = smsCode;
	}

	@Override
	public boolean handleJsonResponse(JSONObject json, int errorCode, String errorMessage, int statusCode, boolean cached) {
		if(errorCode == 0 && json != null) {
			try {
				JSONObject data = json.optJSONObject("data");
				if(data != null) {
					String requestId = data.optString("request_id");
					// The second and third arguments are null on this phone path; the result goes
					// to registerCallback.
					ServiceApi.getInstance().registerUser(UserManager.getInstance().loadUid(), null, null, this.phone, this.password, "", requestId, this.smsCode, this.registerFragment.registerCallback);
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
