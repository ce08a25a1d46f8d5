/*
 * Offers an app update, downloads the package while showing progress, and then launches the system
 * installer. A tap on the update button swaps the buttons for a progress bar and starts a
 * DownloadThread on a new thread, handing it a ProgressHandler made from this dialog. installApk
 * opens the package file from the app's files folder with ACTION_VIEW. Mode 1 relabels the cancel
 * button and makes both cancel and install also call finishAllActivities on the MFApplication.
 */
package com.talnovan.frame.ui.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.frame.MFApplication;
import com.talnovan.service.download.DownloadThread;
import com.talnovan.update.UpdateInfo;

import java.io.File;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    private Button exitButton;
    private Button updateButton;
    private TextView contentText;
    private Context context;
    /**
     * A value of 1 makes cancel and install end the app through finishAllActivities; any other
     * value only dismisses the dialog.
     */
    private int mode;
    
    ProgressBar progressBar;
    TextView statusText;
    /**
     * Created in the constructor on the constructing thread's looper, so messages posted to it
     * from the download thread run on that thread.
     */
    private Handler handler=null;
    private DownloadThread downloadTask;
    
    public UpdateDialog(Context context, int mode) {
        super(context, R.style.CommonDialog);
        
        this.context = context;
        
        // Back and outside touches cannot close the dialog, so only its buttons or installApk
        // dismiss it.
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
        
        setContentView(R.layout.dialog_update);
        this.exitButton = (Button) findViewById(R.id.dialog_btn_cancale);
        
        // The check uses the parameter because the mode field is assigned further down.
        if(mode==1){
            this.exitButton.setText("退出");
        }
        this.updateButton = (Button) findViewById(R.id.dialog_btn_update);
        this.statusText = (TextView)findViewById(R.id.tv_progressdesc);
        this.progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        this.contentText = (TextView) findViewById(R.id.dialog_updatecontent);

        this.exitButton.setOnClickListener(this);
        this.updateButton.setOnClickListener(this);
        
        this.mode = mode;
        
        handler = new ProgressHandler(this);
    }
    
    public void showProgress() {
        // Hiding both buttons leaves no way to close the dialog by hand, and no second tap can
        // start another download.
        this.exitButton.setVisibility(View.GONE);
        this.updateButton.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        this.statusText.setVisibility(View.VISIBLE);
        this.statusText.setText("更新中...0%");
    }

    public void setContent(String content) {
        this.contentText.setText(Html.fromHtml(content));
    }
    
    public void installApk() {
        // Expects the downloaded package under this name in the app's files folder.
        File apkfile = new File(context.getFilesDir(), "jiajialuping.apk");
        // The installer runs as another user: it may read the APK in the app's folder, not change it.
        apkfile.setReadable(true, false);
        Intent intent = new Intent();
        // NEW_TASK lets the installer activity start even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkfile),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
        // The dialog closes right after the installer is launched, without waiting for it to
        // finish.
        dismiss();
        if(mode==1)
            ((MFApplication)context.getApplicationContext()).finishAllActivities();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.dialog_btn_cancale:
            dismiss();
            if(mode==1)
                ((MFApplication)context.getApplicationContext()).finishAllActivities();
            break;
        case R.id.dialog_btn_update:
            showProgress();
            //从网络下载apk,并且显示进度条
            downloadTask = new DownloadThread(handler, UpdateInfo.downloadUrl, context.getFilesDir() + "/");
            new Thread(downloadTask).start(); 
            
            break;
        }
    }

}
