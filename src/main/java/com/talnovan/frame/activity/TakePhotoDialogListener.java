package com.talnovan.frame.activity;

/** The camera twin of PickPhotoListener: opens GetPhotoActivity to take a photo. */
class TakePhotoDialogListener extends PickPhotoListener {

    TakePhotoDialogListener(UserProfileActivity activity) {
        super(activity, "take_photo");
    }
}
