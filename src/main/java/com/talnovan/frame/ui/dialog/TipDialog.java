/*
 * A DMCommonDialog variant built on the dialog_tip layout. It adds a tip icon and an optional HTML
 * body to the shared title, close icon and two buttons. The constructor binds the views into
 * fields inherited from DMCommonDialog and hides the body until setBodyText supplies text.
 */
package com.talnovan.frame.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.frame.ui.cell.DialogButtons;
import com.talnovan.util.StringHelper;

public class TipDialog extends DMCommonDialog {
    private ImageView tipIcon;
    private TextView bodyView;
    public TipDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_tip);
        titleArea = findViewById(R.id.dialog_titles);
        tipIcon = (ImageView) findViewById(R.id.iv_tip);
        bodyView = (TextView) findViewById(R.id.dialog_content);
        buttonBar = (DialogButtons)findViewById(R.id.dialog_buttons);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(new DismissClickListener(this));
        titleView = (TextView) findViewById(R.id.dialog_title);
        leftButton =(Button) findViewById(R.id.dialog_btn1);
        rightButton = (Button) findViewById(R.id.dialog_btn2);
        bodyView.setVisibility(View.GONE);
    }

    public void setBodyText(String message) {
        // Text that StringHelper.isBlank judges blank hides the body again. Any other text is
        // parsed as HTML, so tags such as <b> are rendered and a literal < must be escaped.
        if (StringHelper.isBlank(message)) {
            bodyView.setVisibility(View.GONE);
        } else {
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setText(Html.fromHtml(message));
        }
    }

}
