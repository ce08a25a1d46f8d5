package com.talnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.talnovan.config.AppEnvironment;
import com.talnovan.config.PreferenceStore;
import com.talnovan.frame.activity.NewMyVideosActivity;
import com.talnovan.frame.activity.ShareActivity;
import com.talnovan.frame.database.VideoDao;
import com.talnovan.net.http.HttpRequestQueue;
import com.talnovan.net.http.StringCallback;
import com.talnovan.service.logic.UserManager;
import com.talnovan.service.user.ServiceLocator;
import com.talnovan.service.user.VideoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import com.sun.net.httpserver.HttpServer;

import standin.StandInServer;

/** Uploading a recording from My videos through the upload screen to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

	/**
	 * StandIn.server starts the server only once per run, so its stored files and list entries are
	 * shared by all tests that use it.
	 */
	private static StandInServer server;
	/**
	 * My videos activity opened by the latest openUpload; tests read its grid and cells after
	 * submitting.
	 */
	private NewMyVideosActivity list;

	@BeforeClass
	public static void startServer() {
		server = StandIn.server();
	}

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Initialised directly before each test, since these tests start from My videos and not
		// from the main screen.
		AppEnvironment.getInstance().init();
	}

	@After
	public void tearDown() {
		AppState.reset();
	}

	/** Logs a new account in, records 300 kB and opens the upload screen from its cell in My videos. */
	private ShareActivity openUpload(String email, VideoInfo video) throws Exception {
		AccountTest.registerByEmail(email, "上传者");
		return openUpload(video);
	}

	private ShareActivity openUpload(VideoInfo video) throws Exception {
		// 300000 zero bytes are written first, so the server's copy can be checked by length.
		Files.write(new File(video.filePath).toPath(), new byte[300000]);
		// Cell 0 of tab 1 is the new recording; its toggle icon opens the popup that holds the
		// upload item. AccountTest.start builds ShareActivity from the intent that click sent.
		list = MyVideosTest.open(1);
		View cell = MyVideosTest.cell(list, 0);
		cell.findViewById(R.id.toggle_icon).performClick();
		cell.findViewById(R.id.popuplayout_upload).performClick();
		return AccountTest.start(ShareActivity.class, shadowOf(list).getNextStartedActivity());
	}

	private static void submit(ShareActivity share, String title, String content) {
		AccountTest.type(share, R.id.title_text, title);
		AccountTest.type(share, R.id.content_text, content);
		AccountTest.click(share, R.id.submit);
	}

	private static byte[] fetch(String url) throws Exception {
		return new URL(url).openStream().readAllBytes();
	}

	/** The stand-in's square list entry of the video. */
	private static JSONObject listed(String videoId) throws Exception {
		// A count of 1000 gets the whole list in one page, which is searched in order; an
		// AssertionError marks a missing id.
		JSONArray items = new JSONObject(new String(fetch(server.base() + "/mga/v2/record/list?page=1&count=1000"),
				"UTF-8")).getJSONArray("data");
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getString("video_id").equals(videoId)) {
				return items.getJSONObject(i);
			}
		}
		throw new AssertionError("not listed: " + videoId);
	}

	/** Gives the recording a first frame of the given size. */
	private static void firstFrame(VideoInfo video, int width, int height) throws Exception {
		// A blank bitmap of the given size, saved as JPEG at quality 90 to thumbPath, lets
		// thumbnail sizes on the server be compared.
		Bitmap cover = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(video.thumbPath)) {
			cover.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** The size of the video's thumbnail on the server. */
	private static String thumbnailSize(VideoInfo video) throws Exception {
		byte[] jpeg = fetch(listed(new VideoDao().getVideo(video.fileName).videoId).getString("thumbnail"));
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		// Only the bounds are decoded, filling outWidth and outHeight without loading pixels.
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, bounds);
		return bounds.outWidth + "x" + bounds.outHeight;
	}

	/** How many images the stand-in server holds. */
	private static int images() {
		// Uses the same property and default as StandIn.server, so it counts the .jpg files the
		// server stored.
		File folder = new File(System.getProperty("standin.folder", "target/standin"));
		return folder.list((dir, name) -> name.endsWith(".jpg")).length;
	}

	@Test
	public void uploadNeedsTitleAndContentThenListsTheVideoWithItsThumbnail() throws Exception {
		VideoInfo video = MyVideosTest.record("20250401101500");
		firstFrame(video, 64, 36);
		ShareActivity share = openUpload("uploader1@example.com", video);

		// An empty title is refused first, then an empty description. The screen finishes only
		// when both are given.
		submit(share, "", "");
		assertEquals("请输入标题", AccountTest.toast());
		submit(share, "第一段录像", "");
		assertEquals("请输入描述", AccountTest.toast());
		assertFalse(share.isFinishing());
		submit(share, "第一段录像", "从录屏上传");
		assertTrue(share.isFinishing());

		GridView grid = list.findViewById(R.id.videoList);
		// The grid of tab 1 empties once the upload has finished, and the row then shows status 6
		// and progress 100.
		StandIn.await(() -> grid.getAdapter().getCount() == 0);
		VideoInfo row = new VideoDao().getVideo(video.fileName);
		assertEquals(6, row.uploadStatus);
		assertEquals(100, row.uploadProgress);
		assertEquals("第一段录像", row.shareTitle);
		JSONObject item = listed(row.videoId);
		assertEquals("第一段录像", item.getString("subject"));
		assertEquals("从录屏上传", item.getString("description"));
		assertEquals(65, item.getInt("duration"));
		assertEquals(UserManager.getInstance().userInfo.userId, item.getLong("user_id"));
		// The server holds all 300000 bytes and a thumbnail under /files/. The local file stays
		// because the delete toggle was left off.
		assertEquals(300000, fetch(row.videoUrl).length);
		assertTrue(item.getString("thumbnail").startsWith(server.base() + "/files/"));
		assertTrue(fetch(item.getString("thumbnail")).length > 0);
		assertTrue(new File(video.filePath).exists());
	}

	@Test
	public void deleteAfterUploadRemovesTheLocalFile() throws Exception {
		VideoInfo video = MyVideosTest.record("20250402101500");
		ShareActivity share = openUpload("uploader2@example.com", video);
		// The click selects the toggle and stores 1 at once, before anything is submitted.
		AccountTest.click(share, R.id.delete_toggle);
		assertTrue(share.findViewById(R.id.delete_toggle).isSelected());
		assertEquals(1, PreferenceStore.getInstance().getInt("uploaded_delete", 0));

		submit(share, "删掉本地", "上传后删除");
		// With the toggle on, the local file is removed after the upload succeeds.
		StandIn.await(() -> !new File(video.filePath).exists());
		assertEquals(6, new VideoDao().getVideo(video.fileName).uploadStatus);
		// A later upload screen for a new recording reads the stored choice and opens with the
		// toggle selected.
		MyVideosTest.open(0);
		// The next upload screen shows the saved choice.
		assertTrue(openUpload(MyVideosTest.record("20250402111500")).findViewById(R.id.delete_toggle).isSelected());
	}

	@Test
	public void failedUploadsMarkTheCellFailedAndGoAgainAtTheNextStartEachWithItsThumbnail() throws Exception {
		VideoInfo video = MyVideosTest.record("20250403101500");
		firstFrame(video, 64, 36);
		ShareActivity share = openUpload("uploader3@example.com", video);
		byte[] recording = Files.readAllBytes(new File(video.filePath).toPath());
		// Deleting the recording before submitting makes the upload fail, leaving status 2 and the
		// failure text in the cell.
		new File(video.filePath).delete();

		submit(share, "会失败", "文件不见了");
		StandIn.await(() -> new VideoDao().getVideo(video.fileName).uploadStatus == 2);
		StandIn.await(() -> "上传失败".equals(((TextView) MyVideosTest.cell(list, 0).findViewById(R.id.statusview))
				.getText().toString()));
		// A second upload that failed the same way.
		VideoInfo second = MyVideosTest.record("20250403111500");
		firstFrame(second, 36, 64);
		second.shareTitle = "第二段";
		second.shareContent = "也失败了";
		second.uploadStatus = 2;
		new VideoDao().updateVideoRecord(second);

		// Restoring the bytes lets the retry succeed.
		Files.write(new File(video.filePath).toPath(), recording);
		int images = images();
		// initialize retries both failed uploads; the image count from just before it is the
		// baseline.
		ServiceLocator.getInstance().initialize();
		// The second thumbnail waits until the first one's answer has come on the main thread.
		long end = System.currentTimeMillis() + 10000;
		// Only real time passes here and the main looper is not idled. The first thumbnail can
		// reach the server, but the second waits for the first's answer on the main thread. The
		// extra 300 ms shows no second image arrives early.
		while (images() == images && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		Thread.sleep(300);
		assertEquals(images + 1, images());
		// StandIn.await idles the main looper, which releases the second upload; both rows then
		// reach status 6.
		StandIn.await(() -> new VideoDao().getVideo(video.fileName).uploadStatus == 6
				&& new VideoDao().getVideo(second.fileName).uploadStatus == 6);
		assertEquals("会失败", listed(new VideoDao().getVideo(video.fileName).videoId).getString("subject"));
		assertEquals("第二段", listed(new VideoDao().getVideo(second.fileName).videoId).getString("subject"));
		// Each thumbnail keeps its own frame size, 64x36 and 36x64, so the two were not mixed up.
		assertEquals("64x36", thumbnailSize(video));
		assertEquals("36x64", thumbnailSize(second));
	}

	@Test
	public void uploadNamesTheFileByItsNameAlone() throws Exception {
		File file = File.createTempFile("clip", ".mp4");
		String[] body = new String[2];
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The handler keeps the request body, answers 200 with -1 for no body, and closes the
		// exchange.
		http.createContext("/", exchange -> {
			body[0] = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		http.start();
		try {
			// The callback marks the answer; StandIn.await idles the main looper until it runs,
			// and the server is stopped even if the wait fails.
			HttpRequestQueue.getInstance().postFile("http://127.0.0.1:" + http.getAddress().getPort() + "/", null, file, 0,
					new StringCallback() {
						@Override
						public boolean handleString(String response, int code, String message, int extra, boolean cached) {
							body[1] = "answered";
							return false;
						}
					});
			StandIn.await(() -> body[1] != null);
		} finally {
			http.stop(0);
		}
		// The filename parameter must hold the bare file name followed by CRLF, not a path; on
		// failure the message shows the whole body.
		assertTrue(body[0], body[0].contains("; filename=\"" + file.getName() + "\"\r\n"));
	}
}
