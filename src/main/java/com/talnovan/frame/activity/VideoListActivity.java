/*
 * Lists recorded .mp4 files from the video directory in a grid, with a manage mode for selecting
 * and deleting them. Each file's metadata comes from VideoDatabase on every onStart, and every
 * entry is saved back in onPause and onDestroy. The static videoList is the shared model:
 * scanVideoFiles fills it and the adapter shows it. Manage mode flips two flags on each entry,
 * selectMode (checkbox shown) and checked (selected), and then the grid is refreshed. An event
 * listener is registered under one id in onCreate and removed in onDestroy.
 */
package com.talnovan.frame.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.log.AppLogger;
import com.talnovan.log.LogEvent;
import com.talnovan.common.AppConstants;
import com.talnovan.common.event.EventBus;
import com.talnovan.common.event.EventListener;
import com.talnovan.util.DeviceUtils;
import com.talnovan.util.StorageUtils;
import com.talnovan.frame.db.VideoDatabase;
import com.talnovan.frame.ui.dialog.TipDialog;
import com.talnovan.service.model.VideoEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends Activity implements android.view.View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Static, so it outlives a single activity instance. onCreate creates it only while it is
	 * still null.
	 */
	public static List videoList;
	VideoListAdapter adapter;

	private GridView gridView;
	private ImageView backButton;
	TextView manageButton; //管理按钮
	private TextView spaceText; //剩余空间
	private ProgressBar progressBar; //剩余空间进度条	
	private Button deleteButton; //删除按钮
	private Button selectAllButton; //全选按钮

	RelativeLayout bottomBar;

	private final String pageName = "videolist";
	private VideoDatabase videoDatabase = new VideoDatabase();
	private List itemList = new ArrayList();

	/**
	 * The full frame is scaled to width by height. OPTIONS_RECYCLE_INPUT recycles the intermediate
	 * bitmap, so only the returned one is usable.
	 */
	static Bitmap createThumbnail(String path, int width, int height, int kind) {
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, kind);
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		
		return bitmap;
	}

	// 查找指定id视频对应的在list中的索引
	public int findVideoIndex(int id) {
		// An entry matches when the hash code of its file name equals id, and the first match
		// wins. With no match the method returns 100000. For example, with three entries and id
		// equal to the second name's hash, the loop breaks with i = 1.
		boolean find = false;
		int i = 0;
		for (VideoEntry video : (List<VideoEntry>) videoList) {
			String path =video.fileName;
			if (path.hashCode() == id) {
				find = true;
				break;
			}

			i++;
		}

		if (!find)
			return 100000;

		return i;
	}

	/**
	 * Only regular files whose names end with suffix are read, and only those that
	 * VideoDatabase.load accepts are kept. A missing directory is created, and the method then
	 * returns an empty list.
	 */
	public List scanVideoFiles(String dir, String suffix) { //扫描目录中的视频文件
		File file = new File(dir);
		List videos = new ArrayList();
		if (file.exists()) {
			for (File f : file.listFiles()) { //遍历目录下的所有文件
				if (f.isFile()) {
					String fileName = f.getName();
					if (fileName.endsWith(suffix)) { //只处理指定后缀的文件
						AppLogger.log("fileName", "fileName = " + fileName + " " + f.getPath());
						VideoEntry video = new VideoEntry();
						if (videoDatabase.load(fileName, video)) {
							// The manage button reads "完成" only while manage mode is on, so
							// freshly scanned entries keep their checkboxes in that mode.
							// manageButton must already be looked up before this runs.
							if (manageButton.getText().equals("完成")) {
								video.selectMode = true;
							}else {
								video.selectMode = false;
							}
							videos.add(video);
						}
					}
				}
			}
		}else{
			file.mkdirs(); //创建目录
		}
		
		return videos;
	}

	public void reloadVideos() { //重新加载视频
		// The old list object is emptied in place before the field is replaced, so anything still
		// holding that object sees it empty.
		videoList.clear();
		videoList = scanVideoFiles(AppConstants.videoDir, ".mp4");
		adapter.reset();
		// An empty result refreshes the grid here, so cells for removed videos are cleared.
		if (videoList.size() == 0) {
			adapter.notifyDataSetChanged();
		}	
		new LoadVideosTask(this).execute();
	}

	/**
	 * This sets selectMode, which decides whether each cell shows its checkbox, not whether the
	 * entry is selected.
	 */
	public void setAllChecked(boolean checked) { //设置所有视频的选择模式
		for(int i = 0; i < videoList.size(); i++) {
			((VideoEntry) videoList.get(i)).selectMode = checked;
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * All bitmaps are added first, and the grid is refreshed once afterwards.
	 */
	public void addThumbnails(Bitmap... thumbnails) { //增加缩略图
		for(Bitmap bitmap : thumbnails) {
			adapter.addThumbnail(bitmap);
		}
		adapter.notifyDataSetChanged();
	}

	EventListener eventListener = new VideoListEventListener(this);

	public void selectAll() { //全选
		for(int i = 0; i < videoList.size(); i++) {
			((VideoEntry) videoList.get(i)).checked = true;
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Files are removed by path and the list is then rebuilt from disk, so deleted entries drop
	 * out because their files are gone.
	 */
	public void deleteSelected() { //删除选中的视频
		for(int i = 0; i < videoList.size(); i++) {
			if (((VideoEntry)videoList.get(i)).checked) { //选中的视频
				AppLogger.log("videodata", "i = " + i + " name = " + ((VideoEntry)videoList.get(i)).fileName);				
				StorageUtils.deleteFile(((VideoEntry)videoList.get(i)).path);
			}
		}
		reloadVideos();
		if (videoList.size() == 0) {
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Nothing is refreshed here. Callers follow this with setAllChecked, which notifies the
	 * adapter.
	 */
	public void clearSelection() { //全部设为未选中状态
		for (int i = 0; i < videoList.size(); i++) {
			((VideoEntry)videoList.get(i)).checked = false;
		}
	}

	boolean editMode = false; //是否为编辑状态

	@Override
	public void onClick(View view) {
		switch (view.getId()) { //视频列表点击事件处理
		case R.id.video_back: // 返回按钮
			finish();
			break;

		// The bottom bar's visibility is the edit-mode state. Leaving clears both checked and
		// selectMode, and entering shows checkboxes on every entry.
		case R.id.video_mgr:
			if (bottomBar.getVisibility() == View.VISIBLE) { //底部栏可见，表示当前为编辑状态
				clearSelection(); //本次取消所有选中状态
				manageButton.setText("管理"); //按钮文字设为管理
				bottomBar.setVisibility(View.GONE); //隐藏底部栏
				setAllChecked(false);
				editMode = false;
			}else if (bottomBar.getVisibility() == View.GONE || bottomBar.getVisibility() == View.INVISIBLE){
				manageButton.setText("完成"); //按钮文字设为完成
				bottomBar.setVisibility(View.VISIBLE);
				editMode = true;
				setAllChecked(true); //进入编辑状态后显示所有视频的复选框
			}
			break;

		case R.id.selectall: //全选按钮
			selectAll();//设置全部选中状态
			break;

		// Deletion runs only through the dialog's button listeners, not directly from this click.
		case R.id.delete: //删除按钮
			AppLogger.logEvent(LogEvent.VideoDelete);
			TipDialog dialog = new TipDialog(this);
			dialog.setTitleText("");
			dialog.setBodyText("是否删除所选择的视频?");
			dialog.setNegativeButton("取消", new CancelDeleteListener(this));

			dialog.setPositiveButton("删除", new ConfirmDeleteListener(this));
			dialog.show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_videolist);
		adapter = new VideoListAdapter(this, this);
		gridView = (GridView)findViewById(R.id.video_gridview);
		backButton = (ImageView)findViewById(R.id.video_back);
		manageButton = (TextView)findViewById(R.id.video_mgr);
		spaceText = (TextView)findViewById(R.id.storage_left);
		progressBar = (ProgressBar)findViewById(R.id.storage_status);
		DeviceUtils.initDisplay(this);
		bottomBar = (RelativeLayout)findViewById(R.id.bottom_bar);
		deleteButton = (Button)findViewById(R.id.delete);
		selectAllButton = (Button)findViewById(R.id.selectall);
		manageButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		spaceText.setText("剩余空间:" + StorageUtils.getFreeSpace());
		progressBar.setProgress(StorageUtils.getUsedPercent());
		// Only the first instance creates the list. Later instances reuse the static one.
		if (videoList == null) {
			videoList = new ArrayList();
		}

		gridView.setAdapter(adapter);
		// Registered with the same id and listener object that onDestroy unregisters.
		EventBus.getInstance().register(16390, eventListener);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Every entry is written back so that flags such as checked and selectMode persist.
		for(VideoEntry video : (List<VideoEntry>) videoList) {
			videoDatabase.save(video);
		}
		EventBus.getInstance().unregister(16390, eventListener);
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { //底部栏显示时按返回键退出编辑状态
		// Back while editing leaves edit mode instead of finishing the activity, because
		// super.onKeyDown is not called on this path.
		if (keyCode == KeyEvent.KEYCODE_BACK && bottomBar.getVisibility() == View.VISIBLE) {
			clearSelection();
			manageButton.setText("管理");
			bottomBar.setVisibility(View.GONE);
			setAllChecked(false);
			editMode = false;
		}else {
			return super.onKeyDown(keyCode, event);
		}

		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppLogger.log("database", "onPause list");
		for(VideoEntry video : (List<VideoEntry>) videoList) {
			videoDatabase.save(video);
		}
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		// The list is rebuilt before super.onStart on each start. By then onCreate has set up
		// manageButton and the adapter that reloadVideos needs.
		reloadVideos();
		super.onStart();
	}
}
