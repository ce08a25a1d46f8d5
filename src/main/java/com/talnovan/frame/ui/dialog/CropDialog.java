/*
 * Dialog that hosts a crop view filling the window height, anchored bottom-left on a transparent
 * background. The constructor builds the crop view once, and setParam later feeds it parameters
 * and redraws it.
 */
package com.talnovan.frame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.talnovan.R;
import com.talnovan.frame.ui.CropImageDialog;

import org.lorralix.view.manager.ViewParam;

public class CropDialog extends Dialog {
    CropImageDialog cropView;

    public CropDialog(Context context, int publicFlag) {
        super(context, R.style.DialogWithOutAnimation);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        dialogWindow.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The crop view gets this dialog and runs initView before it becomes the content, so it is
        // ready before any setParam call.
        cropView = new CropImageDialog(context, publicFlag);
        cropView.setDialog(this);
        cropView.initView();
        setContentView(cropView);
    }

    public void setParam(ViewParam param) {
        // Parameters are set before refreshView so the redraw uses them.
        cropView.setViewParam(param);
        cropView.refreshView();
    }

}
