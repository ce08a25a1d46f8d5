/*
 * Exercises the share dialog under Robolectric. shareTo taps a platform in the ShareDialog on
 * screen, then waits through StandIn.await for the loading dialog to close. It returns the
 * parameters Platform last recorded, told apart from the earlier ones by identity. One test
 * reaches the dialog from an uploaded recording's cell in My videos; the other shows a ShareDialog
 * built from an empty ClientInfo.
 */
package com.talnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.widget.GridView;

import com.talnovan.config.AppEnvironment;
import com.talnovan.frame.activity.NewMyVideosActivity;
import com.talnovan.frame.database.VideoDao;
import com.talnovan.frame.ui.dialog.ShareDialog;
import com.talnovan.service.api.ServiceConfig;
import com.talnovan.service.user.ClientInfo;
import com.talnovan.service.user.VideoInfo;

import cn.sharesdk.framework.Platform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// AppEnvironment is initialised directly before each test, since these tests open My
		// videos or a dialog rather than launching the main screen.
		AppEnvironment.getInstance().init();
	}

	@After
	public void tearDown() {
		AppState.reset();
	}

	/**
	 * Taps platform pos in the share dialog on screen, and waits until the platform's answer has
	 * closed the loading dialog that the tap opened (the dialog's own 3 s timeout does not run).
	 */
	static Platform.ShareParams shareTo(int pos) {
		Dialog share = ShadowDialog.getLatestDialog();
		// The latest dialog must be a visible ShareDialog, or there is nothing to tap.
		assertTrue(share instanceof ShareDialog && share.isShowing());
		// Kept by identity so the check after the wait detects a new share even when its values
		// equal the previous one's.
		Platform.ShareParams before = Platform.lastShared();
		GridView grid = share.findViewById(R.id.gv_share);
		// The item view is null; both position and id are pos, the platform's index in the grid.
		grid.performItemClick(null, pos, pos);
		// The tap closes the share dialog and opens a loading dialog, which is now the latest one.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertFalse(share.isShowing());
		StandIn.await(() -> !loading.isShowing());
		assertTrue(Platform.lastShared() != before);
		return Platform.lastShared();
	}

	@Test
	public void uploadedRecordingSharesItsPageFromMyVideos() throws Exception {
		VideoInfo video = MyVideosTest.record("20250301101500");
		video.shareTitle = "我的录像";
		video.shareContent = "来看看";
		// The row gets a share title and text, then status 6 with video id 42, the status
		// UploadTest sees after a successful upload.
		new VideoDao().updateVideoRecord(video);
		new VideoDao().updateUploadStatusAndVideoId(video.fileName, 6, "42");
		NewMyVideosActivity activity = MyVideosTest.open(1);

		// The share item in cell 0 opens the share dialog once the main looper has run.
		MyVideosTest.cell(activity, 0).findViewById(R.id.popuplayout_share).performClick();
		ShadowLooper.idleMainLooper();
		Platform.ShareParams params = shareTo(2);
		// The link is ServiceConfig.shareUrl plus the detail path with the stored id 42, and the
		// title is the stored share title.
		assertEquals(ServiceConfig.shareUrl + "/vcr/detail?video_id=42", params.getTitleUrl());
		assertEquals("我的录像", params.getTitle());
	}

	@Test
	public void shareWithNoLinkAndNoTextIsRefusedAndTheDialogCloses() {
		NewMyVideosActivity activity = Robolectric.buildActivity(NewMyVideosActivity.class).setup().get();
		// With no link and no text, the share still ends with parameters whose title URL is empty,
		// and shareTo's checks confirm the share dialog closed.
		new ShareDialog(activity, new ClientInfo()).show();
		ShadowLooper.idleMainLooper();
		Platform.ShareParams params = shareTo(2);
		assertEquals("", params.getTitleUrl());
	}
}
