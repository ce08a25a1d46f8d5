/*
 * Callback that receives the tapped button together with the ModifyAvatarDialog it sits in.
 */
package com.talnovan.frame.ui.dialog;

import android.view.View;

public interface AvatarDialogListener {
    public void onAvatarClick(View clickedButton, ModifyAvatarDialog dialog);
}
