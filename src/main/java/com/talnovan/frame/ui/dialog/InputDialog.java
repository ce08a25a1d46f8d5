/*
 * Bottom-anchored, full-height text entry dialog with clear, cancel and confirm buttons, whose
 * hint shows the current nickname from UserManager when one exists. Confirm closes the dialog and
 * hands the raw text to the listener set by setInputListener. A separate text watcher built with
 * this dialog reacts to edits.
 */
package com.talnovan.frame.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.talnovan.R;
import com.talnovan.service.logic.UserManager;

public class InputDialog extends Dialog implements View.OnClickListener {
    private EditText inputField;
    private Button cancelButton;
    private Button confirmButton;

    /**
     * Starts GONE at the end of the constructor; clicking it empties the input field.
     */
    View clearButton;


    private TextInputListener listener;

    public InputDialog(Context context) {
        super(context, R.style.IphoneDialog);
        if (context instanceof Activity) {
            this.setOwnerActivity((Activity) context);
        }
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        dialogWindow.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        setContentView(R.layout.modify_nick_name);
        inputField = (EditText) findViewById(R.id.input);
        cancelButton = (Button) findViewById(R.id.btn_back);
        confirmButton = (Button) findViewById(R.id.btn_next);

        clearButton = findViewById(R.id.del_input);
        // With no nickname, the hint from the layout stays.
        if (UserManager.getInstance().getNickname() != null) {
            inputField.setHint(UserManager.getInstance().getNickname());
        }

        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The watcher field is initialised before the constructor body runs, so it is already
        // non-null here.
        inputField.addTextChangedListener(watcher);

        clearButton.setVisibility(View.GONE);
    }

    /**
     * Replaces every filter on the field with a single length cap; for example, len 10 stops input
     * at 10 characters.
     */
    public void setMaxLength(int len) {
        InputFilter filters[] = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(len);
        inputField.setFilters(filters);
    }

    public void setInputListener(TextInputListener textInputListener) {
        this.listener = textInputListener;
    }

    private TextWatcher watcher = new InputTextWatcher(this);


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.del_input:
                inputField.setText("");
                break;

            case R.id.btn_back:
                dismiss();
                break;

            // Dismisses first, then reads the text, which is passed on untrimmed. With no listener
            // the text is dropped.
            case R.id.btn_next:
                dismiss();
                if (listener != null) {
                    String text = inputField.getText().toString();
                    listener.onTextInput(text);
                }
                break;
        }
    }
}
