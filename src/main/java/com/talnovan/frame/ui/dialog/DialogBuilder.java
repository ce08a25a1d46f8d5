/*
 * Builds a CustomDialog with a message, an optional positive button and an optional negative
 * button. Each setter stores its value and returns the builder, and nothing is inflated until
 * create() reads whatever has been stored by then. The two listener fields stay package-visible
 * because PositiveButtonListener and NegativeButtonListener read them from the builder when a
 * button is tapped, not when the dialog is created.
 */
package com.talnovan.frame.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.talnovan.R;

public class DialogBuilder {
    private Context context;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;

    /**
     * Read at click time by the button bridge classes, so these must stay set for as long as the
     * dialog can be tapped.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Create the custom dialog
     */
    public CustomDialog create() {
        // Each create() call inflates a fresh layout and a fresh dialog, so one builder can
        // produce several independent dialogs.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // instantiate the dialog with the custom Theme
        final CustomDialog dialog = new CustomDialog(context,
                R.style.CommonDialog);
        View layout = inflater.inflate(R.layout.dialog_clean_cache, null);
        dialog.addContentView(layout, new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        // A null message leaves whatever text the layout itself declares in dialog_content.
        if (message != null)
            ((TextView) layout.findViewById(R.id.dialog_content)).setText(message);
        // The positive button is shown only when its text is non-null; otherwise it is set to GONE
        // and takes no room in the layout.
        if (positiveText != null) {
            ((Button) layout.findViewById(R.id.dialog_btn_update)).setText(positiveText);
            // A listener is attached only when both text and listener are set. With text but a
            // null listener the button shows, but tapping it runs no code from here. In neither
            // case is the dialog dismissed automatically, so the listener must dismiss it itself.
            if (positiveListener != null)
                ((Button) layout.findViewById(R.id.dialog_btn_update))
                        .setOnClickListener(new PositiveButtonListener(this, dialog));
        } else {
            layout.findViewById(R.id.dialog_btn_update).setVisibility(
                    View.GONE);
        }

        if (negativeText != null) {
            ((Button) layout.findViewById(R.id.dialog_btn_cancale)).setText(negativeText);
            if (negativeListener != null)
                ((Button) layout.findViewById(R.id.dialog_btn_cancale))
                        .setOnClickListener(new NegativeButtonListener(this, dialog));
        } else {
            // if no negative button text provided,
            // hide the negative button
            layout.findViewById(R.id.dialog_btn_cancale).setVisibility(View.GONE);
        }
        dialog.setContentView(layout);
        return dialog;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Null text hides the button whatever the listener is. For example, setPositiveButton(null, l)
     * leaves the positive button GONE, and l is never called.
     */
    public DialogBuilder setPositiveButton(String positiveText, DialogInterface.OnClickListener positiveListener){
        this.positiveText = positiveText;
        this.positiveListener = positiveListener;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setNegativeButton(String negativeText, DialogInterface.OnClickListener negativeListener) {
        this.negativeText = negativeText;
        this.negativeListener = negativeListener;
        return this;
    }

}
