/*
 * Applies a user-profile reply to the owner UserManager, keeping the session when the profile
 * status is 0 and logging out otherwise.
 */
package com.talnovan.service.logic;

import com.talnovan.net.http.JsonApiCallback;

import org.json.JSONObject;

class UserInfoResponse extends JsonApiCallback {
    /**
     * Must be set before a reply arrives, because nothing here assigns it.
     */
    UserManager owner = null;

    @Override
    public boolean handleJsonResponse(JSONObject rspJson, int code, String message, int extra, boolean fromCache) {
        if (code != 0 || rspJson == null) {
            // Positive codes log out; negative codes or a missing body only return.
            if (code > 0)
                owner.logout();
            return false;
        }
        try {
            JSONObject user = rspJson.optJSONObject("data");
            if (user != null) {
                owner.userInfo.fromJson(user);

                if (owner.userInfo.status == 0) {
                    owner.saveLoginUser();

                } else {
                    owner.logout();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
