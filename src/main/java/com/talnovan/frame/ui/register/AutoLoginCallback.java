/*
 * Handles the preRegister reply, which is requested when no uid is stored yet. On success it takes
 * uid and session_id from the "data" object. It stores the session in the current user and saves
 * the user and the uid. It then continues registration through the owner with the four values it
 * was built with. A nonzero error code or null response shows the server message, or a fallback
 * string when that message is blank. A missing "data" object stops without a message. Every path
 * returns false.
 */
package com.talnovan.frame.ui.register;

import com.talnovan.R;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.logic.UserManager;
import com.talnovan.util.StringHelper;
import com.talnovan.util.Toaster;

import org.json.JSONObject;

class AutoLoginCallback extends JsonApiCallback {
    final PhoneRegisterView owner;
    final String accountId;
    final String accountToken;
    final String phone;
    final String password;

    AutoLoginCallback(PhoneRegisterView owner, String accountId, String accountToken, String phone, String password) {
        this.owner = owner;
        this.accountId = accountId;
        this.accountToken = accountToken;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public boolean handleJsonResponse(JSONObject response, int errorCode, String errMsg, int extra, boolean fromCache) {
        if (errorCode != 0 || response == null) {
            Toaster.showToast(StringHelper.isBlank(errMsg) ? owner.getContext().getString(R.string.bind_phone_failed) : errMsg);
            return false;
        }
        try {
            JSONObject object = response.optJSONObject("data");
            if (object == null) {
                return false;
            }
            String uid = object.optString("uid");
            String sessionId = object.optString("session_id");
            // The session is set before saveLoginUser so the saved user carries it.
            UserManager.getInstance().userInfo.sessionId = sessionId;
            UserManager.getInstance().saveLoginUser();
            UserManager.getInstance().saveUid(uid);
            owner.register(accountId, accountToken, phone, password);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return false;
    }
}
