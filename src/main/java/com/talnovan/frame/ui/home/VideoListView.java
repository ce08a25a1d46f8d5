/*
 * Shows the user's videos in two grids: local recordings scanned from AppEnvironment.videoDir into
 * the static videoItems list, with thumbnails built by ThumbnailLoadTask, and server records
 * fetched page by page into videoAdapter. onResume is the reload path: it clears the local list
 * and bitmaps, rescans, starts thumbnail loading and requests the server list, and several
 * callbacks and bus messages end by calling it again. Manage mode, toggled by the manageText
 * label, shows check boxes on both grids, and the delete button confirms in a dialog before
 * deleteSelected removes checked files and server records. initViews must run before onResume,
 * which uses the views and adapters it creates.
 */
package com.talnovan.frame.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;
import com.talnovan.config.PreferenceStore;
import com.talnovan.callback.Callback;
import com.talnovan.callback.EventBus;
import com.talnovan.event.AppLogger;
import com.talnovan.event.EventType;
import com.talnovan.frame.activity.NewMyVideosActivity;
import com.talnovan.frame.activity.VideoDetailActivity;
import com.talnovan.frame.database.VideoDao;
import com.talnovan.frame.ui.dialog.LoadingDialog;
import com.talnovan.frame.ui.dialog.TipDialog;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.net.http.StringCallback;
import com.talnovan.service.api.ServiceApi;
import com.talnovan.service.logic.UserManager;
import com.talnovan.service.user.VideoInfo;
import com.talnovan.service.user.VideoItem;
import com.talnovan.ui.widget.LongGridView;
import com.talnovan.util.FileUtils;
import com.talnovan.util.StringHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.lorralix.view.manager.ManagedView;

