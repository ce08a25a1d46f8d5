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
    private ImageView tipIcon;
    private TextView bodyView;
    public TipDialog(Context context) {
        super(context);
        setContentView(2130903061);
        titleArea = findViewById(2131099716);
        tipIcon = (ImageView) findViewById(2131099707);
        bodyView = (TextView) findViewById(2131099708);
        buttonBar = (DialogButtons)findViewById(2131099699);
        closeIcon = (ImageView) findViewById(2131099718);
        closeIcon.setOnClickListener(new DismissClickListener(this));
        titleView = (TextView) findViewById(2131099717);
        leftButton =(Button) findViewById(2131099700);
        rightButton = (Button) findViewById(2131099702);
        bodyView.setVisibility(View.GONE);
    }

    public void setBodyText(String message) {
        if (StringHelper.isBlank(message)) {
            bodyView.setVisibility(View.GONE);
        } else {
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setText(Html.fromHtml(message));
        }
    }

}
