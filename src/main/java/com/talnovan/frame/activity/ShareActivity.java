/*
 * Shows one video passed in the launching intent, with its thumbnail, duration, size and date, and
 * collects a share title and content before handing the video to the upload service. onCreate
 * inflates the layout, looks up the views, attaches this activity as click listener, restores the
 * delete toggle from preferences, then reads the VideoInfo and renders it, so the video must be
 * set before any click arrives. The thumbnail comes from a cached jpg in the image directory when
 * one exists; otherwise it is generated from the video file and saved through FileUtils. Submit
 * validates both fields, marks the video's upload fields and finishes without waiting for the
 * upload.
 */
package com.talnovan.frame.activity;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;
import com.talnovan.config.PreferenceStore;
import com.talnovan.event.AppLogger;
import com.talnovan.service.user.ServiceLocator;
import com.talnovan.service.user.VideoInfo;
import com.talnovan.util.FileUtils;
import com.talnovan.util.StringHelper;
import com.talnovan.util.Toaster;
import com.talnovan.e.imagecache.BitmapDecoder;
import com.talnovan.e.imagecache.Size;
import com.umeng.analytics.MobclickAgent;

import org.lorralix.view.manager.BaseActivity;

/**
 * 视频分享的界面
 * 
 */
public class ShareActivity extends BaseActivity implements OnClickListener {
	private RelativeLayout infoLayout;
	private ImageView backButton;
	private TextView titleLabel;
	private TextView cancelText;
	private RelativeLayout thumbnailLayout;
	private ImageView thumbnailView;
	private TextView durationText;
	private TextView sizeText;
	private TextView dateText;
	private EditText titleInput;
	private EditText contentInput;
	private RelativeLayout shareLayout;
	private Button submitButton;
	private Button deleteToggle;
	private TextView tipText;

	/**
	 * Taken from the ServiceLocator singleton when the activity is constructed; used only by the
	 * submit branch of onClick.
	 */
	private ServiceLocator uploader;
	/**
	 * Null until onCreate reads the "video" intent extra; showVideoInfo and onClick dereference
	 * it.
	 */
	private VideoInfo video;

	public ShareActivity() {
		uploader = ServiceLocator.getInstance();
	}

	/**
	 * Grabs a frame of the given kind from the video, then crops and scales it to exactly width by
	 * height; OPTIONS_RECYCLE_INPUT recycles the intermediate frame. The result can be null, which
	 * showVideoInfo checks before saving.
	 */
	private Bitmap createThumbnail(String videoPath, int width, int height, int kind) {
		Bitmap bitmap = null;

		bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;

	}

	/**
	 * 初始化UI
	 */
	public void initViews() {

		infoLayout = (RelativeLayout) findViewById(R.id.info_layout);
		backButton = (ImageView) findViewById(R.id.backImage);
		titleLabel = (TextView) findViewById(R.id.title_label);
		cancelText = (TextView) findViewById(R.id.cancel_text);
		thumbnailLayout = (RelativeLayout) findViewById(R.id.thumbnail_layout);
		thumbnailView = (ImageView) findViewById(R.id.thumbnail);
		durationText = (TextView) findViewById(R.id.duration);
		sizeText = (TextView) findViewById(R.id.size);
		dateText = (TextView) findViewById(R.id.date);
		tipText = (TextView) findViewById(R.id.tip_text);
		titleInput = (EditText) findViewById(R.id.title_text);
		contentInput = (EditText) findViewById(R.id.content_text);
		shareLayout = (RelativeLayout) findViewById(R.id.share_layout);
		submitButton = (Button) findViewById(R.id.submit);
		deleteToggle = (Button) findViewById(R.id.delete_toggle);
	}

	/**
	 * 显示视频描述
	 */
	public void showVideoInfo() {

		Bitmap bitmap;
		// The cache path is the image directory plus the video file name run through
		// StringHelper.stripExtension, with ".jpg" appended; the same path is rebuilt for the
		// decode below.
		if (FileUtils.fileExists(AppEnvironment.imageDir
				+ StringHelper.stripExtension(video.fileName) + ".jpg")) {
			Size size = new Size();
			// 120 times the screen density converts a 120 dp square to pixels; at density 2.0 the
			// target is 240 by 240 px.
			size.setWidth((int) (120 * AppEnvironment.application.getResources()
					.getDisplayMetrics().density));
			size.setHeight((int) (120 * AppEnvironment.application.getResources()
					.getDisplayMetrics().density));

			// RGB_565 uses two bytes per pixel and drops alpha, halving memory against ARGB_8888
			// for this opaque thumbnail.
			bitmap = BitmapDecoder.decodeSampled(AppEnvironment.imageDir
					+ StringHelper.stripExtension(video.fileName) + ".jpg", size,
					Bitmap.Config.RGB_565);
		} else {
			bitmap = createThumbnail(video.filePath, (int) (120 * AppEnvironment.application
					.getResources().getDisplayMetrics().density), (int) (120 * AppEnvironment.application
					.getResources().getDisplayMetrics().density),
					MediaStore.Images.Thumbnails.MINI_KIND);
			// Only a non-null frame is saved; a null bitmap still reaches setImageBitmap and
			// leaves the view empty.
			if (bitmap != null) {
				FileUtils.saveBitmap(video.fileName, bitmap);
			}

		}
		thumbnailView.setImageBitmap(bitmap);
		durationText.setText("时长：" + video.duration);
		sizeText.setText("大小：" + video.size);
		dateText.setText("时间: " + video.date);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_text:
			finish();
			break;
		case R.id.submit:

			/**
			 * 用户点击标题，内容后才能上传
			 */
			video.shareTitle = titleInput.getText().toString();
			video.shareContent = contentInput.getText().toString();
			AppLogger.logInfo("share", "video.shareTitle = " + video.shareTitle
					+ " video.shareContent = " + video.shareContent);
			// Only an exactly empty string is rejected; whitespace-only input passes.
			if (video.shareTitle.equals("")) {
				Toaster.showToast(AppEnvironment.getStringRes(R.string.share_title_null));
				return;
			}
			if (video.shareContent.equals("")) {
				Toaster.showToast(AppEnvironment.getStringRes(R.string.share_content_null));
				return;
			}
			// These fields are set just before the hand-off, so the uploader sees them on the same
			// object.
			video.uploadStatus = 1;
			video.privacy = 0;
			uploader.upload(video);
			// Finishes right after queueing; the upload result is not awaited here.
			finish();
			break;
		case R.id.delete_toggle:
			// Flips the toggle and stores 1 or 0 under "uploaded_delete"; onCreate reads the same
			// key to restore the selected state.
			if (deleteToggle.isSelected()) {
				deleteToggle.setSelected(false);
				PreferenceStore.getInstance().putInt("uploaded_delete", 0);
			} else {
				deleteToggle.setSelected(true);
				PreferenceStore.getInstance().putInt("uploaded_delete", 1);
			}
			// Runs after either branch so each flip is persisted.
			PreferenceStore.getInstance().commit();
			break;
		case R.id.backImage:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, whose findViewById calls would otherwise return
		// null.
		setContentView(R.layout.share);
		initViews();
		submitButton.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		deleteToggle.setOnClickListener(this);
		deleteToggle.setSelected(PreferenceStore.getInstance().getInt("uploaded_delete", 0) == 1);

		// The launching intent must carry a VideoInfo under "video"; showVideoInfo and the log
		// line below dereference it.
		video = (VideoInfo) getIntent().getSerializableExtra("video");
		showVideoInfo();
		AppLogger.logInfo("shareaty", "name = " + video.fileName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MobclickAgent analytics session calls, paired between onPause and onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
