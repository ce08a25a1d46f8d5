/*
 * Passes the chosen index unchanged as the sex to updateUserInfo, with null avatar, nickname and
 * signature, so no index mapping happens here.
 */
package com.talnovan.frame.activity;

import com.talnovan.frame.ui.dialog.IndexSelectListener;

/** Sends the sex chosen in ModifySexDialog: 1 male, 2 female. */
class GenderSelectListener implements IndexSelectListener {
    final UserProfileActivity activity;

    GenderSelectListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        activity.updateUserInfo(null, null, index, null);
    }
}
