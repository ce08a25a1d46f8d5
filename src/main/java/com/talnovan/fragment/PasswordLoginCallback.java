/*
 * Differs from the other login handlers in two ways: its failure toast falls back to the fail text
 * when errorMessage is blank, and it stores the typed account even when the response has no data
 * object. The loading dialog is dismissed before anything else, on every path.
 */
package com.talnovan.fragment;

import org.json.JSONObject;

import com.talnovan.R;
import com.talnovan.config.PreferenceStore;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.api.ServiceApi;
import com.talnovan.service.logic.UserManager;
import com.talnovan.util.StringHelper;
import com.talnovan.util.Toaster;

/**
 * Handles a password login. On success it remembers the typed account, stores uid and session, and
 * fetches user info. Unlike LoginCallback, it posts no event and leaves LoginActivity.current alone.
 */
class PasswordLoginCallback extends JsonApiCallback {

	final LoginFragment loginFragment;

	PasswordLoginCallback(LoginFragment fragment) {
		this.loginFragment = fragment;
	}

	@Override
	public boolean handleJsonResponse(JSONObject json, int errorCode, String errorMessage, int extra, boolean fromCache) {
		if(this.loginFragment.loadingDialog != null) {
            this.loginFragment.loadingDialog.dismiss();
		}

		if(errorCode == 0 && json != null) {
			Toaster.showToast(this.loginFragment.getActivity().getString(R.string.loginview_text_login_success));
			// Read from the input when the response arrives, so edits made while the request ran
			// are what gets stored.
			String loginName = this.loginFragment.accountInput.getText().toString().trim();
			PreferenceStore.getInstance().putString("key_last_login_name", loginName);
            // Committed on its own, before the data parsing, so the name stays stored even if that
            // block throws.
            PreferenceStore.getInstance().commit();

			try {
				JSONObject data = json.optJSONObject("data");
				if(data != null) {
					long uid = data.optLong("uid");
					PreferenceStore.getInstance().putString("mfcreuid", String.valueOf(uid));
                    PreferenceStore.getInstance().commit();
					String sessionId = data.optString("session_id");
					UserManager.getInstance().userInfo.userId = uid;
					UserManager.getInstance().userInfo.sessionId = sessionId;
					UserManager.getInstance().userInfo.status = 0;
					UserManager.getInstance().saveLoginUser();
					UserManager.reset();
					// The profile answer goes to loginSuccessCallback, which fills the user info
					// and closes the activity.
					ServiceApi.getInstance().getUserInfo(uid, this.loginFragment.loginSuccessCallback);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Example: errorCode 3 with the message "wrong password" shows that message, while a
			// blank message shows the loginview_text_login_fail string instead.
			Toaster.showToast(StringHelper.isBlank(errorMessage)?this.loginFragment.getActivity().getString(R.string.loginview_text_login_fail):errorMessage);
		}

		return false;
	}

}