public class VideoListView extends ManagedView implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private LongGridView videoGrid;
	private LongGridView thumbnailGrid;
	private ImageView backButton;
	TextView manageText;
	RelativeLayout manageBar;
	private TextView storageText;
	private ProgressBar storageBar;
	private Button selectAllButton;
	private Button deleteButton;
	private ScrollView scrollView;
	private TextView emptyTipView;
	private TipDialog tipDialog;
	LoadingDialog loadingDialog;
	TextView footerText;
	ThumbnailAdapter thumbnailAdapter;
	VideoItemAdapter videoAdapter;
	private final String listTag = "videolist";
	/**
	 * Static, so it is shared across instances and read directly by the adapters, event listener
	 * and thumbnail task; it stays null until the first onResume creates it.
	 */
	public static List videoItems;
	private Handler handler;
	/**
	 * Page number sent with every record-list request, 20 records per page.
	 */
	int pageIndex = 1;
	private VideoDao videoInfoReader = new VideoDao();
	/**
	 * Preference key: true or unset means no video has been listed yet, so the empty tip may show;
	 * it is set false once a local scan or a server response finds videos.
	 */
	public static String emptyKey = "isEmpty";

	Context context;
	public VideoListView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Registered for five message types in initViews and unregistered in onDetachedFromWindow.
	 */
	Callback eventListener = new VideoListEventListener(this);

	/**
	 * 获取用户信息回调
	 */
	StringCallback userInfoCallback = new UserInfoCallback(this);

	/**
	 * 视频列表回调
	 */
	JsonApiCallback videoListCallback = new VideoListResponseHandler(this);

	JsonApiCallback deleteRecordsCallback = new DeleteRecordsCallback(this);

	/**
	 * 解析视频列表JSON数据
	 */
	public static ArrayList parseVideoList(JSONObject videoList) {
		// Returns null, not an empty list, when "data" is absent or empty. An exception mid-loop,
		// such as a non-object element leaving videoJsonItem null, is printed and the items parsed
		// so far are returned.
		ArrayList videos = null;
		try {
			JSONArray data = videoList.optJSONArray("data");

			if (data != null && data.length() > 0) {
				videos = new ArrayList();
				for (int i = 0; i < data.length(); i++) {
					VideoItem video = new VideoItem();
					JSONObject videoJsonItem = data.optJSONObject(i);
					// Missing keys fall back to 0 or an empty string rather than failing.
					video.id = videoJsonItem.optInt("id", 0);
					video.thumbnail = videoJsonItem.optString("thumbnail", "");
					video.description = videoJsonItem.optString("description", "");
					video.duration = videoJsonItem.optString("duration", "");
					video.subject = videoJsonItem.optString("subject", "");
					video.playNumber = videoJsonItem.optString("play_number", "");
					video.userAvatar = videoJsonItem.optString("user_avatar", "");
					video.videoId = videoJsonItem.optInt("video_id", 0);
					video.createTime = videoJsonItem.optInt("create_time", 0);
					videos.add(video);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return videos;
	}

	static Bitmap createThumbnail(String filePath, int width, int height,
			int kind) {
		// Takes one frame from the video, then scales and crops it to width by height, recycling
		// the full frame; kind goes straight to createVideoThumbnail, and a null frame gives a
		// null result.
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, kind);
		return ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

	/**
	 * Matches the hashCode of the file name against nameHash. Returns 100000 when nothing matches.
	 * Callers act only when size > index, so the miss is ignored while the list holds fewer than
	 * 100000 entries.
	 */
	public int findVideoIndex(int nameHash) {
		boolean find = false;
		int i;
		for (i = 0; i < videoItems.size(); i++) {
			VideoInfo info = (VideoInfo) videoItems.get(i);
			// Compares hash codes only, so two names with the same hashCode resolve to the first
			// of them.
			if (info.fileName.hashCode() == nameHash) {
				find = true;
				break;
			}
		}
		return find ? i : 100000;
	}

	// 扫描视频文件
	public List scanVideoFiles(String filePath, String fileType, List fileList) {
		List flist = new ArrayList();
		File file = new File(filePath);
		if (file.exists()) {
			for (File f : file.listFiles()) {// 当前文件夹下的所有文件
				if (f.isFile()) {// 是一个文件
					String fileName = f.getName();
					// fileType is matched as a case-sensitive suffix, so ".MP4" files are not
					// listed.
					if (fileName.endsWith(fileType)) {// 视频文件
						AppLogger.logInfo("fileName", "fileName = " + fileName
								+ " " + f.getPath());
						VideoInfo videoInfo = new VideoInfo();
						// Files whose loadVideo call returns false are left out.
						if (videoInfoReader.loadVideo(fileName, videoInfo)) {
							// New entries copy the current mode: check boxes show when manageText
							// reads "完成", the label manage mode sets.
							if (manageText.getText().equals("完成")) {
								videoInfo.showCheck = true;
							} else {
								videoInfo.showCheck = false;
							}
							// Entries are appended to the fileList argument; onResume passes
							// videoItems.
							fileList.add(videoInfo);
						}
					}
				}
			}
		} else {
			file.mkdirs();
		}
		return flist;
	}

	@Override
	public void initViews() {
		super.initViews();
		this.setContentView(R.layout.new_videolist_view);
		// Both adapters are created before their grids are bound, and onResume later depends on
		// them.
		thumbnailAdapter = new ThumbnailAdapter(this, context);
		videoAdapter = new VideoItemAdapter(this, context);
		videoGrid = (LongGridView) findViewById(R.id.videoGrid);
		videoGrid.setOnItemClickListener(this);
		videoGrid.setAdapter(videoAdapter);
		thumbnailGrid = (LongGridView) findViewById(R.id.videoList);
		backButton = (ImageView) findViewById(R.id.backImageView);
		manageText = (TextView) findViewById(R.id.manageTextView);
		storageText = (TextView) findViewById(R.id.storageTextView);
		storageBar = (ProgressBar) findViewById(R.id.storageProgressBar);
		manageBar = (RelativeLayout) findViewById(R.id.bottom_edit_video_layout);
		deleteButton = (Button) findViewById(R.id.btn_delete_new_edit_page);
		selectAllButton = (Button) findViewById(R.id.btn_selectall_new_edit_page);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		emptyTipView = (TextView) findViewById(R.id.emptyTextView);
		footerText = (TextView) findViewById(R.id.footerText);

		scrollView.setOnTouchListener(new MenuCloseTouchListener(this));
		manageText.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		storageText.setText("剩余存储空间:" + FileUtils.getStorageUsage());
		storageBar.setProgress(FileUtils.getStorageUsedPercent());
		thumbnailGrid.setAdapter(thumbnailAdapter);

		// 注册消息
		EventBus.getInstance().register(16390, eventListener);
		EventBus.getInstance().register(16401, eventListener);
		EventBus.getInstance().register(262162, eventListener);
		EventBus.getInstance().register(262164, eventListener);
		EventBus.getInstance().register(262165, eventListener);// 刷新列表
		((Activity) this.getContext()).getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	/**
	 * Called on the main thread from ThumbnailLoadTask's progress updates; each call appends to
	 * the adapter and refreshes the grid, so cells appear one by one.
	 */
	public void addThumbnails(Bitmap... values) {
		for (Bitmap bitmap : values) {
			thumbnailAdapter.addBitmap(bitmap);
		}
		thumbnailAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	public void selectAll() {
		// Checks every local entry and every server item; clearSelection, by contrast, touches
		// only the local entries.
		for (int i = 0; i < videoItems.size(); i++) {
			VideoInfo info = (VideoInfo) videoItems.get(i);
			info.checked = true;
		}
		thumbnailAdapter.notifyDataSetChanged();
		for (int i = 0; i < videoAdapter.getCount(); i++) {
			VideoItem item = videoAdapter.getVideo(i);
			item.checked = true;
		}
		videoAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Created on first use; later calls clear and refill the same list.
		if (videoItems == null) {
			videoItems = new ArrayList();
		}
		if (handler == null) {
			handler = new Handler();
		}
		// Clearing both lists together keeps bitmap i paired with entry i before the new scan and
		// thumbnail task refill them.
		videoItems.clear();
		thumbnailAdapter.clearBitmaps();
		scanVideoFiles(AppEnvironment.videoDir, ".mp4", videoItems);
		// With no local files only the grid is refreshed; the empty tip then depends on the login
		// branch below.
		if (videoItems.size() == 0) {
			thumbnailAdapter.notifyDataSetChanged();
		} else {
			manageText.setVisibility(View.VISIBLE);
			emptyTipView.setVisibility(View.VISIBLE);
			PreferenceStore.getInstance().putBoolean(emptyKey, false);
			PreferenceStore.getInstance().commit();
			// Each reload starts a fresh task over a copy of the new entries.
			new ThumbnailLoadTask(this).execute();
		}
		// Logged-in users get the server list, and videoListCallback decides on the empty tip;
		// otherwise the tip shows while emptyKey is true or unset.
		if (UserManager.getInstance().isLoggedIn()) {
			ServiceApi.getInstance().getUserRecordList(
					String.valueOf(UserManager.getInstance().getCurrentUid()),
					String.valueOf(pageIndex), String.valueOf(20),
					videoListCallback);
		} else {
			if (PreferenceStore.getInstance().getBoolean(emptyKey, true)) {
				showEmptyTip();
			}
		}
	}

	/**
	 * Deletes the checked local files, then sends the checked server ids joined by commas: ids 12
	 * and 34 give "12,34". The request is sent even when nothing is checked. deleteRecordsCallback
	 * refetches the list once the server answers.
	 */
	public void deleteSelected() {
		for (int i = 0; i < videoItems.size(); i++) {
			VideoInfo info = (VideoInfo) videoItems.get(i);
			if (info.checked) {
				AppLogger.logInfo("videodata",
						"i = " + i + " name = " + ((VideoInfo) videoItems.get(i)).fileName);
				// Only the files are removed here; their entries leave videoItems when onResume
				// rescans at the end.
				FileUtils.deleteRecursively(((VideoInfo) videoItems.get(i)).filePath);
			}
		}
		String videoIds = "";
		for (int i = 0; i < videoAdapter.getCount(); i++) {
			VideoItem item = videoAdapter.getVideo(i);
			if (item.checked) {
				if (!StringHelper.isBlank(videoIds)) {
					videoIds += ",";
				}
				videoIds += videoAdapter.getVideo(i).videoId;
			}
		}
		ServiceApi.getInstance().deleteRecords(videoIds, deleteRecordsCallback);
		// The rescan runs right after the request is sent, not after it answers, so local entries
		// refresh at once while server items wait for deleteRecordsCallback.
		onResume();
	}

	public void clearSelection() {
		// Unchecks only local entries; server items keep their checked flag until the next
		// response replaces them.
		for (int i = 0; i < videoItems.size(); i++) {
			VideoInfo info = (VideoInfo) videoItems.get(i);
			info.checked = false;
		}
	}

	/**
	 * Read by handleBack; while true, back only closes cell menus instead of being consumed.
	 */
	public static boolean isBusy = false;

	@Override
	public String getTag() {
		return listTag;
	}

	@Override
	public boolean handleBack() {
		// consume is true only in the last branch; the other branches exit manage mode or post
		// 262163 and return false.
		boolean consume = false;
		if (manageBar.getVisibility() == View.VISIBLE) {
			clearSelection();
			manageText.setText("管理");
			manageBar.setVisibility(View.GONE);
			setPrepareCheck(false);
			EventBus.getInstance().post(262163, 0, 0, "");
		} else if (isBusy) {
			EventBus.getInstance().post(262163, 0, 0, "");
		} else {
			consume = true;
		}
		return consume;
	}

	public void showEmptyTip() {
		TipDialog dialog;
		dialog = tipDialog;
		// Does nothing while the tip is already showing; the dialog is built once and reused, so
		// later calls only show it again.
		if (dialog == null || !dialog.isShowing()) {
			if (tipDialog == null) {
				dialog = new TipDialog(context);
				tipDialog = dialog;
				dialog.setBodyText(AppEnvironment
						.getStringRes(R.string.empty_tip_2));
				tipDialog.setTitleText(AppEnvironment
						.getStringRes(R.string.empty_tip_1));
				tipDialog.showRightButton(
						AppEnvironment.getStringRes(R.string.i_known),
						new DialogDismissListener(this));
			}
			tipDialog.show();
		}

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backImageView:
			((NewMyVideosActivity) this.getController()).finish();
			break;
		case R.id.manageTextView:
			// The label toggles between "管理" and "完成"; scanVideoFiles reads it to decide whether
			// new entries show check boxes.
			if ((manageBar.getVisibility() == View.VISIBLE)) {

				clearSelection();
				manageText.setText("管理");
				manageBar.setVisibility(View.GONE);
				setPrepareCheck(false);
			} else if (manageBar.getVisibility() == View.GONE
					|| manageBar.getVisibility() == View.INVISIBLE) {

				manageText.setText("完成");
				manageBar.setVisibility(View.VISIBLE);
				setPrepareCheck(true);
			}
			break;
		case R.id.btn_delete_new_edit_page:
			AppLogger.logEvent(EventType.VideoDelete);
			TipDialog dialog = new TipDialog(context);
			dialog.setTitleText("");
			dialog.setBodyText("\n是否删除所选择的视频?");
			dialog.showLeftButton("取消", new CancelDeleteListener(this));
			dialog.showRightButton("删除", new ConfirmDeleteListener(this));
			dialog.show();
			break;
		case R.id.btn_selectall_new_edit_page:
			selectAll();
			break;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removes eventListener so bus messages stop reaching a detached view.
		EventBus.getInstance().unregister(16390, eventListener);
		EventBus.getInstance().unregister(8193, eventListener);
		EventBus.getInstance().unregister(8194, eventListener);
		EventBus.getInstance().unregister(16401, eventListener);
		EventBus.getInstance().unregister(262162, eventListener);
		EventBus.getInstance().unregister(262164, eventListener);
		EventBus.getInstance().unregister(262165, eventListener);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Only videoGrid has this listener, so position indexes videoAdapter, not videoItems.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(getContext(), VideoDetailActivity.class);
		// The detail screen gets the server videoId under "video_id", not the list position.
		intent.putExtra("video_id", videoAdapter.getVideo(position).videoId);
		getContext().startActivity(intent);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	public void setPrepareCheck(boolean check) {
		// Shows or hides check boxes on both grids without changing checked flags; callers clear
		// the selection separately.
		for (int i = 0; i < videoItems.size(); i++) {
			VideoInfo info = (VideoInfo) videoItems.get(i);
			info.showCheck = check;
		}
		thumbnailAdapter.notifyDataSetChanged();
		for (int i = 0; i < videoAdapter.getCount(); i++) {
			VideoItem item = videoAdapter.getVideo(i);
			item.showCheck = check;
		}
		videoAdapter.notifyDataSetChanged();

	}
}
