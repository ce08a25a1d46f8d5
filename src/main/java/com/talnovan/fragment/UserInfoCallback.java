/*
 * Handles the user-info response. On errorCode 0 it stores the name and id in PreferenceStore,
 * posts event 8193 and resets the fragment's login state; otherwise it shows a fixed failure
 * toast.
 */
package com.talnovan.fragment;

import org.json.JSONObject;

import com.talnovan.config.PreferenceStore;
import com.talnovan.callback.EventBus;
import com.talnovan.event.AppLogger;
import com.talnovan.net.http.JsonCallback;
import com.talnovan.util.Toaster;
import com.talnovan.util.UserVideoLoader;

class UserInfoCallback extends JsonCallback {

	final LoginFragment loginFragment;

	UserInfoCallback(LoginFragment fragment) {
		this.loginFragment = fragment;
	}

	@Override
	public boolean handleJsonObject(JSONObject json, int errorCode, String errorMessage, int extra, boolean fromCache) {
		if(errorCode == 0) {
			Toaster.showToast("登录成功");
			AppLogger.logDebug("login", "errcode = " + errorCode + " errmsg = " + json.optString("name"));
			PreferenceStore.getInstance().putString("username", json.optString("name"));
			PreferenceStore.getInstance().putString("userid", json.optString("id"));
            PreferenceStore.getInstance().commit();
			EventBus.getInstance().post(8193, 0, 0, null);
            this.loginFragment.resetLoginState();
		} else {
			Toaster.showToast("登录失败,请重新登录");
		}

		// Runs after both branches, so the user's videos are loaded whether or not the profile
		// call succeeded.
		UserVideoLoader.loadUserVideos();
		return false;
	}

}
