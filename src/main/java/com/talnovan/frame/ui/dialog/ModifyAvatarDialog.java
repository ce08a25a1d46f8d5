/*
 * Centred two-button dialog whose views are created in onCreate, on first show, and whose clicks
 * go to two listeners fixed at construction. Each listener gets the clicked view and the dialog,
 * so it decides whether to close it.
 */
package com.talnovan.frame.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.talnovan.R;

public class ModifyAvatarDialog extends Dialog implements View.OnClickListener {

    private AvatarDialogListener secondListener;

    private Button firstButton;
    private Button secondButton;

    /**
     * May be null, in which case its button does nothing.
     */
    private AvatarDialogListener firstListener;

    /**
     * firstListener serves the first button and secondListener the second. Neither click closes the
     * dialog here.
     */
    public ModifyAvatarDialog(Context context, AvatarDialogListener firstListener,AvatarDialogListener secondListener) {
        super(context, R.style.CommonDialog);
        this.firstListener=firstListener;
        this.secondListener=secondListener;
        setCanceledOnTouchOutside(true);
        // Width and height wrap the content and the window is centred vertically; setAttributes
        // makes the edited attributes take effect.
        getWindow().getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().y = 0;
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        getWindow().setAttributes(getWindow().getAttributes());
        if (context instanceof Activity) {
            this.setOwnerActivity((Activity) context);
        }

    }

    @Override
    public void onClick(View view) {
        // take_picture goes to firstListener and album goes to secondListener; other ids are
        // ignored.
        switch (view.getId()) {
            case R.id.take_picture:
                if (firstListener != null) {
                    firstListener.onAvatarClick(view, this);
                }
                break;

            case R.id.album:
                if (secondListener != null) {
                    secondListener.onAvatarClick(view, this);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_icon);

        firstButton = (Button) findViewById(R.id.take_picture);
        secondButton = (Button) findViewById(R.id.album);

        // Both buttons share this dialog as their listener, and onClick tells them apart by id.
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
    }
}
