/*
 * Robolectric tests of the app's network paths against one server, taken from StandIn.server()
 * once for the whole class. They cover anonymous start-up, service URL discovery, update offers
 * and downloads, error codes and the response cache. Tests steer the server through its public
 * fields updateVersionCode and updateApk. Answers arrive off the calling thread, so results are
 * awaited with StandIn.await before being checked.
 */
package com.talnovan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.talnovan.config.AppEnvironment;
import com.talnovan.config.PreferenceStore;
import com.talnovan.frame.MFApplication;
import com.talnovan.frame.activity.MainActivity;
import com.talnovan.frame.activity.SplashActivity;
import com.talnovan.frame.ui.dialog.UpdateDialog;
import com.talnovan.net.http.CacheManager;
import com.talnovan.net.http.HttpRequestQueue;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.net.http.SignedParams;
import com.talnovan.service.api.ServiceConfig;
import com.talnovan.service.logic.UserManager;
import com.talnovan.update.UpdateInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

	private static StandInServer server;

	@BeforeClass
	public static void startServer() {
		server = StandIn.server();
	}

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		// Cleared after each test so the shared server offers no update to the next one.
		server.updateVersionCode = 0;
		server.updateApk = null;
		AppState.reset();
	}

	/**
	 * The stand-in starts offering an update, and the app starts again as a new process would:
	 * splash, start-up's serviceinfo answer, then the main screen as the splash opens it.
	 */
	private MainActivity launchWithOffer(long versionCode, File apk) {
		// Waits for start-up to store its serviceinfo answer before the offer is set, so only the
		// relaunch below sees the new version.
		StandIn.await(() -> !PreferenceStore.getInstance().getString("serviceinfo", "").isEmpty());
		server.updateApk = apk;
		server.updateVersionCode = versionCode;
		// Resets state and reruns the application's onCreate, as a new process start would.
		AppState.reset();
		((MFApplication) RuntimeEnvironment.getApplication()).onCreate();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Waits until the update check has stored the offered code, as a string, in
		// UpdateInfo.versionCode.
		StandIn.await(() -> String.valueOf(versionCode).equals(UpdateInfo.versionCode));
		// 1.5 s of looper time lets the splash start its next activity, whose intent then opens
		// MainActivity.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	@Test
	public void startUpGetsAnonymousUidAndServiceUrls() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		StandIn.await(() -> UserManager.getInstance().loadUid() != 0);
		long uid = UserManager.getInstance().loadUid();
		// The uid is checked against the server directly: a reply starting with code 0 means the
		// server knows it.
		String info = new String(new java.net.URL(server.base() + "/user/v2/user/userinfo?to_uid=" + uid)
				.openStream().readAllBytes());
		assertTrue(info, info.startsWith("{\"code\":0"));
		assertFalse(UserManager.getInstance().isLoggedIn());
		// The encoded params are Base64 with MIME line breaks, hence the MIME decoder; the text
		// must end with the package name parameter.
		String atom = new String(java.util.Base64.getMimeDecoder().decode(AppEnvironment.buildEncodedParams()));
		assertTrue(atom, atom.endsWith("&pn=com.talnovan"));

		// The service URLs come from the serviceinfo answer and must all point back at the
		// server's base.
		StandIn.await(() -> ServiceConfig.mgaUrl.equals(server.base() + "/mga/v2"));
		assertEquals(server.base() + "/user/v2/", ServiceConfig.userUrl);
		assertEquals(server.base() + "/mcss/v1/", ServiceConfig.mcssUrl);
	}

	@Test
	public void newerVersionOffersUpdateAndDownloadsIt() throws Exception {
		File apk = File.createTempFile("update", ".apk");
		byte[] bytes = new byte[300000];
		// Each byte is i mod 256, so a truncated, padded or reordered download fails the byte
		// comparison.
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) i;
		}
		Files.write(apk.toPath(), bytes);
		// Offers version 2; sameVersionOffersNoUpdate offers 1 and expects no dialog.
		MainActivity main = launchWithOffer(2, apk);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof UpdateDialog);
		dialog.findViewById(R.id.dialog_btn_update).performClick();

		// Waits until some activity has been started, then checks that it views the downloaded
		// file as a package archive.
		StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The APK is expected as jiajialuping.apk in the app's files directory, holding the
		// server's bytes unchanged.
		assertEquals(new File(main.getFilesDir(), "jiajialuping.apk").getPath(), install.getData().getPath());
		assertArrayEquals(bytes, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		// Afterwards the dialog is closed but the main screen stays open.
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void sameVersionOffersNoUpdate() throws Exception {
		launchWithOffer(1, File.createTempFile("update", ".apk"));
		assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
	}

	@Test
	public void serverErrorReachesCallbackAsFailure() {
		// An array lets the anonymous callback hand results back; got[1] serves as the done flag
		// since the code is stored after the JSON.
		final Object[] got = new Object[3];
		SignedParams params = new SignedParams();
		HttpRequestQueue.getInstance().get(ServiceConfig.joinUrl(server.base() + "/user/v2/", "user/userinfo?to_uid=1"),
				params, new JsonApiCallback() {
					@Override
					public boolean handleJsonResponse(JSONObject json, int code, String message, int extra,
							boolean fromCache) {
						got[0] = json;
						got[1] = code;
						got[2] = message;
						return false;
					}
				});
		StandIn.await(() -> got[1] != null);
		assertNull(got[0]);
		// The server answers uid 1 with a failure, so the callback gets code 1001, its message
		// (用户不存在, user does not exist) and no JSON.
		assertEquals(1001, got[1]);
		assertEquals("用户不存在", got[2]);
	}

	@Test
	public void cachedGetIsKeptEvenWithoutCallbackThenAnsweredFromTheCache() {
		String url = server.base() + "/serviceinfo";
		// A null callback must still store the answer: the next line waits for the entry under the
		// key built from the URL and null params.
		HttpRequestQueue.getInstance().getCached(url, null, true, 600, 0, null);
		StandIn.await(() -> CacheManager.getInstance().get(CacheManager.buildKey(url, null)) != null);
		final boolean[] fromCache = new boolean[1];
		HttpRequestQueue.getInstance().getCached(url, null, true, 600, 0, new JsonApiCallback() {
			@Override
			public boolean handleJsonResponse(JSONObject json, int code, String message, int extra, boolean cached) {
				fromCache[0] = cached && code == 0;
				return false;
			}
		});
		// Checked with no wait, so the cached answer must reach the callback during the getCached
		// call itself.
		assertTrue(fromCache[0]);
	}
}
