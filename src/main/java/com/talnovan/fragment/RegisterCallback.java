/*
 * On error it toasts errorMessage or, when that is blank, the register-fail string, and a success
 * without data does nothing. The three credentials are fixed at construction and passed unchanged
 * to RegisterFragment.register.
 */
package com.talnovan.fragment;

import org.json.JSONObject;

import com.talnovan.R;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.logic.UserManager;
import com.talnovan.util.StringHelper;
import com.talnovan.util.Toaster;

/**
 * First registration step: saves the returned uid, then calls register with the stored username,
 * password and nickname.
 */
class RegisterCallback extends JsonApiCallback {

	final RegisterFragment registerFragment;

	/**
	 * Held as given; nothing here checks them for null or empty.
	 */
	final String username;
	final String password;
	final String nickname;

	RegisterCallback(RegisterFragment registerFragment, String username, String password, String nickname) {
		this.registerFragment = registerFragment;
		this.username = username;
		this.password = password;
		this.nickname = nickname;
	}

	@Override
	public boolean handleJsonResponse(JSONObject json, int errorCode, String errorMessage, int extra, boolean fromCache) {
		if(errorCode == 0 && json != null) {
			try {
				JSONObject data = json.optJSONObject("data");
				if(data != null) {
					String uid = data.optString("uid");
					// saveUid runs before register, so the uid stays saved even if register throws
					// and the exception is only printed.
					UserManager.getInstance().saveUid(uid);
					this.registerFragment.register(this.username, this.password, this.nickname);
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
