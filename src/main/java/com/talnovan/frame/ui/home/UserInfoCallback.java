package com.talnovan.frame.ui.home;

import org.json.JSONException;
import org.json.JSONObject;

import com.talnovan.net.http.StringCallback;
import com.talnovan.service.logic.UserManager;

/**
 * On success (errorCode == 0), stores the user info from "data" and reloads the list. Bad JSON is only
 * logged. Always returns false.
 */
class UserInfoCallback extends StringCallback {
	final VideoListView outerView;

	UserInfoCallback(VideoListView listView) {
		outerView = listView;
	}

	@Override
	public boolean handleString(String response, int errorCode, String message, int extra, boolean fromCache) {
		if (errorCode == 0) {
			try {
				JSONObject data = new JSONObject(response).optJSONObject("data");
				if (data != null) {
					UserManager.getInstance().userInfo.fromJson(data);
					UserManager.getInstance().saveLoginUser();
					outerView.onResume();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
