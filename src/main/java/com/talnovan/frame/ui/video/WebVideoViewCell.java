/*
 * Shows one video entry in a list. bind fills the thumbnail, a duration string, the play count, a
 * shortened title and the checkbox from a VideoSample. Clicks on the cell or its buttons open
 * dialogs, toggle a per-cell menu, toggle selection or start a network request. Menu state is kept
 * both per cell in menuLayout and list-wide in the static VideoListState.menuVisible, and each
 * action that hides the menu also clears that flag. onFinishInflate must run before bind or
 * onClick, because it looks up every child view they use.
 */
package com.talnovan.frame.ui.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.frame.ui.dialog.LoadingDialog;
import com.talnovan.frame.ui.dialog.ShareDialog;
import com.talnovan.frame.ui.dialog.TipDialog;
import com.talnovan.frame.ui.dialog.VideoInfoDialog;
import com.talnovan.frame.ui.list.VideoListState;
import com.talnovan.image.loader.ImageLoader;
import com.talnovan.image.loader.ImageRequest;
import com.talnovan.logging.AppLogger;
import com.talnovan.logging.LogEvent;
import com.talnovan.message.bus.EventBus;
import com.talnovan.message.bus.EventListener;
import com.talnovan.net.http.NetworkManager;
import com.talnovan.service.model.VideoSample;

public class WebVideoViewCell extends LinearLayout implements View.OnClickListener {

	private ImageView thumbnail;
	private TextView timeText;
	private CheckBox checkBox;
	private TextView titleText;
	private TextView playCountText;
	
	private Button shareButton;
	private Button infoButton;
	private Button deleteButton;
	private ImageView coverButton;
	private View moreButton;
	
	/**
	 * Copied from the sample in bind; it decides whether a plain tap toggles selection or starts
	 * the network request.
	 */
	private boolean checkable;
	/**
	 * Index into VideoListState.videoList, used when a tap toggles selection so the new state is
	 * written to the right entry.
	 */
	private int position;
	String path;
	LoadingDialog loadingDialog;
	LinearLayout menuLayout;
	VideoSample videoSample;
	Context context;
	
	private final String logTag = "videocell";
	
	/**
	 * Built once per cell so that the same instance can be registered and later unregistered.
	 */
	EventListener messageListener = new CellMessageListener(this);
	
