/*
 * Robolectric tests of VideoPlayerActivity, reached as a user would reach it. play records a file,
 * opens My videos through MyVideosTest's helpers, taps the cell and starts the player from the
 * intent that tap produced. ShadowMediaPlayer's create listener keeps the newest MediaPlayer in
 * player. Media info registered per file gives it a duration, so tests advance the looper clock to
 * move playback and then read the labels. tearDown destroys controller, so every test must go
 * through play before it ends.
 */
package com.talnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talnovan.config.AppEnvironment;
import com.talnovan.frame.activity.NewMyVideosActivity;
import com.talnovan.frame.activity.VideoPlayerActivity;
import com.talnovan.service.user.VideoInfo;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	private ActivityController<VideoPlayerActivity> controller;
	/**
	 * Reassigned on each MediaPlayer creation, so it holds the newest one.
	 */
	private MediaPlayer player;
	/**
	 * Kept so a test can resume My videos after the player closes.
	 */
	private ActivityController<NewMyVideosActivity> list;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppEnvironment.getInstance().init();
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
	}

	@After
	public void tearDown() {
		controller.destroy();
		ShadowLooper.idleMainLooper();
		AppState.reset();
	}

	/** Taps the recording in My videos and opens the player it asks for, as 65 s of 720x1280 video. */
	private VideoPlayerActivity play(VideoInfo video) {
		list = Robolectric.buildActivity(NewMyVideosActivity.class).setup();
		MyVideosTest.awaitList(list.get(), 1);
		MyVideosTest.cell(list.get(), 0).performClick();
		// Pauses the list, as the player covering it would, then takes the intent the tap started.
		list.pause();
		Intent intent = shadowOf(list.get()).getNextStartedActivity();
		assertEquals(0, intent.getIntExtra("videotype", -1));
		// 65000 ms duration, shown as 1:05, and a 100 ms preparation delay, which the idle below
		// covers.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.filePath), new ShadowMediaPlayer.MediaInfo(65000, 100));
		controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
		VideoPlayerActivity activity = controller.get();
		// The size callback is invoked by hand with a portrait 720x1280 frame before playback is
		// checked.
		activity.onVideoSizeChanged(player, 720, 1280);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(player.isPlaying());
		return activity;
	}

	private static String text(VideoPlayerActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Lets the progress timer read the player and the handler show it. */
	private static void tick() throws InterruptedException {
		// Thread.sleep passes wall-clock time, which idling the looper does not; the idle then
		// runs what the timer posted.
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void playsRecordingAndDeleteRemovesIt() throws Exception {
		VideoInfo video = MyVideosTest.record("20250301101500");
		VideoPlayerActivity activity = play(video);
		// Two seconds of looper time move the player's position to 2000 ms, read back as 0:02.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		tick();
		assertEquals("1:05", text(activity, R.id.tv_ctrl_overall_time));
		assertEquals("0:02", text(activity, R.id.tv_ctrl_current_time));
		assertEquals(View.GONE, activity.findViewById(R.id.iv_share).getVisibility());

		// The settings icon opens the delete entry; confirming removes the file and finishes the
		// player.
		activity.findViewById(R.id.iv_rec_video_set).performClick();
		activity.findViewById(R.id.iv_rec_video_set_selected).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn2).performClick();
		assertFalse(new File(video.filePath).exists());
		assertTrue(activity.isFinishing());
		// Resuming the paused list must reload it without the deleted recording.
		list.resume();
		MyVideosTest.awaitList(list.get(), 0);
	}

	@Test
	public void aNewIntentPlaysItsRecordingAndOneWithoutARecordingOpens() throws Exception {
		// A player opened with an empty intent must set up and be destroyed without failing,
		// before the real playback below.
		Robolectric.buildActivity(VideoPlayerActivity.class, new Intent()).setup().destroy();
		VideoPlayerActivity activity = play(MyVideosTest.record("20250301101500"));
		VideoInfo next = MyVideosTest.record("20250301101600");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(next.filePath), new ShadowMediaPlayer.MediaInfo(30000, 100));
		// The new intent carries the next recording as the video extra; the player must switch its
		// data source to that file and play it.
		controller.newIntent(new Intent().putExtra("videotype", 0).putExtra("video", next));
		activity.onVideoSizeChanged(player, 720, 1280);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(DataSource.toDataSource(next.filePath), shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());
	}

	@Test
	public void pauseSeekAndControlsThatHide() throws Exception {
		VideoPlayerActivity activity = play(MyVideosTest.record("20250301101500"));
		View bars = activity.findViewById(R.id.player_bottom_controller);
		// After 5 s of looper time without touches the bottom controls must be hidden; a tap on
		// the surface brings them back.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(View.GONE, bars.getVisibility());
		activity.findViewById(R.id.video_surface).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, bars.getVisibility());

		activity.findViewById(R.id.btn_ctrl_play).performClick();
		assertFalse(player.isPlaying());
		tick();
		SeekBar seekBar = activity.findViewById(R.id.seek_bar);
		// Calls the SeekBar listener with fromUser true and then stops tracking, as a drag to
		// 30000 and release would; progress is in ms, so it reads 0:30.
		activity.onProgressChanged(seekBar, 30000, true);
		activity.onStopTrackingTouch(seekBar);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		tick();
		assertEquals("0:30", text(activity, R.id.tv_ctrl_current_time));
		assertEquals(30000, seekBar.getProgress());
		// A second click on the same button resumes playback.
		activity.findViewById(R.id.btn_ctrl_play).performClick();
		assertTrue(player.isPlaying());
	}
}
