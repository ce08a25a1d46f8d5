/*
 * Passes the dialog's text unchanged as the signature, the only field sent; unlike the nickname it
 * is neither trimmed nor checked for blank.
 */
package com.talnovan.frame.activity;

import com.talnovan.frame.ui.dialog.TextInputListener;

/** Sends the signature typed in ModifySignDialog. */
class SignatureInputListener implements TextInputListener {
    final UserProfileActivity activity;

    SignatureInputListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextInput(String content) {
        activity.updateUserInfo(null, null, -1, content);
    }
}
