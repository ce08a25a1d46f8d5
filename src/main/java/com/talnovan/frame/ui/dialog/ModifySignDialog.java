/*
 * Bottom-anchored, full-height dialog for editing a short text, with a title, hint, character
 * counter and save and close buttons. Setters change the title, hint and starting text only for
 * non-blank values. Save closes the dialog before passing the trimmed text to the listener, and a
 * text watcher built with this dialog receives every edit.
 */
package com.talnovan.frame.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.util.StringHelper;

public class ModifySignDialog extends Dialog implements View.OnClickListener {
    public TextInputListener listener;

    private ImageButton closeButton;
    private TextView confirmButton;

    TextView countView;
    private EditText inputField;
    private TextView titleView;

    static int maxLength = 30;
    private static String pendingText = null;

    public ModifySignDialog(Context context) {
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

        setContentView(R.layout.modify_sign);
        closeButton = (ImageButton) findViewById(R.id.btn_back);
        confirmButton = (TextView) findViewById(R.id.tv_save);
        countView=(TextView)findViewById(R.id.txtWatch);

        inputField = (EditText) findViewById(R.id.editFeed);
        titleView=(TextView)findViewById(R.id.tv_title);

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Starts at 0 because the field is empty at this point, and the watcher is attached only
        // afterwards.
        countView.setText(String.valueOf(0));
        inputField.requestFocus();


        // Added last, so the setup above does not pass through it, while text set later through
        // setInputText does.
        inputField.addTextChangedListener(new SignTextWatcher(this));
    }

    /**
     * Replaces every filter with one length cap; for example, len 30 stops input after 30
     * characters.
     */
    public void setMaxLength(int len) {
        InputFilter filters[] = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(len);
        inputField.setFilters(filters);
    }

    public void setListener(TextInputListener textInputListener) {
        this.listener = textInputListener;
    }

    /**
     * Null or blank values leave the current title, hint or text unchanged, so these setters
     * cannot clear them.
     */
    public void setTitleText(String text){
        if (!StringHelper.isBlank(text)){
            titleView.setText(text);
        }
    }
    public void setHint(String text) {
        if (!StringHelper.isBlank(text)) {
            inputField.setHint(text);
        }
    }

    public void setInputText(String text){
        if(!StringHelper.isBlank(text)){
            inputField.setText(text);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                dismiss();
                break;

            case R.id.tv_save:
                dismiss();
                if (listener != null) {
                    // Trim removes leading and trailing whitespace, so "  hi " reaches the
                    // listener as "hi". With no listener the text is dropped.
                    String text=inputField.getText().toString().trim();
                    listener.onTextInput(text);
                }
                break;
        }
    }
}
