/*
 * Checks the nickname from the input dialog and passes it to updateUserInfo as the only field to
 * change; the other arguments mark the fields that are not sent.
 */
package com.talnovan.frame.activity;

import com.talnovan.R;
import com.talnovan.frame.ui.dialog.TextInputListener;
import com.talnovan.util.StringHelper;
import com.talnovan.util.Toaster;

/** Sends the nickname typed in the profile's InputDialog; a blank one is refused. */
class NicknameInputListener implements TextInputListener {
    final UserProfileActivity activity;

    NicknameInputListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextInput(String content) {
        if (StringHelper.isBlank(content)) {
            Toaster.showToast(activity.getString(R.string.nickname_required_alert));
            return;
        }
        // The nickname is trimmed before sending, so "  ab " goes out as "ab"; sex -1 means the
        // sex is unchanged.
        activity.updateUserInfo(null, content.trim(), -1, null);
    }
}
