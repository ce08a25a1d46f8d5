/*
 * Drives the screen-recording flow under Robolectric. MainActivity's record tab starts
 * OverlaysService, and the tests tap or drag its floating RecordFloatView window with synthetic
 * MotionEvents. They then check ScrNative's state, the WaterMark window, toasts and the rows
 * VideoDao saved. The service controller field is shared by the helpers and destroyed in tearDown,
 * which also stops a recorder still in state 1 before AppState.reset runs. Tests that stop a
 * recording first sleep three real seconds, since a tap within three seconds of the start is
 * ignored.
 */
package com.talnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.talnovan.callback.EventBus;
import com.talnovan.config.AppEnvironment;
import com.talnovan.frame.OverlaysService;
import com.talnovan.frame.activity.MainActivity;
import com.talnovan.frame.database.VideoDao;
import com.talnovan.frame.ui.floatui.RecordFloatView;
import com.talnovan.frame.ui.floatui.WaterMark;
import com.talnovan.recorder.ScrNative;
import com.talnovan.service.user.VideoInfo;
import com.talnovan.util.FileUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {

	/**
	 * Controller of the service the current test started, destroyed by tearDown. A test that
	 * destroys it itself sets it to null so it is not destroyed a second time.
	 */
	private ServiceController<OverlaysService> service;

	@Before
	public void setUp() {
		// Each test begins with external storage reported as mounted;
		// StartTest.missingSdCardShowsTip covers the removed case.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() throws Exception {
		if (service != null) {
			service.destroy();
		}
		// A recorder left in state 1 is stopped and waited for here, so the next test starts with
		// ScrNative in state 0.
		if (ScrNative.getState() == 1) {
			ScrNative.stopScrAsync();
			waitIdle();
		}
		AppState.reset();
	}

	private MainActivity openRecordTab() {
		// setup() creates, starts and resumes the activity; idling the main looper then runs
		// whatever it posted before the test clicks anything.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		return main;
	}

	private OverlaysService startService() {
		// Only create() is called, so the float view must already exist after onCreate for
		// getViewAt(0) to find it.
		service = Robolectric.buildService(OverlaysService.class).create();
		ShadowLooper.idleMainLooper();
		return service.get();
	}

	private List<View> windows() {
		// Robolectric's shadow of the application's WindowManager lists every view added to it, so
		// overlay windows can be checked.
		WindowManager wm = (WindowManager) AppEnvironment.application.getSystemService(Context.WINDOW_SERVICE);
		return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
	}

	private boolean showsWaterMark() {
		for (View view : windows()) {
			if (view instanceof WaterMark) {
				return true;
			}
		}
		return false;
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now and the meta state is 0; the event is recycled
		// once dispatched.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static void tap(View view) {
		// A down and an up at the same point with no move in between counts as a tap;
		// dragMovesWindowWithoutRecording adds a move to get a drag instead.
		touch(view, MotionEvent.ACTION_DOWN, 20, 20);
		touch(view, MotionEvent.ACTION_UP, 20, 20);
		// Runs the click work the float view posted, so the recorder state can be asserted right
		// after.
		ShadowLooper.idleMainLooper();
	}

	/** Waits for the recorder's asynchronous stop. */
	private static void waitIdle() throws InterruptedException {
		// Polls every 20 ms at most 100 times, about two seconds, and returns as soon as the state
		// leaves 1. It never fails on its own; the caller's assertion does.
		for (int i = 0; i < 100 && ScrNative.getState() == 1; i++) {
			Thread.sleep(20);
		}
	}

	private static String toastText() {
		// Null when no toast was shown; otherwise the text of tv_msg in the toast's custom view.
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null
				: ((TextView) toast.getView().findViewById(R.id.tv_msg)).getText().toString();
	}

	@Test
	public void startOnRecordTabRunsOverlayServiceWithFloatView() {
		MainActivity main = openRecordTab();
		// The start button sends a service intent and finishes the activity; Robolectric records
		// the intent instead of starting the service.
		main.findViewById(R.id.button_start_video).performClick();
		Intent started = shadowOf(main).getNextStartedService();
		assertEquals(OverlaysService.class.getName(), started.getComponent().getClassName());
		assertTrue(main.isFinishing());

		// The service is built from the recorded intent, so it gets whatever the activity put in
		// it.
		service = Robolectric.buildService(OverlaysService.class, started).create();
		ShadowLooper.idleMainLooper();
		OverlaysService overlays = service.get();
		assertEquals(1, overlays.getViewCount());
		RecordFloatView floatView = (RecordFloatView) overlays.getViewAt(0);
		// The float view's parent is the window actually added to the WindowManager, and its timer
		// reads 0:00 before any recording.
		assertTrue(windows().contains(floatView.getParent()));
		assertEquals("0:00", ((TextView) floatView.findViewById(R.id.time_text)).getText().toString());

		service.destroy();
		service = null;
		// Destroying the service removes that window.
		assertFalse(windows().contains(floatView.getParent()));
	}

	@Test
	public void qualityButtonsAndVoiceToggleStorePreferences() {
		MainActivity main = openRecordTab();
		SharedPreferences prefs = main.getSharedPreferences("selritra_share_preference", 0);
		main.findViewById(R.id.high_bitrate_button).performClick();
		// The high preset stores 30 fps and 85 percent; the low preset stores 15 and 50, the same
		// values StartTest finds as start-up defaults.
		assertEquals(30, prefs.getInt("fps", 0));
		assertEquals(85, prefs.getInt("precent", 0));
		main.findViewById(R.id.low_bitrate_button).performClick();
		assertEquals(15, prefs.getInt("fps", 0));
		assertEquals(50, prefs.getInt("precent", 0));

		main.findViewById(R.id.allow_voice).performClick();
		// The default of 1 makes a missing key fail; one click stores 0.
		assertEquals(0, prefs.getInt("voice", 1));
	}

	@Test
	public void quitStopsServiceAndClosesActivities() {
		MainActivity main = openRecordTab();
		// The quit button stops OverlaysService through the application and finishes the activity.
		main.findViewById(R.id.tips_finish).performClick();
		Intent stopped = shadowOf(main.getApplication()).getNextStoppedService();
		assertEquals(OverlaysService.class.getName(), stopped.getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void tappingFloatViewTwiceSavesRecording() throws Exception {
		RecordFloatView floatView = (RecordFloatView) startService().getViewAt(0);
		View window = (View) floatView.getParent();

		// The first tap starts the recorder (state 1) and adds a WaterMark window.
		tap(window);
		assertEquals(1, ScrNative.getState());
		assertTrue(showsWaterMark());

		// The real three-second sleep gets past the rule that ignores an early second tap. The
		// extra looper second runs the timer refresh, so the text reads 0:03.
		Thread.sleep(3000);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("0:03", ((TextView) floatView.findViewById(R.id.time_text)).getText().toString());

		// The second tap stops the recorder asynchronously. Once it is idle, the watermark is
		// gone, the saved toast shows and MainActivity is started again.
		tap(window);
		waitIdle();
		assertEquals(0, ScrNative.getState());
		assertFalse(showsWaterMark());
		assertEquals("视频已保存到我的视频", toastText());
		Intent main = shadowOf(AppEnvironment.application).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

		// Exactly one row: fileName is relative to videoDir and filePath resolves to the same
		// file. The duration matches the timer's 0:03. The share tag is the app's own package,
		// because no app on top was reported.
		List<?> rows = new VideoDao().getAllVideos();
		assertEquals(1, rows.size());
		VideoInfo row = (VideoInfo) rows.get(0);
		File file = new File(AppEnvironment.videoDir, row.fileName);
		assertTrue(file.isFile());
		assertEquals(file, new File(row.filePath).getAbsoluteFile());
		assertEquals("1MB", row.size);
		assertEquals("0:03", row.duration);
		assertEquals(0, row.uploadStatus);
		assertEquals("com.selritra.screenrecord", row.shareTag);
	}

	@Test
	public void tapWithinThreeSecondsOfStartIsIgnored() {
		RecordFloatView floatView = (RecordFloatView) startService().getViewAt(0);
		tap((View) floatView.getParent());
		// The second tap comes immediately, so it is ignored: the recorder stays in state 1 and no
		// row is written.
		tap((View) floatView.getParent());
		assertEquals(1, ScrNative.getState());
		assertTrue(new VideoDao().getAllVideos().isEmpty());
	}

	@Test
	public void recorderGoingIdleFinishesRecordingTaggedWithTheAppOnTop() throws Exception {
		RecordFloatView floatView = (RecordFloatView) startService().getViewAt(0);
		tap((View) floatView.getParent());
		// Posting 16387 with a package name makes the finished recording carry that package as its
		// shareTag.
		EventBus.getInstance().post(16387, 0, 0, "com.example.game");
		ShadowLooper.idleMainLooper();
		// The recorder is stopped directly, not by a tap, so the app only sees it go idle.
		ScrNative.stopScrAsync();
		waitIdle();

		// One looper second after the stop no row exists yet. After three more real seconds and
		// another looper second, one row exists, tagged with the posted package.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(new VideoDao().getAllVideos().isEmpty());
		Thread.sleep(3000);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		List<?> rows = new VideoDao().getAllVideos();
		assertEquals(1, rows.size());
		assertEquals("com.example.game", ((VideoInfo) rows.get(0)).shareTag);
	}

	@Test
	public void recorderThatCannotStartSaysSo() {
		RecordFloatView floatView = (RecordFloatView) startService().getViewAt(0);
		// With the video folder deleted the recorder cannot start: the state stays 0 and the
		// failure toast is shown.
		FileUtils.deleteRecursively(AppEnvironment.videoDir);
		tap((View) floatView.getParent());
		assertEquals(0, ScrNative.getState());
		assertEquals("服务启动失败,请检查是否授予root权限", toastText());
	}

	@Test
	public void dragMovesWindowWithoutRecording() {
		RecordFloatView floatView = (RecordFloatView) startService().getViewAt(0);
		View window = (View) floatView.getParent();
		touch(window, MotionEvent.ACTION_DOWN, 20, 20);
		touch(window, MotionEvent.ACTION_MOVE, 300, 400);
		touch(window, MotionEvent.ACTION_UP, 300, 400);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
		// A move of 280 by 380 pixels from the down point puts the window at 236,336 through
		// RecordFloatView's drag arithmetic. An up after a move is not a tap, so nothing records.
		assertEquals(236, params.x);
		assertEquals(336, params.y);
		assertEquals(0, ScrNative.getState());
	}

	@Test
	public void guideMaskShowsOnFirstStartOnly() {
		OverlaysService overlays = startService();
		int windowsAfterFirst = windows().size();
		// On the first start, one extra window appears within 200 ms of looper time and the
		// guide-mask flag is stored as true. The second start, with the flag already set, adds no
		// window.
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals(windowsAfterFirst + 1, windows().size());
		assertTrue(overlays.getSharedPreferences("selritra_share_preference", 0)
				.getBoolean("ic_guide_mask_floatvideo", false));

		// startService replaces the field, so tearDown destroys the second service.
		service.destroy();
		startService();
		int windowsAfterSecond = windows().size();
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals(windowsAfterSecond, windows().size());
	}
}
