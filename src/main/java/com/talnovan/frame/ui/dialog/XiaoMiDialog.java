/*
 * Shows the app's version name and a button that opens the system application details screen for
 * the owner activity's package. Its close and already-done buttons only dismiss the dialog. Back
 * and outside touches cannot close it, so one of these three buttons must; every click arrives in
 * onClick and is routed by view id.
 */
package com.talnovan.frame.ui.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnovan.R;

public class XiaoMiDialog extends Dialog implements View.OnClickListener {
    
    private ImageView closeButton;
    private View settingsButton;
    private View cancelButton;
    private TextView versionText;

    
    public XiaoMiDialog(Context context) {
        super(context, R.style.CommonDialog);
        
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().getAttributes().width = LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().height = LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().y = 0;
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        getWindow().setAttributes(getWindow().getAttributes());

        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        
        setContentView(R.layout.dialog_xiaomi);
        this.closeButton = (ImageView) findViewById(R.id.close);
        this.settingsButton = findViewById(R.id.gotoSetting);
        this.cancelButton = findViewById(R.id.alreadySetting);
        this.versionText = (TextView)findViewById(R.id.version);
        // The version line is the resource prefix followed by versionName. If the package lookup
        // fails, the error is printed and the text keeps its layout value.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionText.setText(getContext().getString(R.string.xiaomidialog_text_version)+info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
        closeButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.close:
            dismiss();
            break;
        case R.id.gotoSetting:
            // getOwnerActivity is null when the context was not an Activity. That case, or a
            // device without this settings screen, ends in the empty catch, so the tap does
            // nothing. The dialog stays open after the settings screen is launched.
            try{
                Intent settingIntent = new Intent();
                settingIntent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package named p gives the URI package:p, which selects that app on the details
                // screen.
                Uri uri = Uri.parse("package:" + this.getOwnerActivity().getPackageName());
                settingIntent.setData(uri);
                settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.getOwnerActivity().startActivity(settingIntent);
            }catch(Exception e){
                
            }
            break;
        case R.id.alreadySetting:
            dismiss();
            break;
        }
    }

    

}
