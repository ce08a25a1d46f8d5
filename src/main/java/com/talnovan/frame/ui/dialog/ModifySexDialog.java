/*
 * Centred dialog for picking one of two options, reported as index 1 or 2. Views are looked up in
 * onCreate, so updateSelection only works once the dialog has been created or shown. A click on a
 * button or on the area around it marks that choice, closes the dialog and then tells the
 * listener.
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

public class ModifySexDialog extends Dialog implements View.OnClickListener {
    public IndexSelectListener listener;
    private Button maleButton;
    private Button femaleButton;

    private View maleArea;
    private View femaleArea;

    public ModifySexDialog(Context context) {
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

    /**
     * Index 1 selects the male button; any other value, including 0 or 2, selects the female one.
     */
    public void updateSelection(int index){
        switch (index){
            case 1:
                maleButton.setSelected(true);
                femaleButton.setSelected(false);
                break;
            default:
                maleButton.setSelected(false);
                femaleButton.setSelected(true);
                break;
        }
    }
    public void setListener(IndexSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Each choice answers to both its area and its button, so either tap behaves the same.
        switch (view.getId()) {
            case R.id.male_content:
            case R.id.btn_male:
                maleButton.setSelected(true);
                femaleButton.setSelected(false);
                // Dismissed before the listener runs, so the listener sees a closed dialog. With
                // no listener, the choice only changes the buttons.
                dismiss();
                if (listener != null) {
                    listener.onIndexSelected(1);
                }
                break;

            case R.id.female_content:
            case R.id.btn_female:
                maleButton.setSelected(false);
                femaleButton.setSelected(true);
                dismiss();
                if (listener != null) {
                    listener.onIndexSelected(2);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_sex);

        maleArea = findViewById(R.id.male_content);
        femaleArea = findViewById(R.id.female_content);
        maleButton = (Button) findViewById(R.id.btn_male);
        femaleButton = (Button) findViewById(R.id.btn_female);


        maleButton.setOnClickListener(this);
        femaleButton.setOnClickListener(this);
        maleArea.setOnClickListener(this);
        femaleArea.setOnClickListener(this);
    }
}
