/*
 * Handles the avatar upload response for the profile screen. It dismisses the loading dialog and
 * reports failure with a toast. On success it reads data.url and calls updateUserInfo with the new
 * avatar URL and any changed nickname or signature. Every path returns false.
 */
package com.talnovan.frame.activity;

import com.talnovan.R;
import com.talnovan.net.http.StringCallback;
import com.talnovan.service.logic.UserManager;
import com.talnovan.util.StringHelper;
import com.talnovan.util.Toaster;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileSaveHandler extends StringCallback {
    final UserProfileActivity activity;

    ProfileSaveHandler(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleString(String responseText, final int errorCode, String message,
            int extra, boolean fromCache) {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        // A nonzero error code shows the upload failure toast.
        if (errorCode != 0) {
            Toaster.showToast(this.activity.getString(R.string.txt_upload_avatar_fail));
            return false;
        }
        try {
            // A response without a data object does nothing further. Unparseable text only prints
            // a stack trace, with no toast.
            JSONObject jsonObj = new JSONObject(responseText);
            JSONObject data = jsonObj.optJSONObject("data");
            if (data != null) {
                String url = data.optString("url");
                if (StringHelper.isBlank(url)) {
                    Toaster.showToast(this.activity.getString(R.string.txt_upload_avatar_fail));
                    return false;
                }
                String nickName = this.activity.nicknameText.getText().toString();
                String signature = this.activity.signText.getText().toString();
                // Fields equal to the stored values are passed as null. Nickname is compared
                // against getNickname(), and signature against userInfo.sign.
                if (UserManager.getInstance().getNickname().equals(nickName)) {
                    nickName = null;
                }
                if (UserManager.getInstance().userInfo.sign.equals(signature)) {
                    signature = null;
                }
                // Example: if only the signature was edited, this passes (url, null, -1,
                // newSignature).
                this.activity.updateUserInfo(url, nickName, -1, signature);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
