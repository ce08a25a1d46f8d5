/*
 * Acts as the first of two chained handlers in this login path, because its result decides whether
 * the profile request is sent at all. Only errorCode 0 goes on; any other code shows a fixed
 * failure toast, stores nothing and queues nothing.
 */
package com.talnovan.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.talnovan.config.PreferenceStore;
import com.talnovan.event.AppLogger;
import com.talnovan.net.http.HttpRequestQueue;
import com.talnovan.net.http.JsonCallback;
import com.talnovan.net.http.SignedParams;
import com.talnovan.util.Toaster;

/**
 * Handles the token response by saving the access and refresh tokens, then requests the user's
 * profile through userInfoCallback.
 */
class AccessTokenCallback extends JsonCallback {

	final LoginFragment loginFragment;

	AccessTokenCallback(LoginFragment fragment) {
		this.loginFragment = fragment;
	}

	@Override
	public boolean handleJsonObject(JSONObject json, int errorCode, String errorMessage, int extra, boolean fromCache) {
		if(errorCode == 0) {
			AppLogger.logDebug("login", "errcode = " + errorCode);
			SignedParams params = new SignedParams();

			try {
				params.put("client_id", "YOUR_CLIENT_ID");
				params.put("access_token", json.optString("access_token"));
				// The same access token goes into the request and into PreferenceStore, and commit
				// persists both tokens before the profile request is queued.
				PreferenceStore.getInstance().putString("access_token", json.optString("access_token"));
				PreferenceStore.getInstance().putString("refresh_token", json.optString("refresh_token"));
                PreferenceStore.getInstance().commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Queued even when a put threw above, so the request then lacks whatever values were
			// not yet added.
			HttpRequestQueue.getInstance().get("https://openapi.youku.com/v2/users/myinfo.json", params, this.loginFragment.userInfoCallback);
		} else {
			Toaster.showToast("登录失败,请重试");
		}

		return false;
	}

}
