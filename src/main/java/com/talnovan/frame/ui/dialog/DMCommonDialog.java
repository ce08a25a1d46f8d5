/*
 * Message dialog that allows only one on screen per class, through two static fields shared by
 * every instance: show records the class and sets the flag, and hide or a matching dismiss clears
 * it. Buttons are shown on demand, each with its own listener. A click goes to that listener along
 * with the dialog itself, which stays open unless the listener closes it.
 */
package com.talnovan.frame.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.util.StringHelper;
import com.talnovan.frame.ui.cell.DialogButtons;

/**
 * Message dialog with optional left and right buttons. The view fields must be non-null before
 * setTitleText or the show*Button methods run.
 */
public class DMCommonDialog extends Dialog implements View.OnClickListener {

    protected TextView titleView;
    protected ImageView closeIcon;
    protected View titleArea;
    protected Button leftButton;
    protected Button rightButton;

    protected CommonDialogButtonListener leftListener;
    protected CommonDialogButtonListener rightListener;

    /**
     * Shared by all instances and subclasses in the process; it is true from a successful show
     * until hide or a matching dismiss.
     */
    static boolean showing = false;
    /**
     * Class of the dialog that last showed or hid. Show and dismiss compare getClass() against it,
     * so a subclass counts as a different dialog.
     */
    static Class lastDialogClass;

    public DMCommonDialog(Context context) {
        super(context, R.style.CommonDialog);
        setCanceledOnTouchOutside(true);
        getWindow().getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().y = 0;
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        getWindow().setAttributes(getWindow().getAttributes());
        if (context instanceof Activity) {
            this.setOwnerActivity((Activity) context);
        }
    }

    protected DialogButtons buttonBar;

    public void setTitleText(String title) {
        // A blank title hides the whole title area, but the text is still set.
        if (StringHelper.isBlank(title)) {
            titleArea.setVisibility(View.GONE);
        } else {
            titleArea.setVisibility(View.VISIBLE);
        }
        titleView.setText(title);
    }

    /**
     * Hides the separator, so when both buttons are wanted showLeftButton must run after this
     * call. Once a button is shown, tapping outside no longer closes the dialog.
     */
    public void showRightButton(String text, CommonDialogButtonListener listener) {
        buttonBar.hideSeparator();
        buttonBar.setVisibility(View.VISIBLE);
        rightButton.setText(text);

        rightButton.setVisibility(View.VISIBLE);
        rightListener=listener;
        rightButton.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }
    /**
     * Shows the separator between the two buttons; a later showRightButton call hides it again.
     */
    public void showLeftButton(String text, CommonDialogButtonListener listener) {
        buttonBar.showSeparator();
        buttonBar.setVisibility(View.VISIBLE);
        leftButton.setText(text);

        leftButton.setVisibility(View.VISIBLE);
        leftListener=listener;
        leftButton.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        // Only a dialog that is on screen as the last one shown clears the flag, even if
        // super.dismiss() throws.
        boolean shown = isShowing();
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: a DMCommonDialog shows, then a subclass shows and becomes lastDialogClass.
        // Dismissing the first one leaves the flag set, because its class no longer matches.
        if (shown && getClass() == lastDialogClass) {
            showing = false;
        }
    }

    @Override
    public void hide() {
        super.hide();
        // Records this class even though it is now hidden, so a later show of the same class is
        // not blocked.
        showing = false;
        lastDialogClass = getClass();
    }

    @Override
    public void onClick(View view) {
        // dialog_btn1 is the left button and dialog_btn2 the right one; a button with no listener
        // does nothing when clicked.
        switch (view.getId()) {
            case R.id.dialog_btn1:
                if (leftListener != null) {
                    leftListener.onButtonClick(view, this);
                }
                break;

            case R.id.dialog_btn2:
                if (rightListener != null) {
                    rightListener.onButtonClick(view, this);
                }
                break;
        }
    }

    @Override
    public void show() {
        //设置只有一个弹框，重复的不显示
        // While a common dialog of this same class is marked showing, show() returns here.
        if (showing && getClass() == lastDialogClass) {
            return;
        }
        try {
            super.show();
            // Class and flag are set only after super.show() returns, so a show that throws leaves
            // a later show free to try again.
            lastDialogClass = getClass();
            showing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
