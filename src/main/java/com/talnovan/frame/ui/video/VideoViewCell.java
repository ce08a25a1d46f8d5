/*
 * Displays one recorded video in the grid: thumbnail, title, length, upload status and date, an
 * optional selection checkbox, and a pop-up menu with publish, share, info and delete. bindVideo
 * copies an entry's state into the views, and onClick turns taps into menu toggling, selection, or
 * launching the player, share or info screens. The static VideoListState.menuOpen flag is shared
 * by all cells, so a tap on any cell can close an open menu. Each cell listens on one event id
 * from construction until it is detached, and views are looked up in onFinishInflate before
 * binding.
 */
package com.talnovan.frame.ui.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.log.AppLogger;
import com.talnovan.log.LogEvent;
import com.talnovan.common.AppConfig;
import com.talnovan.common.event.EventBus;
import com.talnovan.common.event.EventListener;
import com.talnovan.util.ToastUtils;
import com.talnovan.util.image.ImageLoader;
import com.talnovan.util.image.ImageRequest;
import com.talnovan.frame.VideoPlayerActivity;
import com.talnovan.frame.activity.ShareActivity;
import com.talnovan.frame.ui.main.VideoListState;
import com.talnovan.frame.ui.dialog.ShareDialog;
import com.talnovan.frame.ui.dialog.TipDialog;
import com.talnovan.frame.ui.dialog.VideoInfoDialog;
import com.talnovan.service.model.VideoEntry;

public class VideoViewCell extends LinearLayout implements View.OnClickListener {
	LinearLayout menuPanel; //菜单面板
	EventListener listener;

	private VideoEntry video;
	String path;
	private boolean selectMode; //选择模式
	private int position; //位置

	private ImageView thumbnail; //缩略图
	private TextView timeText; //时间
	private TextView titleText; //标题文字
	private CheckBox checkBox; //复选框
	private TextView statusText; //状态
	private ProgressBar uploadProgress; //上传进度	
	private TextView dateText; //上传日期时间

	private ImageView expandIcon; //展开图标
	private View menuToggle;	
	private Button shareButton; //分享按钮
	private Button publishButton; //发布按钮
	private Button infoButton; //信息按钮
	private Button deleteButton; //删除按钮

	private final String logTag="videocell"; //用于日志输出
	private Context context;

	public VideoViewCell(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
		// Each new cell resets the shared menu flag, so creating cells can clear a flag that
		// another cell set.
		VideoListState.menuOpen = false;
		listener = new VideoCellEventListener(this);
		// Removed in onDetachedFromWindow using the same listener object.
		EventBus.getInstance().register(262163, listener);
	}

