/*
 * Handles the result of an avatar photo pick on the profile screen. On message 4102 with a path,
 * it previews the image in avatarView, shows the loading dialog and uploads the file, with
 * profileCallback receiving the result. It writes avatarPath, avatarView and loadingDialog
 * directly on UserProfileActivity. The listener unregisters itself on its first message, so it
 * reacts to one message only.
 */
package com.talnovan.frame.activity;

import com.talnovan.R;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.talnovan.callback.Callback;
import com.talnovan.callback.EventBus;
import com.talnovan.frame.ui.dialog.LoadingDialog;
import com.talnovan.service.api.ImageUploader;
import com.talnovan.util.StringHelper;

import java.io.File;

public class AvatarPickListener implements Callback {
    final UserProfileActivity activity;

    public AvatarPickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(int what, int param1, int param2, Object data) {
        // Unregistering happens before the switch, so a message with any other code also ends this
        // listener's subscription for that code.
        EventBus.getInstance().unregister(what, this);
        switch (what) {
            case 4102:
                if (null != data) {
                    String url = data.toString();
                    // avatarPath is stored even when the string is empty; only a non-empty path
                    // gets a preview and an upload.
                    this.activity.avatarPath = url;
                    if (!TextUtils.isEmpty(url)) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // The bounds are read first, so the preview is decoded near 200 pixels.
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(url, opts);
                        // Example: a 1000x800 photo gives 1000 / 200 = 5, which the decoder rounds
                        // down to a power of two (4). An image under 200 pixels gives 0, which the
                        // decoder treats as 1.
                        opts.inSampleSize = Math.max(opts.outWidth, opts.outHeight) / 200;
                        opts.inJustDecodeBounds = false;
                        Bitmap bm = BitmapFactory.decodeFile(url, opts);
                        this.activity.avatarView.setImageBitmap(bm);
                        if (!StringHelper.isBlank(this.activity.avatarPath)) {
                            File avatarFile = new File(this.activity.avatarPath);
                            // The dialog is created once and reused on later picks.
                            if (this.activity.loadingDialog == null) {
                                this.activity.loadingDialog = new LoadingDialog(this.activity);
                            }
                            this.activity.loadingDialog.setMessage(this.activity
                                    .getString(R.string.txt_submit_data));
                            this.activity.loadingDialog.show();
                            ImageUploader.getInstance().uploadImage(avatarFile,
                                    this.activity.profileCallback);
                        }
                    }
                }

                break;
            default:
                break;
        }

    }

}
