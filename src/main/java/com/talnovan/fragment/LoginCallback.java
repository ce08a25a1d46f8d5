/*
 * Handles a login response. It dismisses the loading dialog on every path. On success it stores
 * the uid in PreferenceStore, puts the uid, session id and status 0 into UserManager's user info,
 * saves it, and requests the full profile, whose answer goes to loginSuccessCallback. On failure
 * the server's errorMessage is toasted as is, with no fallback text.
 */
package com.talnovan.fragment;

import org.json.JSONObject;

import com.talnovan.R;
import com.talnovan.config.PreferenceStore;
import com.talnovan.callback.EventBus;
import com.talnovan.frame.activity.LoginActivity;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.api.ServiceApi;
import com.talnovan.service.logic.UserManager;
import com.talnovan.util.Toaster;

class LoginCallback extends JsonApiCallback {

	final LoginFragment loginFragment;

	LoginCallback(LoginFragment fragment) {
		this.loginFragment = fragment;
	}

	@Override
	public boolean shouldCache() {
		return true;
	}

	@Override
	public boolean handleJsonResponse(JSONObject json, int errorCode, String errorMessage, int extra, boolean fromCache) {
		if(this.loginFragment.loadingDialog != null) {
            this.loginFragment.loadingDialog.dismiss();
		}

		if(errorCode == 0 && json != null) {
			Toaster.showToast(this.loginFragment.getActivity().getString(R.string.loginview_text_login_success));

			try {
				JSONObject data = json.optJSONObject("data");
				// With no data object nothing is stored and no profile is requested, yet the event
				// below is still posted and the keyboard still hidden.
				if(data != null) {
					long uid = data.optLong("uid");
					PreferenceStore.getInstance().putString("mfcreuid", String.valueOf(uid));
					PreferenceStore.getInstance().commit();
					String sessionId = data.optString("session_id");
					UserManager.getInstance().userInfo.userId = uid;
					UserManager.getInstance().userInfo.sessionId = sessionId;
					UserManager.getInstance().userInfo.status = 0;
					UserManager.getInstance().saveLoginUser();
					// reset runs only after saveLoginUser, so the saved user already carries the
					// uid and session set above.
					UserManager.reset();
					ServiceApi.getInstance().getUserInfo(uid, this.loginFragment.loginSuccessCallback);
				}

				// Posted on every success, after any profile request has been queued and before
				// LoginActivity.current is cleared.
				EventBus.getInstance().post(8193, 0, 0, null);
				// LoginActivity.current is static and is cleared after hiding the keyboard, so it is
				// used only once.
				if(LoginActivity.current != null) {
					LoginActivity.current.hideKeyboard();
					LoginActivity.current = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toaster.showToast(errorMessage);
		}

		return false;
	}

}
