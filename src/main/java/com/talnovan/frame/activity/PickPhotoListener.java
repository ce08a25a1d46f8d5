package com.talnovan.frame.activity;

import android.content.Intent;
import android.view.View;

import com.talnovan.frame.ui.dialog.AvatarDialogListener;
import com.talnovan.frame.ui.dialog.ModifyAvatarDialog;

/**
 * Closes the avatar dialog, then opens GetPhotoActivity in pick mode (or another action, such as
 * TakePhotoDialogListener's) with cropping requested.
 */
class PickPhotoListener implements AvatarDialogListener {
    final UserProfileActivity activity;
    final String action;

    PickPhotoListener(UserProfileActivity activity) {
        this(activity, "pick_photo");
    }

    PickPhotoListener(UserProfileActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onAvatarClick(View view, ModifyAvatarDialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(this.activity, GetPhotoActivity.class);
        intent.setAction(action);
        intent.putExtra("need_crop", true);
        this.activity.startActivity(intent);
    }
}
