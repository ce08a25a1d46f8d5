package com.talnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.talnovan.config.AppEnvironment;
import com.talnovan.frame.activity.MainActivity;
import com.talnovan.frame.activity.SplashActivity;
import com.talnovan.frame.ui.dialog.TipDialog;
import com.talnovan.frame.ui.dialog.XiaoMiDialog;
import com.talnovan.frame.ui.main.MainView;
import com.talnovan.service.download.DownloadThread;
import com.sun.net.httpserver.HttpServer;
import com.talnovan.ui.widget.DMTabButton;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		AppState.reset();
	}

	private MainActivity launchMain() {
		// setup() creates, starts and resumes the activity before returning it.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void splashOpensMainScreenWithThreeTabs() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// At 1400 ms of looper time nothing has started yet; after 100 ms more MainActivity has
		// been started and the splash is finishing. The hand-off therefore falls between 1400 and
		// 1500 ms.
		ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());

		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// MainActivity is built from the intent the splash sent.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// The first view is MainView, and all three tab buttons and the fragment container are
		// present.
		assertTrue(main.getViewAt(0) instanceof MainView);
		for (int id : new int[] {R.id.fragment_main, R.id.fragment_online, R.id.fragment_my}) {
			assertNotNull(main.findViewById(id));
		}
		assertNotNull(main.findViewById(R.id.fragment_container));
	}

	@Test
	public void startUpPreparesFoldersAndDefaults() {
		MainActivity main = launchMain();
		assertEquals(main.getApplication(), AppEnvironment.application);
		assertTrue(AppEnvironment.initialized);
		// Launch creates the video folder and stores 15 fps and 50 percent, the same values as
		// RecordTest's low preset.
		assertTrue(new File(AppEnvironment.videoDir).isDirectory());
		assertEquals(15, main.getSharedPreferences("selritra_share_preference", 0).getInt("fps", 0));
		assertEquals(50, main.getSharedPreferences("selritra_share_preference", 0).getInt("precent", 0));
	}

	@Test
	public void tabSwitchMarksOnlyTheChosenTab() {
		MainActivity main = launchMain();
		// The record tab starts selected; choosing another tab clears it.
		assertTrue(main.findViewById(R.id.fragment_main).isSelected());
		main.findViewById(R.id.fragment_my).performClick();
		assertTrue(main.findViewById(R.id.fragment_my).isSelected());
		assertFalse(main.findViewById(R.id.fragment_main).isSelected());

		DMTabButton me = main.findViewById(R.id.fragment_my);
		// An unread count of 3 is shown as the text "3" on a visible badge.
		me.setUnreadCount(3);
		TextView unread = me.findViewById(R.id.dm_tab_unread);
		assertEquals("3", unread.getText().toString());
		assertEquals(View.VISIBLE, unread.getVisibility());
	}

	@Test
	public void tipDialogBlockedBehindAShownOneStaysBlockedWhenDismissed() {
		MainActivity main = launchMain();
		// While one TipDialog is showing, show() on another is refused. Dismissing the refused one
		// does not lift the block, so next stays hidden. Only after the shown dialog is dismissed
		// can next show.
		TipDialog shown = new TipDialog(main);
		shown.show();
		TipDialog blocked = new TipDialog(main);
		blocked.show();
		blocked.dismiss();
		TipDialog next = new TipDialog(main);
		next.show();
		assertTrue(shown.isShowing());
		assertFalse(next.isShowing());

		shown.dismiss();
		next.show();
		assertTrue(next.isShowing());
	}

	@Test
	public void miuiDialogShowsOnFirstRunOnly() {
		// Launch shows XiaoMiDialog when the manufacturer is Xiaomi.
		ShadowBuild.setManufacturer("Xiaomi");
		launchMain();
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first instanceof XiaoMiDialog);
		assertTrue(first.isShowing());
		first.dismiss();
		ShadowLooper.idleMainLooper();

		// Clearing Robolectric's dialog record keeps the first dialog from counting as the latest;
		// the second launch must not show a new one.
		ShadowDialog.reset();
		launchMain();
		assertFalse(ShadowDialog.getLatestDialog() instanceof XiaoMiDialog);
	}

	@Test
	public void missingSdCardShowsTip() {
		// With storage removed, launch shows a TipDialog with this text.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		launchMain();
		Dialog tip = ShadowDialog.getLatestDialog();
		assertTrue(tip instanceof TipDialog);
		TextView body = tip.findViewById(R.id.dialog_content);
		assertEquals("本工具需要手机含有SDcard", body.getText().toString());
	}

	@Test
	public void updateDownloadReportsFailuresAndEndsWithoutContentLength() throws Exception {
		List<Integer> seen = new ArrayList<>();
		// Messages reach the handler only when the main looper is idled after all three runs, so
		// the list keeps the order in which they were sent.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				seen.add(msg.what);
			}
		};
		String dir = Files.createTempDirectory("update").toString() + "/";
		new DownloadThread(handler, StandIn.server().base() + "/download/none.apk", dir).run();

		// A chunked answer carries no Content-Length.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// A length of 0 makes HttpServer send a chunked body, so the 3000 zero bytes come
			// without a Content-Length.
			exchange.sendResponseHeaders(200, 0);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(new byte[3000]);
			}
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/update.apk";
		File apk = new File(dir, "jiajialuping.apk");
		// A directory at the target path keeps the download from writing the file, giving the
		// second -1.
		apk.mkdir();
		new DownloadThread(handler, url, dir).run();
		apk.delete();
		// With the directory removed, the third run writes all 3000 bytes and sends -2, even
		// though the size was never announced.
		new DownloadThread(handler, url, dir).run();
		server.stop(0);
		ShadowLooper.idleMainLooper();
		assertEquals(List.of(-1, -1, -2), seen);
		assertEquals(3000, apk.length());
	}
}
