package com.talnovan.frame.activity;

import android.content.Intent;
import android.view.View;

import com.talnovan.frame.ui.dialog.AvatarDialogListener;
import com.talnovan.frame.ui.dialog.ModifyAvatarDialog;

/**
 * Closes the avatar dialog, then opens GetPhotoActivity in pick mode with cropping requested.
 */
class PickPhotoListener implements AvatarDialogListener {
    final UserProfileActivity activity;

    PickPhotoListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvatarClick(View view, ModifyAvatarDialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(this.activity, GetPhotoActivity.class);
        intent.setAction("pick_photo");
        intent.putExtra("need_crop", true);
        this.activity.startActivity(intent);
    }
}
