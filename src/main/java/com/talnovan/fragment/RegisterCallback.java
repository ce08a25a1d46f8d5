package com.talnovan.fragment;

import org.json.JSONObject;

import com.talnovan.R;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.logic.UserManager;
import com.talnovan.util.StringHelper;
import com.talnovan.util.Toaster;

/**
 * First registration step: saves the returned uid, then calls register with the stored username,
 * password and code.
 */
class RegisterCallback extends JsonApiCallback {

	final RegisterFragment registerFragment;

	final String username;
	final String password;
	final String code;

	RegisterCallback(RegisterFragment registerFragment, String username, String password, String code) {
		this.registerFragment = registerFragment;
		this.username = username;
		this.password = password;
		this.code = code;
	}

	@Override
	public boolean handleJsonResponse(JSONObject json, int errorCode, String errorMessage, int statusCode, boolean cached) {
		if(errorCode == 0 && json != null) {
			try {
				JSONObject data = json.optJSONObject("data");
				if(data != null) {
					// uid is read as a string here, while the login callbacks read it as a long.
					String uid = data.optString("uid");
					UserManager.getInstance().saveUid(uid);
					this.registerFragment.register(this.username, this.password, this.code);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Falls back to a stock message when errorMessage is blank.
			Toaster.showToast(StringHelper.isBlank(errorMessage)?this.registerFragment.getActivity().getString(R.string.bindingphoneview_text_register_fail):errorMessage);
		}

		return false;
	}

}
