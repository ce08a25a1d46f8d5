package com.talnovan.frame.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnovan.frame.ui.cell.DialogButtons;
import com.talnovan.util.StringHelper;

public class TipDialog extends DMCommonDialog {
    private ImageView iconView2;
    private TextView messageView2;
    public TipDialog(Context context) {
        super(context);
        setContentView(2130903061);
        messageContainer = findViewById(2131099716);
        iconView2 = (ImageView) findViewById(2131099707);
        messageView2 = (TextView) findViewById(2131099708);
        buttonBar = (DialogButtons)findViewById(2131099699);
        iconView = (ImageView) findViewById(2131099718);
        iconView.setOnClickListener(new DismissClickListener(this));
        messageView = (TextView) findViewById(2131099717);
        leftButton =(Button) findViewById(2131099700);
        rightButton = (Button) findViewById(2131099702);
        messageView2.setVisibility(View.GONE);
    }

    public void setMessage2(String message) {
        if (StringHelper.isBlank(message)) {
            messageView2.setVisibility(View.GONE);
        } else {
            messageView2.setVisibility(View.VISIBLE);
            messageView2.setText(Html.fromHtml(message));
        }
    }

}
