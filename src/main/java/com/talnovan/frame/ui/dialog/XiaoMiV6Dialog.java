/*
 * A dialog that neither Back nor an outside touch can close. One button opens the system's details
 * screen for this package, and any other click only dismisses the dialog, so it stays up while
 * settings are open.
 */
package com.talnovan.frame.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.talnovan.R;

/**
 * The MIUI 6 and later form of XiaoMiDialog, on layout dialog_xiaomiv6: it leads to the app's
 * permission settings.
 */
public class XiaoMiV6Dialog extends Dialog implements View.OnClickListener {

    public XiaoMiV6Dialog(Context context) {
        super(context, R.style.CommonDialog);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The window's attributes are changed in place and then handed back to setAttributes below
        // so the window takes them.
        getWindow().getAttributes().width = LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().height = LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        getWindow().setAttributes(getWindow().getAttributes());

        // An owner is set only for an Activity context.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }

        setContentView(R.layout.dialog_xiaomiv6);
        findViewById(R.id.closev6).setOnClickListener(this);
        findViewById(R.id.v6gotoSetting).setOnClickListener(this);
        findViewById(R.id.v6alreadySetting).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.v6gotoSetting) {
            try {
                Intent settingIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI opens the details screen on this app's own entry. NEW_TASK lets
                // the start succeed from a non-Activity context.
                settingIntent.setData(Uri.parse("package:" + getContext().getPackageName()));
                settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(settingIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Both closev6 and v6alreadySetting land here.
            dismiss();
        }
    }
}
