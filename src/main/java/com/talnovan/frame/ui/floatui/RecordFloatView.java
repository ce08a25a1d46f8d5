/*
 * Floating, draggable record button that drives the native screen recorder. A short tap calls
 * toggleRecording, which starts or finishes a recording depending on ScrNative.getState. Starting
 * fills videoInfo, launches the recorder, adds the WaterMark overlay and schedules RecordTickTask
 * every second. The tick task, RecordEventListener and GuideTask read and write this view's
 * package-private fields directly. Stopping removes the overlay and, when the file exists, stores
 * videoInfo through VideoDao with its size, duration and dominant tag.
 */
package com.talnovan.frame.ui.floatui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;
import com.talnovan.config.PreferenceStore;
import com.talnovan.callback.Callback;
import com.talnovan.callback.EventBus;
import com.talnovan.event.AppLogger;
import com.talnovan.event.EventType;
import com.talnovan.frame.database.VideoDao;
import com.talnovan.recorder.ScrNative;
import com.talnovan.service.user.VideoInfo;
import com.talnovan.util.DeviceInfo;
import com.talnovan.util.TimeUtils;
import com.talnovan.util.Toaster;
import org.lorralix.view.manager.ManagedView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RecordFloatView extends ManagedView {

	Context context;
	Handler handler;
    TextView timeText;
    ImageView recordIcon;
	/**
	 * Cleared by startRecording and set on finish or save; RecordTickTask stops reposting once it
	 * is true.
	 */
	boolean stopped = false;
	/**
	 * Start time of the current recording, 0 before any, so the first tap always passes the
	 * 3-second guard.
	 */
	long startTime = 0;
	VideoInfo videoInfo = new VideoInfo();
	private VideoDao videoStore = new VideoDao();
	/**
	 * Maps a tag to the number of ticks it was current; folded and cleared by getVideoTag.
	 */
	HashMap tagCounts = new HashMap();
	String currentTag = "";
	String lastTag = "";
	int tagStreak = 0;

	Callback eventListener = new RecordEventListener(this);

	Runnable tickTask = new RecordTickTask(this);

	int posX = 0,posY = 0,downX = 0,downY = 0;
	
	long downTime = 0;
	
	WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private WaterMark waterMark;


	 public RecordFloatView(Context context) {
		super(context);
			this.context = context;
			setContentView(R.layout.float_muti_button);
	        timeText = ((TextView) findViewById(R.id.time_text));
	        recordIcon = ((ImageView) findViewById(R.id.record_icon));

	        new Handler().postDelayed(new GuideTask(this), 200);

			timeText.setText("0:00");

			getController().setLayout(0, DeviceInfo.dipToPx(40,
					context), 200, 200, 2, false);

			// onShow lays the view out at posX/posY, so this replaces the 40 dp y used above.
			posY = 150;
			// 16387: current tag update, 16400: open player, 16406: recording finished
			EventBus.getInstance().register(16387, eventListener);
			EventBus.getInstance().register(16400, eventListener);
			EventBus.getInstance().register(16406, eventListener);
			windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); 
			timeText.setShadowLayer(1, 1, 1, 0x80000000);
		}

		/**
		 * Taps within 3000 ms of the last start are ignored unless stopped is set. State 1
		 * finishes, 0 or -1 starts, and any other state does nothing.
		 */
		private void toggleRecording() {
			AppLogger.logInfo("buddle","System.currentTimeMillis()-time = "+(System.currentTimeMillis()-startTime));
			if (stopped||System.currentTimeMillis()-startTime>=3000){
				if (ScrNative.getState() == 1) {
					finishRecording();
				} else if (ScrNative.getState() == 0 || ScrNative.getState() == -1) {
					startRecording();
				}
			}
		}
		
		/**
		 * Builds the 72x22 dp, non-touchable window params once, then positions the overlay. Only
		 * horizontalRatio is used, clamped to 0..1, giving x = ratio * (screen width - overlay
		 * width); y is 100 dp above the bottom. Example: density 3 and width 1080 give a 216 px
		 * overlay, so ratio 0.5 puts x at 432.
		 */
		public void updatePosition(float horizontalRatio, float verticalRatio) {
			float ratio = horizontalRatio;
			if (ratio < 0.0F) {
				ratio = 0.0F;
			}
			if (ratio > 1.0F) {
				ratio = 1.0F;
			}

			if (layoutParams == null) {
				layoutParams = new WindowManager.LayoutParams();
				layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
				layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
				layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
						| WindowManager.LayoutParams.FLAG_FULLSCREEN;
				layoutParams.format = PixelFormat.RGBA_8888;
				layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
				layoutParams.width = (int) (72.0f * Resources.getSystem()
						.getDisplayMetrics().density);
				layoutParams.height = (int) (22.0f * Resources.getSystem()
						.getDisplayMetrics().density);
			}

			// Set x and y
			layoutParams.x = (int) (ratio * (Resources.getSystem()
					.getDisplayMetrics().widthPixels - layoutParams.width));
			layoutParams.y = Resources.getSystem().getDisplayMetrics().heightPixels - DeviceInfo.dipToPx(100,
							context);
		}

		@Override
		public void onShow() {
			super.onShow();
			getController().setLayout(posX, posY, 200, 200, 2, false);
		}

		/** 保存当前录屏文件 */
		public void saveRecording() {
			AppLogger.logEvent(EventType.VideoScrStop);
			ScrNative.stopScrAsync();
			hideWaterMark();
			stopped = true;
			recordIcon.setBackgroundResource(R.drawable.widget_bg_btn_start_default);
			timeText.setText("0:00");
			File f = new File(videoInfo.filePath);
			if (f.exists()) {
				long size = f.length() / 1024 / 1024;
				if (size >= 1) {
					videoInfo.size = Long.toString(size)
							+ "MB";
				} else {
					videoInfo.size = "1MB";
				}
	
				videoInfo.duration = TimeUtils
						.formatMinutesSeconds(System.currentTimeMillis()
								- startTime);
				videoInfo.shareTag = getVideoTag();
				videoStore.insertVideo(videoInfo);
				Toaster.showToast("视频已保存到我的视频");
			}
		}
		
		@Override
		public void onClose() {
			super.onClose();
			getController().close();
		}
		
		/**
		 * updatePosition must run first so layoutParams exists for addView; failures are caught
		 * and printed.
		 */
		public void showWaterMark() {
			try {
				if (windowManager == null) {
					windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				}
				if (waterMark == null) {
					waterMark = new WaterMark(context);
				}
				updatePosition(0.0f, 0.7f);
				windowManager.addView(waterMark,layoutParams);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		public void hideWaterMark()
		{
			try {
				if (windowManager == null) {
					windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				}
				if (waterMark != null) {
					windowManager.removeView(waterMark);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/** 完成当前录屏的保存操作 */
		public void finishRecording() {
			AppLogger.logEvent(EventType.VideoScrStop);
			ScrNative.stopScrAsync();
			hideWaterMark();
			stopped = true;
			recordIcon.setBackgroundResource(R.drawable.widget_bg_btn_start_default);
			timeText.setText("0:00");
			File f = new File(videoInfo.filePath);
			if (f.exists()) {
				long size = f.length() / 1024 / 1024;
				if (size >= 1) {
					videoInfo.size = Long.toString(size)
							+ "MB";
				} else {
					videoInfo.size = "1MB";
				}
	
				videoInfo.duration = TimeUtils
						.formatMinutesSeconds(System.currentTimeMillis()
								- startTime);
				videoInfo.shareTag = getVideoTag();
				videoStore.insertVideo(videoInfo);
				Toaster.showToast("视频已保存到我的视频");
	        	Toaster.openMainActivity();     
			}
		}

		@Override
		public String getTag() {
			return null;
		}
		
		/**
		 * Returns the tag with the highest positive count. Ties go to the first one met in HashMap
		 * order. If the map is empty or all counts are 0, the default tag is returned. The streak
		 * still running is first added to lastTag's count, unless no tag has been seen.
		 */
		public String getVideoTag() {
			String tag = "com.selritra.screenrecord";
			int max = 0;
			// Folds the open streak into lastTag's count, as RecordTickTask does on a tag change.
			// Example: {a=2}, lastTag b and tagStreak 3 give {a=2, b=3}, so b is returned.
			if (!lastTag.equals("")) {
				if (tagCounts.containsKey(lastTag)) {
					tagStreak += (Integer) tagCounts.get(lastTag);
				}
				tagCounts.put(lastTag, tagStreak);
			}
			tagStreak = 0;

			Set<Map.Entry<String, Integer>> entrySet = tagCounts.entrySet();
			for (Map.Entry<String, Integer> e : entrySet) {
				if (e.getValue() > max) {
					max = e.getValue();
					tag = e.getKey();
				}
			}

			// Each saved video starts from an empty map; lastTag is left unchanged.
			tagCounts.clear();
			return tag;
		}

		public void startRecording () {

			SimpleDateFormat fileNameFormat = new SimpleDateFormat(
					"yyyyMMddHHmmss");
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");

			AppLogger.logEvent(EventType.VideoScrStart);

			// 初始化视频文件信息
			Date now = new Date(System.currentTimeMillis());

			videoInfo.fileName = fileNameFormat.format(now) + ".mp4";
			videoInfo.filePath = AppEnvironment.videoDir + "/"
					+ videoInfo.fileName;
			videoInfo.thumbPath = AppEnvironment.imageDir
					+ fileNameFormat.format(now) + ".jpg";
			videoInfo.uploadStatus =0;
			videoInfo.date = dateFormat.format(now);
			AppLogger.logInfo("bubble","video.date = "+videoInfo.date);
			if (handler == null)
				handler = new Handler();

			stopped = false;

			ScrNative.notifyDisplayChanged();
			int voiceSwitch = PreferenceStore.getInstance().getInt("voice", 1);

			recordIcon.setBackgroundResource(R.drawable.widget_bg_btn_stop);
			AppLogger.logInfo("bubble", "PreferenceHelper.15) = "+PreferenceStore.getInstance().getInt("fps",15)+"PreferenceHelper.30 = "+ PreferenceStore.getInstance().getInt("precent",50) );
			// Bitrate is fixed at 4096000, and fps and "precent" come from preferences with
			// defaults 15 and 50. A -1 result only shows a toast: the overlay and tick still
			// start, and the tick finishes the recording after 3 seconds if the state stays 0 or
			// -1.
			if (ScrNative.startRecording(videoInfo.fileName, 4096000,PreferenceStore.getInstance().getInt("fps",15), PreferenceStore.getInstance().getInt("precent",50), 0,
					context, voiceSwitch) == -1) {
				Toaster.showToast("服务启动失败,请检查是否授予root权限");
			}   
			showWaterMark();
			// A tick still queued from the last recording would run a second loop.
			handler.removeCallbacks(tickTask);
			handler.postDelayed(tickTask, 1000);
			startTime = System.currentTimeMillis();
            AppLogger.logInfo("BUDDLE","MRIYOULUZHI");
		}


		/**
		 * A release within 500 ms and under 10 px of the press point on both axes is a tap that
		 * toggles recording. A larger move drags the view to the raw point minus 64. Returning
		 * true consumes every event.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int x = 0,y = 0;
			x = (int) event.getRawX();
			y = (int) event.getRawY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = x;
				downY = y;
			    downTime = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_MOVE:
				// Example: a press at (100,100) followed by a move to (105,120) has dy 20, so the
				// view moves to (41,56).
				if (!((Math.abs(x-downX)<10)&(Math.abs(y-downY)<10))){
					posX = x - 64;
					posY = y - 64;
					getController().setLayout(posX, posY, 200, 200, 2, false);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (System.currentTimeMillis()-downTime<500){
				if ((Math.abs(x-downX)<10)&(Math.abs(y-downY)<10)){
					toggleRecording();
				}}
				break;
			default:
				break;
			}			
			return true;   
		}
}