	/**
	 * Objects that are not entries are only logged, and null is ignored. In both cases the views
	 * keep their previous contents.
	 */
	public void bindVideo(Object obj, int position) { //绑定视频
		if (obj != null) {
			if (obj instanceof VideoEntry) {
				AppLogger.log(logTag, "is video sample video_id=" +((VideoEntry)obj).videoId);
				video = (VideoEntry) obj;
				// ImageLoader fills the thumbnail view from the entry's thumbnail path, with the
				// loading drawable as the default image.
				ImageRequest request=new ImageRequest(video.thumbnailPath, 7,2);
				request.setDefaultImage(R.drawable.image_loading);
				ImageLoader.getInstance().display(request, thumbnail);
				titleText.setText(video.title);
				timeText.setText(video.time);
				selectMode = video.selectMode;
				// The box is cleared first and then set from checked. As a result, a selected
				// entry outside select mode has a checked but hidden box.
				if (selectMode) {
					checkBox.setVisibility(View.VISIBLE);
					checkBox.setChecked(false);
				} else {
					checkBox.setVisibility(View.GONE);
				}

				if (video.checked) { //设置复选框选中状态
					checkBox.setChecked(true);
				}

				// A status not listed here leaves the status, date, progress and button views
				// unchanged from the previous bind. createTime must hold at least ten characters
				// for substring(0, 10).
				switch (video.status) {
				case 0: //未上传
				case 7: 
					statusText.setText("未上传");
					dateText.setText(video.createTime.substring(0, 10)); //取日期部分
					uploadProgress.setVisibility(View.GONE);
					publishButton.setVisibility(View.VISIBLE); //显示发布按钮
					shareButton.setVisibility(View.GONE);
					break;

				case 1: //上传中
					// Progress from 1 to 100 shows a percentage and the bar, and 0 shows as
					// waiting. Anything else, such as 101 or -1, shows as under review.
					if (video.uploadProgress <= 100 && video.uploadProgress > 0) {
						statusText.setText("上传中"+video.uploadProgress+"%");
						uploadProgress.setVisibility(View.VISIBLE);
						uploadProgress.setProgress(video.uploadProgress);
					} else if (video.uploadProgress == 0) {
						statusText.setText("待上传");
						uploadProgress.setVisibility(View.GONE);
					} else {
						statusText.setText("审核中");
						uploadProgress.setVisibility(View.GONE);
					}
					dateText.setText(video.createTime.substring(0, 10)); 
					publishButton.setVisibility(View.VISIBLE); //显示发布按钮
					shareButton.setVisibility(View.GONE);
					break;

				case 6:
					publishButton.setVisibility(View.GONE); //显示分享按钮
					shareButton.setVisibility(View.VISIBLE);
					statusText.setText("已上传");
					// A result longer than eight characters is cut to seven plus an ellipsis. A
					// ten-character result shows its first seven characters then "...", while one
					// of exactly eight is shown whole.
					if (video.uploadResult.length() > 8) {
						dateText.setText(video.uploadResult.substring(0, 7) + "...");
					}else {
						dateText.setText(video.uploadResult);
					}					
					uploadProgress.setVisibility(View.GONE);
					break;

				case 2:
					uploadProgress.setVisibility(View.GONE);
					statusText.setText("上传失败"); 
					publishButton.setVisibility(View.VISIBLE); //显示发布按钮
					shareButton.setVisibility(View.GONE);
					dateText.setText(video.createTime.substring(0, 10)); 
					break;

				case 5:
					publishButton.setVisibility(View.VISIBLE); //显示发布按钮
					shareButton.setVisibility(View.GONE);
					statusText.setText("未过审"); 
					uploadProgress.setVisibility(View.GONE);
					dateText.setText(video.createTime.substring(0, 10)); 
					break;

				case 4:					
					statusText.setText("审核中");
					dateText.setText(video.createTime.substring(0, 10));
					uploadProgress.setVisibility(View.GONE);
					publishButton.setVisibility(View.VISIBLE); //显示发布按钮
					shareButton.setVisibility(View.GONE);
					break;
				}

				// Position and path are saved only for valid entries. position indexes
				// VideoListState.videos when selection is toggled.
				this.position = position;
				path = video.path;
			} else {
				AppLogger.log(logTag, "not video sample");
			}
		}
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	public boolean getCbStatus() { //获取复选框选中状态
		return checkBox.isChecked();
	}

	public String getPath() { //获取视频路径
		return path;
	}

	public String getTime() { //获取视频时间
		return timeText.getText().toString();
	}

	public void onClick(View button) { //单个视频控件各按钮点击事件处理
		switch(button.getId()) {	
		case R.id.menu_toggle: //展开按钮
			// Only this cell's panel flips, but the shared flag records whether some menu is open.
			if (menuPanel.getVisibility() == View.VISIBLE) { //展开状态
				menuPanel.setVisibility(View.GONE);
				VideoListState.menuOpen = false;	
			}else{ //非展开状态
				menuPanel.setVisibility(View.VISIBLE);
				VideoListState.menuOpen = true;	
			}
			
			break;

		case R.id.publish: //发布按钮
			// Publishing needs a non-empty stored username. Otherwise only a toast appears and the
			// menu stays open.
			if (AppConfig.getInstance().getString("username", "").equals("")) {
				ToastUtils.show("您还没有登录优酷账号");
			}else {
				Intent intent = new Intent(context, ShareActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				intent.putExtras(bundle);
				context.startActivity(intent);
				menuPanel.setVisibility(View.GONE);
				VideoListState.menuOpen = false;	
			}	

			break;

		case R.id.share: //分享按钮
				// The share dialog opens only for uploaded entries (status 6), but the menu closes
				// either way.
				if (video.status == 6) {//已上传
					ShareDialog shareDialog = new ShareDialog(this.context, video);
					shareDialog.show();
				}

				menuPanel.setVisibility(View.GONE);
			    VideoListState.menuOpen = false;	

			break;

		case R.id.video_info: //信息按钮
			VideoInfoDialog videoInfoDialog = new VideoInfoDialog(this.context);
			videoInfoDialog.setVideo(video);
			videoInfoDialog.show();
			menuPanel.setVisibility(View.GONE);
			VideoListState.menuOpen = false;	

			break;

		case R.id.video_delete: //删除按钮
			AppLogger.logEvent(LogEvent.VideoDelete);
			TipDialog dialog = new TipDialog(this.context);
			dialog.setTitleText("");
			dialog.setBodyText("是否删除所选择的视频?");
			dialog.setNegativeButton("取消", new VideoCellCancelListener(this));
			dialog.setPositiveButton("删除", new VideoCellConfirmListener(this));
			dialog.show();
			menuPanel.setVisibility(View.GONE);
			VideoListState.menuOpen = false;				
			break;

		// Taps on the cell itself, and on the expand icon, whose id has no case, end here. If any
		// menu is open, the tap only closes it, clears the shared flag and posts the cell event to
		// listeners on that id. Otherwise the tap toggles selection in select mode or starts the
		// player with the serialized entry.
		default:
			if (menuPanel.getVisibility() == View.VISIBLE
					|| VideoListState.menuOpen) {
				menuPanel.setVisibility(View.GONE);
				VideoListState.menuOpen = false;	
				EventBus.getInstance().post(262163, 0, 0, "");
			}else{
				if (selectMode) {
					checkBox.setVisibility(View.VISIBLE);
					boolean bChecked = checkBox.isChecked();
					// The shared list entry gets the new state, which is the inverse of what the
					// box held before the tap.
					checkBox.setChecked(!bChecked);					
					((VideoEntry) VideoListState.videos.get(position)).checked = bChecked? false: true;
				}else {
					Intent intent = new Intent();
					intent.setClass(context, VideoPlayerActivity.class); //视频播放器
					intent.putExtra("videotype", 0);
					Bundle bundle = new Bundle();
					bundle.putSerializable("video", video);
					intent.putExtras(bundle);					
					context.startActivity(intent);	
				}
			}
			break;
		}
	}

	/**
	 * Pairs with the registration made in the constructor.
	 */
	protected void onDetachedFromWindow() {
		EventBus.getInstance().unregister(262163, listener);
		super.onDetachedFromWindow();
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		thumbnail = (ImageView) findViewById(R.id.videolist_thumbnail_holder);
		timeText = (TextView) findViewById(R.id.videolist_thumbnail_time);
		titleText = (TextView) findViewById(R.id.videolist_thumbnail_title);
		checkBox = (CheckBox) findViewById(R.id.videolist_thumbnail_mgr);
		statusText = (TextView) findViewById(R.id.videolist_thumbnail_status);
		uploadProgress = (ProgressBar)findViewById(R.id.upload_progress); //上传进度	
		expandIcon = (ImageView)findViewById(R.id.expand_icon); //展开图标	
		dateText = (TextView)findViewById(R.id.videolist_thumbnail_date); //上传日期

		//菜单面板
		menuPanel = (LinearLayout)findViewById(R.id.expand_panel); 
		shareButton = (Button)findViewById(R.id.share); //分享按钮
		publishButton = (Button)findViewById(R.id.publish); //发布按钮
		infoButton = (Button)findViewById(R.id.video_info); //信息按钮
		deleteButton = (Button)findViewById(R.id.video_delete); //删除按钮
		menuToggle = findViewById(R.id.menu_toggle); //菜单开关

		publishButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		infoButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		// The expand icon's tap is handled by the default branch of onClick, the same as a tap on
		// the cell.
		expandIcon.setOnClickListener(this);
		menuToggle.setOnClickListener(this);	

		this.setOnClickListener(this);
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// super is called twice: once for the log and once for the returned result.
		AppLogger.log("videodata", "super.onInterceptTouchEvent(ev) = " + super.onInterceptTouchEvent(ev));
		return super.onInterceptTouchEvent(ev);
	}

	public void setCbstatus(boolean bStatus) { //设置复选框状态
		// Shows the box even outside select mode.
		checkBox.setVisibility(View.VISIBLE);
		checkBox.setChecked(bStatus);
	}

	public void setImageViewBack(Bitmap bitmap) { //设置缩略图图片
		thumbnail.setImageBitmap(bitmap);
	}


	public void setUploadTextColor(int color) { //设置上传文字状态颜色
		statusText.setTextColor(color);
	}


}
