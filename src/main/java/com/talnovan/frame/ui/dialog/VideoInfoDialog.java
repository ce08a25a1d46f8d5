/*
 * Shows three label and value rows about a video and fills them in one of two ways.
 * bindVideoDetail shows the size, the recording date and the folder of a local file. bindVideoItem
 * reuses the size row for the play count and the time row for the formatted duration, and hides
 * the path row.
 */
package com.talnovan.frame.ui.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.service.user.VideoInfo;
import com.talnovan.service.user.VideoItem;
import com.talnovan.util.TimeUtils;

public class VideoInfoDialog extends Dialog implements View.OnClickListener {
    private TextView sizeLabel;
    private TextView sizeValue;
    private TextView timeLabel;
    private TextView timeValue;
    private TextView pathLabel;
    private TextView pathValue;

    public VideoInfoDialog(Context context) {
        super(context, R.style.CommonDialog);
        
        // These two settings are reversed at the end of the constructor, so the dialog ends up
        // cancelable and closes on an outside touch.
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
        
        setContentView(R.layout.dialog_videoinfo);
        this.sizeLabel = (TextView) findViewById(R.id.title_videosize);
        this.sizeValue = (TextView) findViewById(R.id.content_videosize);
        this.timeLabel = (TextView) findViewById(R.id.title_videodate);
        this.timeValue = (TextView) findViewById(R.id.content_videodate);
        this.pathLabel = (TextView) findViewById(R.id.title_videopath);
        this.pathValue = (TextView) findViewById(R.id.content_videopath);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void bindVideoDetail(VideoInfo video) {
        this.timeLabel.setText("录制时间:");
        this.pathLabel.setText("存储位置:");
        this.sizeLabel.setText("视频大小:");
        this.sizeValue.setText(video.size);
        this.timeValue.setText(video.date);
        // Keeps everything before the last slash, so a filePath of /sdcard/rec/a.mp4 shows
        // /sdcard/rec. A path without any slash makes substring(0, -1) throw.
        this.pathValue.setText(video.filePath.substring(0, video.filePath.lastIndexOf("/")));
    }
    
    public void bindVideoItem(VideoItem video) {
        this.timeLabel.setText("发布时间:");
        this.sizeLabel.setText("播放次数:");
        this.sizeValue.setText(video.playNumber+"");
        // video.duration is converted with Long.valueOf before TimeUtils formats it as hours,
        // minutes and seconds.
        this.timeValue.setText(TimeUtils.formatHoursMinutesSeconds(Long.valueOf(video.duration)));
        // Nothing restores this visibility, so a later bindVideoDetail on the same dialog leaves
        // the path row hidden.
        this.pathLabel.setVisibility(View.GONE);
        this.pathValue.setVisibility(View.GONE);
    }
    
    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void onClick(View view) {
       // Any click routed to this dialog closes it.
       this.dismiss();
    }
}
