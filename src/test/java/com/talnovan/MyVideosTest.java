/*
 * Robolectric tests for the My videos screen (NewMyVideosActivity). Each test first writes
 * recordings through record, as a file in videoDir plus a VideoDao row. It then opens the screen
 * through open and drives it by clicks, dialogs and bus events. Last it checks the cells, the
 * widgets and the files left on disk. The grid fills in the background, so open and awaitList
 * block on StandIn.await until both the adapter and the laid-out children reach the expected
 * count, and cell is only usable after that. record, open, awaitList and cell are static so
 * PlayerTest reuses them.
 */
package com.talnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnovan.callback.EventBus;
import com.talnovan.config.AppEnvironment;
import com.talnovan.frame.activity.NewMyVideosActivity;
import com.talnovan.frame.database.VideoDao;
import com.talnovan.frame.ui.dialog.VideoInfoDialog;
import com.talnovan.service.user.VideoInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyVideosTest {

	@Before
	public void setUp() {
		// Set before AppEnvironment.init so the environment is initialised against mounted
		// external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppEnvironment.getInstance().init();
	}

	@After
	public void tearDown() {
		AppState.reset();
	}

	/** A finished recording as the float view leaves it: the file in videoDir and its row. */
	static VideoInfo record(String name) throws IOException {
		VideoInfo video = new VideoInfo();
		video.fileName = name + ".mp4";
		video.filePath = AppEnvironment.videoDir + "/" + video.fileName;
		video.thumbPath = AppEnvironment.imageDir + name + ".jpg";
		// The name needs at least 8 characters, the first eight being yyyyMMdd: "20250301101500"
		// gives "2025-03-01 10:00:00", with the time fixed at 10:00:00 whatever the rest of the
		// name says.
		video.date = name.substring(0, 4) + "-" + name.substring(4, 6) + "-" + name.substring(6, 8) + " 10:00:00";
		video.size = "2MB";
		video.duration = "1:05";
		// createNewFile is asserted true, so recording the same name twice in one test fails here
		// instead of leaving two rows for one file.
		assertTrue(new File(video.filePath).createNewFile());
		new VideoDao().insertVideo(video);
		return video;
	}

	/** Opens My videos and waits for the thumbnails of n recordings. */
	static NewMyVideosActivity open(int n) {
		NewMyVideosActivity activity = Robolectric.buildActivity(NewMyVideosActivity.class).setup().get();
		awaitList(activity, n);
		return activity;
	}

	static void awaitList(NewMyVideosActivity activity, int n) {
		GridView grid = activity.findViewById(R.id.videoList);
		// Both counts are needed: the adapter can hold n rows before the grid has laid out n
		// children, and cell() reads children.
		StandIn.await(() -> grid.getAdapter().getCount() == n && grid.getChildCount() == n);
	}

	static View cell(NewMyVideosActivity activity, int i) {
		return ((GridView) activity.findViewById(R.id.videoList)).getChildAt(i);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks dialog_btn2 of the most recent dialog, which these tests use to accept delete prompts
	 * and to close the empty-list tip.
	 */
	private static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn2).performClick();
	}

	@Test
	public void listShowsRecordingsWithRowsOnly() throws IOException {
		record("20250301101500");
		record("20250302101500");
		// A file with no VideoDao row; the list is expected to skip it, hence open(2) with three
		// files on disk.
		assertTrue(new File(AppEnvironment.videoDir, "20250303101500.mp4").createNewFile());
		// 1000 blocks in total, 300 free, 250 available: the asserted 75 is (1000 - 250) / 1000,
		// so the bar is expected to count available blocks, since free ones would give 70.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 300, 250);

		NewMyVideosActivity activity = open(2);
		// A TreeSet sorts the cell texts, so the check does not depend on the order the grid shows
		// them in.
		Set<String> rows = new TreeSet<>();
		for (int i = 0; i < 2; i++) {
			View cell = cell(activity, i);
			rows.add(text(cell, R.id.titleview) + " " + text(cell, R.id.timeview1) + " "
					+ text(cell, R.id.timeview) + " " + text(cell, R.id.statusview));
		}
		// Each entry is title, the date part of video.date, duration and the status for a
		// recording not yet uploaded (未上传).
		assertEquals("[20250301101500.mp4 2025-03-01 1:05 未上传, 20250302101500.mp4 2025-03-02 1:05 未上传]",
				rows.toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.manageTextView).getVisibility());
		assertTrue(text(activity.getWindow().getDecorView(), R.id.storageTextView).startsWith("剩余存储空间:"));
		assertEquals(75, ((ProgressBar) activity.findViewById(R.id.storageProgressBar)).getProgress());
	}

	@Test
	public void manageModeDeletesCheckedRecordingOnly() throws IOException {
		VideoInfo kept = record("20250301101500");
		VideoInfo deleted = record("20250302101500");
		NewMyVideosActivity activity = open(2);

		activity.findViewById(R.id.manageTextView).performClick();
		// Idling runs whatever the click posted before the label, now 完成, is read.
		ShadowLooper.idleMainLooper();
		assertEquals("完成", text(activity.getWindow().getDecorView(), R.id.manageTextView));
		// No grid order is assumed; the cell to delete is found by its title.
		int index = text(cell(activity, 0), R.id.titleview).equals(deleted.fileName) ? 0 : 1;
		cell(activity, index).performClick();
		assertTrue(((CheckBox) cell(activity, index).findViewById(R.id.ckbox)).isChecked());
		activity.findViewById(R.id.btn_delete_new_edit_page).performClick();
		confirm();

		GridView grid = activity.findViewById(R.id.videoList);
		// Waits for the count to drop to one before checking the disk.
		StandIn.await(() -> grid.getAdapter().getCount() == 1);
		assertFalse(new File(deleted.filePath).exists());
		assertTrue(new File(kept.filePath).exists());
		// After the delete the screen is expected back out of manage mode, with the label reset to
		// 管理 and the bottom edit bar hidden.
		assertEquals("管理", text(activity.getWindow().getDecorView(), R.id.manageTextView));
		assertEquals(View.GONE, activity.findViewById(R.id.bottom_edit_video_layout).getVisibility());
	}

	@Test
	public void cellMenuShowsInfoAndDeletesItsRecording() throws IOException {
		VideoInfo video = record("20250301101500");
		NewMyVideosActivity activity = open(1);
		View cell = cell(activity, 0);

		// toggle_icon opens the cell's own menu; picking the info entry must also close that menu.
		cell.findViewById(R.id.toggle_icon).performClick();
		cell.findViewById(R.id.popuplayout_info).performClick();
		Dialog info = ShadowDialog.getLatestDialog();
		assertTrue(info instanceof VideoInfoDialog);
		assertEquals("2MB", text(info.getWindow().getDecorView(), R.id.content_videosize));
		assertEquals(video.date, text(info.getWindow().getDecorView(), R.id.content_videodate));
		// Both sides go through File.getPath, which normalises separators, so a trailing slash in
		// either path does not fail the check.
		assertEquals(new File(AppEnvironment.videoDir).getPath(),
				new File(text(info.getWindow().getDecorView(), R.id.content_videopath)).getPath());
		assertEquals(View.GONE, cell.findViewById(R.id.menu_layout).getVisibility());
		info.dismiss();

		// The menu is opened again because choosing the info entry closed it.
		cell.findViewById(R.id.toggle_icon).performClick();
		cell.findViewById(R.id.popuplayout_delete).performClick();
		confirm();
		GridView grid = activity.findViewById(R.id.videoList);
		StandIn.await(() -> grid.getAdapter().getCount() == 0);
		assertFalse(new File(video.filePath).exists());
	}

	@Test
	public void selectAllThenBackLeavesManageModeBeforeClosing() throws IOException {
		record("20250301101500");
		record("20250302101500");
		NewMyVideosActivity activity = open(2);
		activity.findViewById(R.id.manageTextView).performClick();
		activity.findViewById(R.id.btn_selectall_new_edit_page).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(((CheckBox) cell(activity, 0).findViewById(R.id.ckbox)).isChecked());
		assertTrue(((CheckBox) cell(activity, 1).findViewById(R.id.ckbox)).isChecked());

		// The first back press only leaves manage mode, hiding checkboxes and bottom bar; only the
		// second finishes the activity, and both files survive.
		activity.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertFalse(activity.isFinishing());
		assertEquals(View.GONE, activity.findViewById(R.id.bottom_edit_video_layout).getVisibility());
		assertEquals(View.GONE, cell(activity, 0).findViewById(R.id.ckbox).getVisibility());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(2, new File(AppEnvironment.videoDir).list().length);
	}

	@Test
	public void uploadFinishedBeforeItsThumbnailLeavesTheOtherCell() throws IOException {
		VideoInfo kept = record("20250301101500");
		VideoInfo uploaded = record("20250302101500");
		List<Runnable> thumbnails = new ArrayList<>();
		// AsyncTask work is held in a list instead of run, so the upload event below reaches the
		// screen before any thumbnail task has finished.
		ShadowPausedAsyncTask.overrideExecutor(thumbnails::add);
		NewMyVideosActivity activity = Robolectric.buildActivity(NewMyVideosActivity.class).setup().get();
		// The event's first argument is the uploaded recording's fileName.hashCode(); after it
		// only the other recording is expected to remain.
		EventBus.getInstance().post(262162, uploaded.fileName.hashCode(), 0, 3);
		ShadowLooper.idleMainLooper();
		// The held thumbnail tasks run only now, then idling delivers their results; the uploaded
		// cell must not come back.
		thumbnails.forEach(Runnable::run);
		ShadowLooper.idleMainLooper();
		awaitList(activity, 1);
		assertEquals(kept.fileName, text(cell(activity, 0), R.id.titleview));
	}

	@Test
	public void uploadingRowWithNegativeProgressShowsInReview() throws IOException {
		VideoInfo video = record("20250301101500");
		// uploadStatus 1 with uploadProgress -1 is the case under test; the status cell must read
		// 审核中 (in review).
		video.uploadStatus = 1;
		video.uploadProgress = -1;
		new VideoDao().updateVideoRecord(video);
		assertEquals("审核中", text(cell(open(1), 0), R.id.statusview));
	}

	@Test
	public void closedListLeavesNoListenerOnTheBus() {
		Robolectric.buildActivity(NewMyVideosActivity.class).setup().pause().stop().destroy();
		// listenersByType is private, so it is read by reflection; a null entry would fail the
		// check, so the test expects a list for this key that has been emptied.
		Map<?, ?> listeners = ReflectionHelpers.getField(EventBus.getInstance(), "listenersByType");
		assertEquals(Collections.emptyList(), listeners.get(262165));
	}

	@Test
	public void emptyListShowsTipUntilAVideoWasSeen() throws IOException {
		NewMyVideosActivity activity = open(0);
		// With no recordings, opening the screen shows a tip dialog (还没有视频, no videos yet) and
		// hides the manage label.
		Dialog tip = ShadowDialog.getLatestDialog();
		assertTrue(tip.isShowing());
		assertEquals("还没有视频", text(tip.getWindow().getDecorView(), R.id.dialog_title));
		tip.findViewById(R.id.dialog_btn2).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.manageTextView).getVisibility());

		VideoInfo video = record("20250301101500");
		activity = open(1);
		new File(video.filePath).delete();
		// Clears the dialog record so the null check below sees only what the last open(0) shows.
		ShadowDialog.reset();
		// The list is empty again, but after a screen that had shown a recording the tip must not
		// appear.
		open(0);
		assertNull(ShadowDialog.getLatestDialog());
	}
}
