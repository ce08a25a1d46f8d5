/*
 * Robolectric test that follows the login screen's agreement link into the web screen, then checks
 * three things in order: the agreement loads from the app's assets with its title shown, sharing
 * carries the loaded URL as the title link, and back finishes the screen.
 */
package com.talnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.talnovan.frame.activity.GeneralWebActivity;
import com.talnovan.frame.activity.LoginActivity;

import cn.sharesdk.framework.Platform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

	@Before
	public void setUp() {
		// Each test starts with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		// Runs after each test, so whatever a test leaves in AppState is reset before the next one
		// starts.
		AppState.reset();
	}

	@Test
	public void agreementLinkOpensTheAgreementPageToReadShareAndLeave() throws Exception {
		LoginActivity login = AccountTest.openAccount(null);
		AccountTest.click(login, R.id.progress_bar_agreement);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(GeneralWebActivity.class.getName(), next.getComponent().getClassName());

		GeneralWebActivity web = AccountTest.start(GeneralWebActivity.class, next);
		String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
		String page = new String(web.getAssets().open(url.substring(url.lastIndexOf('/') + 1)).readAllBytes(), "UTF-8");
		assertTrue(url.startsWith("file:///android_asset/") && page.contains("<title>用户协议</title>"));
		assertEquals("用户协议", ((TextView) web.findViewById(R.id.tab_title)).getText().toString());

		AccountTest.click(web, R.id.share);
		assertEquals(url, ShareTest.shareTo(2).getTitleUrl());
		AccountTest.click(web, R.id.back_btn);
		assertTrue(web.isFinishing());
	}
}
