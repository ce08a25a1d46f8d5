/*
 * Progress dialog whose content is inflated once in the constructor; setMessage changes the text
 * of its text view.
 */
package com.talnovan.frame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;

public class LoadingDialog extends Dialog{
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);

        // Inflates with the application context rather than the dialog's, and with no parent, so
        // the layout root gets no parent-based layout params.
        View view = LayoutInflater.from(AppEnvironment.application).inflate(
                R.layout.dialog_progress_layout, null);
        messageView = (TextView) view.findViewById(R.id.tv_text);
        // 设置对话框的view
        setContentView(view);

    }

    public void setMessage(String text){
        messageView.setText(text);
    }
}
