/*
 * Applies a finished profile update to the local state. UserProfileActivity makes one per request
 * with the values it sent; on success each value that was sent is copied into UserManager's
 * userInfo and, except the avatar, shown on screen, and then the user is saved once. On failure
 * nothing local changes.
 */
package com.talnovan.frame.activity;

import com.talnovan.R;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.logic.UserManager;
import com.talnovan.service.user.UserInfo;
import com.talnovan.util.StringHelper;
import com.talnovan.util.Toaster;

import org.json.JSONObject;

/**
 * Handles update_userinfo's answer: on success the values sent (null, or sex -1, for those not
 * sent) go into the logged-in user, which is saved, and onto the screen.
 */
class ProfileUpdateCallback extends JsonApiCallback {
    final UserProfileActivity activity;
    final String avatar;
    final String nickname;
    final int sex;
    final String sign;

    ProfileUpdateCallback(UserProfileActivity activity, String avatar, String nickname, int sex, String sign) {
        this.activity = activity;
        this.avatar = avatar;
        this.nickname = nickname;
        this.sex = sex;
        this.sign = sign;
    }

    @Override
    public boolean handleJsonResponse(JSONObject json, int errcode, String errmsg, int extra, boolean fromCache) {
        // The loading dialog is closed first on every answer, success or failure; it is null when
        // none was shown.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (errcode != 0) {
            // A blank server message falls back to the local failure text.
            Toaster.showToast(StringHelper.isBlank(errmsg)
                    ? activity.getString(R.string.account_modify_userinfo_fail) : errmsg);
            return false;
        }
        UserInfo user = UserManager.getInstance().userInfo;
        // The avatar updates only the stored user; no view here shows it.
        if (avatar != null) {
            user.avatar = avatar;
        }
        if (nickname != null) {
            user.nickname = nickname;
            activity.nicknameText.setText(nickname);
        }
        if (sex != -1) {
            user.sex = sex;
            // Any sex other than 2 shows as male, so 1 shows as male.
            activity.sexText.setText(sex == 2 ? R.string.settings_label_female : R.string.settings_label_male);
        }
        if (sign != null) {
            user.sign = sign;
            activity.signText.setText(sign);
        }
        // Saved once after all fields are set, so one write covers every change.
        UserManager.getInstance().saveLoginUser();
        Toaster.showToast(activity.getString(R.string.account_modify_userinfo_success));
        return false;
    }
}
