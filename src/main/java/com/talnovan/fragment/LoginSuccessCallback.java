/*
 * Final step of the login chain. It parses the profile text, fills UserManager's user info from
 * its data object and saves it, then sets result 1 on the host activity and finishes it.
 */
package com.talnovan.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.talnovan.net.http.StringCallback;
import com.talnovan.service.logic.UserManager;

class LoginSuccessCallback extends StringCallback {

	final LoginFragment loginFragment;

	LoginSuccessCallback(LoginFragment fragment) {
		this.loginFragment = fragment;
	}

	@Override
	public boolean handleString(String response, int errorCode, String errorMessage, int extra, boolean fromCache) {
		// A failed request, unparsable text or a missing data object all leave the activity open
		// with no message.
		if(errorCode == 0) {
			try {
				JSONObject data = (new JSONObject(response)).optJSONObject("data");
				if(data != null) {
					UserManager.getInstance().userInfo.fromJson(data);
					UserManager.getInstance().saveLoginUser();
					UserManager.reset();
					this.loginFragment.getActivity().setResult(1);
                    this.loginFragment.getActivity().finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return false;
	}

}
