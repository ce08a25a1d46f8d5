/*
 * Unlike LoginCallback, it neither resets UserManager nor fetches the profile. After saveLoginUser
 * it finishes the fragment's activity and then posts event 8193. Errors show errorMessage or, when
 * blank, the register-fail string.
 */
package com.talnovan.fragment;

import org.json.JSONObject;

import com.talnovan.R;
import com.talnovan.config.PreferenceStore;
import com.talnovan.callback.EventBus;
import com.talnovan.frame.activity.LoginActivity;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.logic.UserManager;
import com.talnovan.util.StringHelper;
import com.talnovan.util.Toaster;

/**
 * Login after registration: stores uid and session, clears LoginActivity.current and closes the
 * screen.
 */
class RegisterLoginCallback extends JsonApiCallback {

	final RegisterFragment registerFragment;

	RegisterLoginCallback(RegisterFragment fragment) {
		this.registerFragment = fragment;
	}

	@Override
	public boolean handleJsonResponse(JSONObject json, int errorCode, String errorMessage, int extra, boolean fromCache) {
		if(errorCode == 0 && json != null) {
			try {
				JSONObject data = json.optJSONObject("data");
				// With no data object nothing is stored, the activity stays open and no message is
				// shown.
				if(data != null) {
					long uid = data.optLong("uid");
					PreferenceStore.getInstance().putString("mfcreuid", String.valueOf(uid));
					PreferenceStore.getInstance().commit();
					String sessionId = data.optString("session_id");
					UserManager.getInstance().userInfo.userId = uid;
					UserManager.getInstance().userInfo.sessionId = sessionId;
					UserManager.getInstance().userInfo.status = 0;
					UserManager.getInstance().saveLoginUser();
					// Clearing the static reference means a later success skips the keyboard call.
					if(LoginActivity.current != null) {
						LoginActivity.current.hideKeyboard();
						LoginActivity.current = null;
					}

                    // finish comes before the event, so listeners are notified while this activity
                    // is already finishing.
                    this.registerFragment.getActivity().finish();
					EventBus.getInstance().post(8193, 0, 0, null);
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