	public WebVideoViewCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Each new cell resets the shared flag, so the list starts with no menu marked open.
		VideoListState.menuVisible = false;
		// 262163: message sent when a cell's menu gets closed
		EventBus.getInstance().register(262163, messageListener);
	}
	
	/**
	 * Whole hours, padded to two digits: under 3600 gives "00", 7200 gives "02" and 36000 gives
	 * "10".
	 */
	private String formatHours(long duration){
		return duration < 3600 ? "00" : duration/3600 < 10 ? "0"+duration/3600 : duration/3600+"";
	}
	
	/**
	 * Minutes within the hour; an hour or more recurses on the remainder, so 3725 becomes
	 * formatMinutes(125), which gives "02".
	 */
	private String formatMinutes(long duration){
		String minutes = "0";
		if(duration < 60){
			minutes = "00";
		}else if(duration < 3600){
			minutes = duration/60 < 10 ? "0"+duration/60 : duration/60+"";
		}else{
			minutes = formatMinutes(duration % 3600);
		}
		return minutes;
	}
	
	/**
	 * Seconds within the minute, padded to two digits; 3725 recurses on 5 and gives "05".
	 */
	private String formatSeconds(long duration){
		String second = "0";
		if(duration < 10){
			second = "0"+duration;
		}else if(duration < 60){
			second = duration+"";
		}else{
			second = formatSeconds(duration % 60);
		}
		return second;
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBus.getInstance().register(262163, messageListener);
	}

	/**
	 * Unregisters before the view detaches, so bus messages stop reaching a cell that is off
	 * screen.
	 */
	protected void onDetachedFromWindow() {
		EventBus.getInstance().unregister(262163, messageListener);
		super.onDetachedFromWindow();
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		thumbnail = (ImageView) findViewById(R.id.web_video_thumbnail);
		timeText = (TextView) findViewById(R.id.web_video_time_text);
		titleText = (TextView) findViewById(R.id.web_video_title_text);
		checkBox = (CheckBox) findViewById(R.id.web_video_select_check_box);
		playCountText = (TextView) findViewById(R.id.video_recent_play_count);
		coverButton = (ImageView) findViewById(R.id.web_video_cover_button);
		menuLayout = (LinearLayout) findViewById(R.id.web_video_menu_layout);
		shareButton = (Button) findViewById(R.id.web_video_share_button);
		infoButton = (Button) findViewById(R.id.web_video_info_button);
		deleteButton = (Button) findViewById(R.id.web_video_delete_button);
		moreButton = findViewById(R.id.web_video_more_button);
		shareButton.setOnClickListener(this);
		infoButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		coverButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		// The whole cell is its own click target; taps on it and on coverButton, which has no case
		// in onClick, fall to the default branch.
		setOnClickListener(this);
	}

	/**
	 * Null info or a non-VideoSample leaves every field and view as the last bind set it.
	 */
	public void bind(Object info, int position) {
		if (info != null) {
			if(info instanceof VideoSample){
				AppLogger.log(logTag, "is video sample video_id="+((VideoSample)info).videoId);
				videoSample = (VideoSample)info;
				ImageRequest imageRequest = new ImageRequest(videoSample.thumbnailUrl, 7, 2);
				imageRequest.setPlaceholder(R.drawable.img_default);
				ImageLoader.getInstance().load(imageRequest, thumbnail);
				// The hours part is dropped when it is "00": 125 gives "02:05", while 3725 gives
				// "01:02:05".
				String time = formatHours(videoSample.duration).equals("00") ? formatMinutes(
						videoSample.duration) + ":" + formatSeconds(videoSample.duration) : formatHours(
						videoSample.duration) + ":" + formatMinutes(videoSample.duration) + ":" + formatSeconds(
						videoSample.duration);
				timeText.setText(time);
				playCountText.setText(videoSample.playCount+"次观看");
				// A 9-character title shows its first 7 characters plus "..."; an 8-character
				// title is shown whole.
				if(videoSample.title.length() > 8){
					titleText.setText(videoSample.title.substring(0, 7)+"...");
				}else{
					titleText.setText(videoSample.title);
				}
				checkable = videoSample.checkable;
				// The checkbox is reset first because a reused cell may still hold the previous
				// item's state; the checked test below then restores it.
				if (checkable) {
					checkBox.setVisibility(VISIBLE);
					checkBox.setChecked(false);
				} else {
					checkBox.setVisibility(GONE);
				}
				if (videoSample.checked) {
					checkBox.setChecked(true);
				}
				this.position = position;
				this.path = videoSample.path;
			} else {
				AppLogger.log(logTag, "not video sample");
			}
		}
	}
	
	public void setImageViewBack(Bitmap bm){
		thumbnail.setImageBitmap(bm);
	}
	
	public boolean getCbStatus() {
		return checkBox.isChecked();
	}
	
	/**
	 * Makes the checkbox visible even when the bound sample is not checkable.
	 */
	public void setCbstatus(boolean isChecked) {
		checkBox.setVisibility(VISIBLE);
		checkBox.setChecked(isChecked);
	}
	
	public String getPath() {
		return this.path;
	}

	/**
	 * Returns the duration text that bind wrote, for example "02:05".
	 */
	public String getTime() {
		return timeText.getText().toString();
	}
	
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The logged value comes from a separate call to super, not from the call whose result is
		// returned.
		AppLogger.log("videodata", "super.onInterceptTouchEvent(ev) = "+super.onInterceptTouchEvent(ev));
		return super.onInterceptTouchEvent(ev);
	}
	
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	public void onClick(View view) {
		switch(view.getId()){
		case R.id.web_video_share_button:
			new ShareDialog(context, videoSample).show();
			menuLayout.setVisibility(GONE);
			VideoListState.menuVisible = false;
			break;
		case R.id.web_video_info_button:
			VideoInfoDialog videoInfoDialog = new VideoInfoDialog(context);
			videoInfoDialog.setVideoSample(videoSample);
			videoInfoDialog.show();
			menuLayout.setVisibility(GONE);
			VideoListState.menuVisible = false;
			break;
		case R.id.web_video_delete_button:
			AppLogger.log(LogEvent.VideoDelete);
			TipDialog tipDialog = new TipDialog(context);
			tipDialog.setTitleText("");
			tipDialog.setMessageText("是否删除所选择的视频?");
			tipDialog.setNegativeButton("取消", new MyCancelListener(this));
			tipDialog.setPositiveButton("删除", new MyOkListener(this));
			tipDialog.show();
			menuLayout.setVisibility(GONE);
			VideoListState.menuVisible = false;
			break;
		case R.id.web_video_more_button:
			// This toggles the menu open or shut.
			if(menuLayout.getVisibility() == VISIBLE){
				menuLayout.setVisibility(GONE);
				VideoListState.menuVisible = false;
			}else{
				menuLayout.setVisibility(VISIBLE);
				VideoListState.menuVisible = true;
			}
			break;
		default:
			// Closes if either this cell's menu or the list-wide flag is open; the post lets other
			// cells hide their menus too.
			if(menuLayout.getVisibility() == VISIBLE || VideoListState.menuVisible){
				menuLayout.setVisibility(GONE);
				VideoListState.menuVisible = false;
				EventBus.getInstance().post(262163, 0, 0, "");
			}else{
				if(checkable){
					checkBox.setVisibility(VISIBLE);
					boolean cbStatus = checkBox.isChecked();
					checkBox.setChecked(!cbStatus);
					// Writes the flipped state back to the shared list entry, so it survives when
					// the cell is rebound.
					VideoListState.videoList.get(position).checked = cbStatus ? false : true;
				}else{
					// The dialog is created on the first such tap and reused on later ones.
					if(loadingDialog == null){
						loadingDialog = new LoadingDialog(context);
					}
					loadingDialog.show();
					// The request carries the sample's videoId, and its callback receives this
					// cell; the loading dialog is not dismissed here.
					NetworkManager.getInstance().get("http://video.admin.videosite.example/api/getYoukuOriginUrl?youku_id="+videoSample.videoId, null, new YoukuUrlCallback(this));
				}
				break;
			}
			break;
		}
	}

}
