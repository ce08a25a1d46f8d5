/*
 * On success it reads request_id from the "data" object and calls registerUser with the stored
 * uid, account id, token, phone, password and request id. owner.registerCallback handles the
 * reply. A nonzero error code or null response shows the server message or a fallback string. A
 * missing "data" object returns silently. Every path returns false.
 */
package com.talnovan.frame.ui.register;

import com.talnovan.R;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.api.ServiceApi;
import com.talnovan.service.logic.UserManager;
import com.talnovan.util.StringHelper;
import com.talnovan.util.Toaster;

import org.json.JSONObject;

/**
 * Handles the request-id response and then sends registerUser. The fields hold register's four
 * arguments in order.
 */
class SmsCodeCallback extends JsonApiCallback {
    final PhoneRegisterView owner;
    final String accountId;
    final String accountToken;
    final String phone;
    final String password;

    SmsCodeCallback(PhoneRegisterView owner, String accountId, String accountToken, String phone, String password) {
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
            // optString gives an empty string when request_id is missing, and registerUser is
            // still sent with it.
            String requestId = object.optString("request_id");
            // The uid is read at this point, after any preRegister has saved one, and two slots
            // are passed as null and an empty string.
            ServiceApi.getInstance().registerUser(UserManager.getInstance().loadUid(), accountId, accountToken, null, phone, "", requestId, password, owner.registerCallback);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return false;
    }
}
