/*
 * Handles the registerUser reply and completes sign-in. On success it writes the uid from "data"
 * to preferences as text. It also sets the uid, session id and status 0 on the current user, then
 * saves the user. It runs and clears any pending LoginActivity.current action, finishes the
 * owner's activity and posts event 8193. Errors show the server message or a fallback, and a
 * missing "data" object returns silently. The owner's context must be a BaseActivity. Otherwise
 * the cast throws, the exception is caught, and no event is posted.
 */
package com.talnovan.frame.ui.register;

import com.talnovan.R;
import com.talnovan.config.PreferenceStore;
import com.talnovan.callback.EventBus;
import com.talnovan.frame.activity.LoginActivity;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.logic.UserManager;
import com.talnovan.util.StringHelper;
import com.talnovan.util.Toaster;

import org.json.JSONObject;
import org.lorralix.view.manager.BaseActivity;

class LoginCallback extends JsonApiCallback {
    final PhoneRegisterView owner;

    LoginCallback(PhoneRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleJsonResponse(JSONObject response, int errorCode, String errMsg, int extra, boolean fromCache) {
        if (errorCode != 0 || response == null) {
            Toaster.showToast(StringHelper.isBlank(errMsg) ? owner.getContext().getString(R.string.bind_phone_failed) : errMsg);
        } else {
            try {
                JSONObject object = response.optJSONObject("data");
                if (object == null) {
                    return false;
                }
                // optLong yields 0 when uid is absent or not a number, and that 0 is then stored
                // everywhere below.
                long uid = object.optLong("uid");
                // The number is stored as its decimal text, so uid 12345 becomes "12345", and
                // commit writes it out.
                PreferenceStore.getInstance().putString("mfcreuid",uid+"");
                PreferenceStore.getInstance().commit();
                String sessionId = object.optString("session_id");
                UserManager.getInstance().userInfo.userId = uid;
                UserManager.getInstance().userInfo.sessionId = sessionId;
                // status is set before saveLoginUser so the saved user includes it.
                UserManager.getInstance().userInfo.status = 0;
                UserManager.getInstance().saveLoginUser();
                owner.phoneField.getText().toString().trim();
                if (LoginActivity.current != null) {
                    // Clearing it after the run keeps the same pending action from running on a
                    // later login.
                    LoginActivity.current.execute();
                    LoginActivity.current = null;
                }
                ((BaseActivity) owner.getContext()).finish();
                EventBus.getInstance().post(8193, 0, 0, null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }
}
