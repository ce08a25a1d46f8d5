/*
 * Exercises the Discover square, the Followed list, video detail, comments, rewards, playback and
 * the user's own videos through their screens, against the server from StandIn.server(). Videos
 * come from upload(), which records one through MyVideosTest.record and hands it to
 * ServiceLocator's uploader until its database row reaches upload status 6. Some tests change the
 * server's private fields by reflection to age comments, set an avatar or add a follow. Answers
 * are waited for with StandIn.await, and AppState.reset clears the app's statics after each test.
 */
package com.talnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.talnovan.frame.PlayerActivity;
import com.talnovan.frame.activity.FollowedUserActivity;
import com.talnovan.frame.activity.LoginActivity;
import com.talnovan.frame.activity.MainActivity;
import com.talnovan.frame.activity.NewMyVideosActivity;
import com.talnovan.frame.activity.VideoDetailActivity;
import com.talnovan.frame.activity.VideoPlayerActivity;
import com.talnovan.frame.database.VideoDao;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.api.PostService;
import com.talnovan.service.api.ServiceConfig;
import com.talnovan.service.logic.UserManager;
import com.talnovan.service.user.ServiceLocator;
import com.talnovan.service.user.VideoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The community through its screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

	@BeforeClass
	public static void startServer() {
		// Started before the first test so the first screen's requests have a server.
		StandIn.server();
	}

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// each test sees only the videos it uploads
		((Map<?, ?>) ReflectionHelpers.getField(ReflectionHelpers.getField(StandIn.server(), "videos"), "videos")).clear();
	}

	@After
	public void tearDown() {
		AppState.reset();
	}

	/**
	 * Static across all tests of the run, so each recording gets a name no other test uses.
	 */
	private static int recordings = 0;

	/** Records a video and uploads it through the app's uploader as the logged-in user; its id. */
	static int upload(String subject) throws Exception {
		VideoInfo video = MyVideosTest.record(String.format("2025030110%04d", recordings++));
		// The file is replaced by the five bytes "video", which the play test later reads back
		// from the server's stream URL.
		Files.write(new File(video.filePath).toPath(), "video".getBytes("UTF-8"));
		video.shareTitle = subject;
		video.shareContent = subject;
		// Status 1 is set before handing the video over. The stored row reaching 6 is taken as
		// finished, and the server's video id is then read from that row.
		video.uploadStatus = 1;
		ServiceLocator.getInstance().upload(video);
		StandIn.await(() -> new VideoDao().getVideo(video.fileName).uploadStatus == 6);
		return Integer.parseInt(new VideoDao().getVideo(video.fileName).videoId);
	}

	static JSONObject get(String path) throws Exception {
		return new JSONObject(new String(new URL(StandIn.server().base() + path).openStream().readAllBytes(), "UTF-8"));
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The videos a grid holds, headers and footers aside. */
	static int items(GridView grid) {
		// The grid's adapter wraps the real one to add header and footer rows, so the wrapped
		// count is the number of videos alone.
		return ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter().getCount();
	}

	/** Scrolls a grid to its end, which asks its load-more container for the next page. */
	static void scrollToEnd(AbsListView grid) {
		// Calls the listener stored in AbsListView's private mOnScrollListener. Reporting every
		// item visible from position 0, then an idle state, is what the load-more container reads
		// as reaching the end.
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(grid, "mOnScrollListener");
		int count = grid.getAdapter().getCount();
		listener.onScroll(grid, 0, count, count);
		listener.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Scrolls a grid to its end while the video server is away, then again once it is back. */
	static void scrollToEndAfterAFailure(GridView grid) {
		String vcr = ServiceConfig.mgaUrl;
		// Points the video server at a path that fails, waits until the container's mIsLoading
		// turns false, restores the address and scrolls again; the second scroll must load the
		// page the first one missed.
		ServiceConfig.mgaUrl = StandIn.server().base() + "/away/";
		scrollToEnd(grid);
		StandIn.await(() -> !ReflectionHelpers.<Boolean>getField(grid.getParent(), "mIsLoading"));
		ServiceConfig.mgaUrl = vcr;
		scrollToEnd(grid);
	}

	/** The main screen on its Discover tab, its square loaded with n videos. */
	static MainActivity discover(int n) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.fragment_online).performClick();
		ShadowLooper.idleMainLooper();
		GridView grid = main.findViewById(R.id.gridView);
		// Besides n videos in the adapter, waits for more than min(n, 2) + 1 children. For n = 1
		// that is at least 3 (two header positions plus one video); for n >= 2, at least 4.
		StandIn.await(() -> items(grid) == n && (n == 0 || grid.getChildCount() > Math.min(n, 2) + 1));
		return main;
	}

	static void tab(MainActivity main, int index) {
		((ViewGroup) main.findViewById(R.id.fragment_tabhost_button)).getChildAt(index).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** A video's detail, once its info and comments have loaded. */
	static VideoDetailActivity detail(int id) {
		Intent intent = new Intent().putExtra("video_id", id);
		VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
		// A non-empty comment count is taken as the detail's info and comments having loaded.
		StandIn.await(() -> text(activity, R.id.comment_count).length() > 0);
		return activity;
	}

	static Intent started(Activity activity, Class<?> type) {
		// Fails when no activity was started or it was another class; the intent is consumed.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void squareShowsUploadedVideoAndOpensItsDetail() throws Exception {
		AccountTest.registerByEmail("ann@example.com", "安");
		int id = upload("第一个视频");
		MainActivity main = discover(1);
		GridView grid = main.findViewById(R.id.gridView);
		// the header takes the first row, two positions
		View cell = grid.getChildAt(2);
		assertEquals("第一个视频", text(cell, R.id.title_view));
		assertEquals("0次", text(cell, R.id.count_view));
		assertEquals(View.VISIBLE, main.findViewById(R.id.refreshLayout).getVisibility());
		// iv_0 is the single video's cover; iv_1 has no video behind it, so clicking it starts
		// nothing.
		main.findViewById(R.id.iv_0).performClick();
		assertEquals(id, started(main, VideoDetailActivity.class).getIntExtra("video_id", 0));
		// a cover with no video behind it opens nothing
		main.findViewById(R.id.iv_1).performClick();
		assertEquals(null, shadowOf(main).getNextStartedActivity());

		// Clicking the grid's position 2 opens the same video's detail.
		grid.performItemClick(cell, 2, 0);
		Intent intent = started(main, VideoDetailActivity.class);
		VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
		StandIn.await(() -> text(detail, R.id.comment_count).equals("评论 0"));
		assertEquals("安", text(detail, R.id.username));
		// share_count shows the title and contentTx the play count.
		assertEquals("第一个视频", text(detail, R.id.share_count));
		assertEquals("0次", text(detail, R.id.contentTx));
	}

	@Test
	public void commentAsksToLogInFirstThenIsListed() throws Exception {
		AccountTest.registerByEmail("bob@example.com", "鲍勃");
		int id = upload("评论视频");
		UserManager.getInstance().logout();
		VideoDetailActivity detail = detail(id);
		EditText input = detail.findViewById(R.id.comment);
		input.setText("拍得真好");
		input.onEditorAction(EditorInfo.IME_ACTION_SEND);
		// Sending a comment while logged out starts LoginActivity instead of posting.
		Intent login = started(detail, LoginActivity.class);

		AccountTest.registerByEmail("cat@example.com", "猫");
		// A login result of 1 makes the detail send the held comment. The list then has one row
		// and the input is cleared.
		shadowOf(detail).receiveResult(login, 1, null);
		ListView list = detail.findViewById(R.id.list_view);
		StandIn.await(() -> list.getAdapter().getCount() == 1);
		assertEquals("评论成功", AccountTest.toast());
		assertEquals("", input.getText().toString());

		ListView again = detail(id).findViewById(R.id.list_view);
		View row = again.getAdapter().getView(0, null, again);
		assertEquals("拍得真好", text(row, R.id.title_content));
		assertEquals("猫", text(row, R.id.title_name));
		// A fresh comment shows a relative time instead of a date.
		assertEquals("刚刚", text(row, R.id.title_time));

		// four years back is the same day of the year: the comment keeps its full date
		Calendar old = Calendar.getInstance();
		// Every post's createTime on the server is moved back four years, so its row shows a full
		// date in this pattern instead of a relative time.
		old.add(Calendar.YEAR, -4);
		Map<?, ?> threads = ReflectionHelpers.getField(ReflectionHelpers.getField(StandIn.server(), "feed"), "threads");
		threads.values().forEach(thread -> ((List<?>) ReflectionHelpers.getField(thread, "posts"))
				.forEach(post -> ReflectionHelpers.setField(post, "createTime", old.getTimeInMillis())));
		ListView older = detail(id).findViewById(R.id.list_view);
		assertEquals(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(old.getTime()),
				text(older.getAdapter().getView(0, null, older), R.id.title_time));
	}

	@Test
	public void commentsLoadTheirNextPageAndAReusedRowShowsItsOwnPost() throws Exception {
		AccountTest.registerByEmail("lou@example.com", "卢");
		int id = upload("热议视频");
		// tid is the comment thread the server keeps for the video.
		long tid = get("/mga/v2/record/videoinfo?video_id=" + id).getJSONObject("data").getLong("tid");
		// lou has a picture, and the oldest comment, the only one on the second page, is lou's
		Bitmap face = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		// The PNG is written into the folder named by the standin.folder property, and lou's
		// server account points its avatar at it.
		try (FileOutputStream out = new FileOutputStream(new File(System.getProperty("standin.folder"), "lou.png"))) {
			face.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Object lou = ((Map<?, ?>) ReflectionHelpers.getField(ReflectionHelpers.getField(StandIn.server(), "users"), "accounts"))
				.get(UserManager.getInstance().getCurrentUid());
		ReflectionHelpers.setField(lou, "avatar", StandIn.server().base() + "/files/lou.png");
		int[] posted = {0};
		JsonApiCallback count = new JsonApiCallback() {
			@Override
			public boolean handleJsonResponse(JSONObject json, int code, String reason, int seq, boolean fromCache) {
				// Counts answers with code 0, so the waits below know when every post has been
				// accepted.
				posted[0] += code == 0 ? 1 : 0;
				return false;
			}
		};
		// One post from lou, then thirty from max, 31 in all. The first page shows 30, so lou's
		// oldest comment is alone on page two.
		PostService.getInstance().addPost(tid, 0, "第一", null, count);
		StandIn.await(() -> posted[0] == 1);
		AccountTest.registerByEmail("max@example.com", "马克");
		for (int i = 0; i < 30; i++) {
			PostService.getInstance().addPost(tid, 0, "评论" + i, null, count);
		}
		StandIn.await(() -> posted[0] == 31);

		VideoDetailActivity detail = detail(id);
		assertEquals("评论 30", text(detail, R.id.comment_count));
		ListView list = detail.findViewById(R.id.list_view);
		scrollToEnd(list);
		// Loading the second page raises the count label from 30 to 31.
		StandIn.await(() -> text(detail, R.id.comment_count).equals("评论 31"));
		View row = list.getAdapter().getView(30, null, list);
		ImageView avatar = row.findViewById(R.id.title_logo);
		StandIn.await(() -> avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.def_avatar);
		// Row 30, lou's, is reused for row 0, max's, which has no avatar. It must show max's name
		// and the default avatar, not lou's loaded image.
		assertEquals(row, list.getAdapter().getView(0, row, list));
		assertEquals("马克", text(row, R.id.title_name));
		assertEquals(R.drawable.def_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void rewardAsksToLogInThenLowersTheCoins() throws Exception {
		AccountTest.registerByEmail("dan@example.com", "丹");
		long author = UserManager.getInstance().getCurrentUid();
		int id = upload("打赏视频");
		UserManager.getInstance().logout();
		VideoDetailActivity detail = detail(id);
		// The follow button starts a reward. Logged out, it shows a dialog whose confirm button
		// opens the login screen.
		detail.findViewById(R.id.follow).performClick();
		Dialog tip = ShadowDialog.getLatestDialog();
		assertEquals("确定", text(tip.getWindow().getDecorView(), R.id.dialog_btn1));
		tip.findViewById(R.id.dialog_btn1).performClick();
		started(detail, LoginActivity.class);

		AccountTest.registerByEmail("eve@example.com", "伊芙");
		int coins = UserManager.getInstance().userInfo.coin;
		detail.findViewById(R.id.follow).performClick();
		// A reward of 5: the count reads 5, and the local coins fall by 5. The server then holds
		// 95 for the giver and 105 for the author, so both began at 100.
		StandIn.await(() -> text(detail, R.id.likeCount).equals("5"));
		assertEquals(coins - 5, UserManager.getInstance().userInfo.coin);
		assertEquals(95, AccountTest.userinfo(UserManager.getInstance().getCurrentUid()).getInt("coin"));
		assertEquals(105, AccountTest.userinfo(author).getInt("coin"));
	}

	@Test
	public void followingAnAuthorListsTheirVideosInFollowed() throws Exception {
		AccountTest.registerByEmail("fay@example.com", "菲");
		upload("菲的第一个");
		int id = upload("菲的第二个");
		AccountTest.registerByEmail("gus@example.com", "格斯");
		VideoDetailActivity detail = detail(id);
		// Tapping the author's avatar opens FollowedUserActivity with that author's two videos.
		detail.findViewById(R.id.author_avatar).performClick();
		FollowedUserActivity author = Robolectric.buildActivity(FollowedUserActivity.class,
				started(detail, FollowedUserActivity.class)).setup().get();
		GridView videos = author.findViewById(R.id.refresh_grid);
		StandIn.await(() -> items(videos) == 2);
		assertEquals("菲", text(author, R.id.username));
		assertEquals("关注", text(author, R.id.follow));
		author.findViewById(R.id.follow).performClick();
		// The button text switches once the server accepts the follow.
		StandIn.await(() -> text(author, R.id.follow).equals("取消关注"));
		assertEquals("关注成功", AccountTest.toast());

		MainActivity main = discover(2);
		tab(main, 1);
		GridView followed = main.findViewById(R.id.refresh_grid);
		StandIn.await(() -> items(followed) == 2 && followed.getChildCount() >= 2);
		// Followed lists the author's videos newest first.
		assertEquals("菲的第二个", text(followed.getChildAt(0), R.id.title_view));
		tab(main, 0);
		// Back on the square, the Followed grid is no longer in the view tree.
		assertEquals(null, main.findViewById(R.id.refresh_grid));
		StandIn.await(() -> main.findViewById(R.id.gridView).isShown());
	}

	@Test
	public void playOpensThePlayerOnTheServersAddress() throws Exception {
		AccountTest.registerByEmail("hal@example.com", "哈尔");
		int id = upload("播放视频");
		VideoDetailActivity detail = detail(id);
		detail.findViewById(R.id.play).performClick();
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, started(detail, PlayerActivity.class)).setup().get();
		// PlayerActivity finishes after starting VideoPlayerActivity with videotype 1 and the
		// stream URL.
		StandIn.await(player::isFinishing);
		Intent stream = started(player, VideoPlayerActivity.class);
		assertEquals(1, stream.getIntExtra("videotype", 0));
		String url = stream.getStringExtra("videourl");
		assertEquals("video", new String(new URL(url).openStream().readAllBytes(), "UTF-8"));
		// Opening the player raised the server's play count to 1.
		assertEquals(1, get("/mga/v2/record/videoinfo?video_id=" + id).getJSONObject("data").getInt("play_number"));
		// the player's share sends this video's page
		Robolectric.buildActivity(VideoPlayerActivity.class, stream).setup().get().findViewById(R.id.iv_share).performClick();
		ShadowLooper.idleMainLooper();
		// The share's title URL is the video's detail page under ServiceConfig.shareUrl.
		assertEquals(ServiceConfig.shareUrl + "/vcr/detail?video_id=" + id, ShareTest.shareTo(2).getTitleUrl());

		PlayerActivity missing = Robolectric.buildActivity(PlayerActivity.class,
				new Intent().putExtra("video_id", id + 1)).setup().get();
		StandIn.await(missing::isFinishing);
		assertEquals("视频不存在", AccountTest.toast());
	}

	@Test
	public void myUploadedVideosPlayAndDeleteThroughTheServer() throws Exception {
		AccountTest.registerByEmail("ivy@example.com", "艾薇");
		int kept = upload("留下的");
		int deleted = upload("删掉的");
		NewMyVideosActivity list = Robolectric.buildActivity(NewMyVideosActivity.class).setup().get();
		GridView grid = list.findViewById(R.id.videoGrid);
		// Waits for the adapter count and for both cells to be laid out, since the cells are read
		// next.
		StandIn.await(() -> grid.getAdapter().getCount() == 2 && grid.getChildCount() == 2);
		View cell = grid.getChildAt(0);
		// Newest first; the second text is the recorded video's duration.
		assertEquals("删掉的", text(cell, R.id.timeview1));
		assertEquals("01:05", text(cell, R.id.timeview));
		cell.performClick();
		assertEquals(deleted, started(list, PlayerActivity.class).getIntExtra("video_id", 0));

		cell.findViewById(R.id.toggle_icon).performClick();
		cell.findViewById(R.id.popuplayout_delete).performClick();
		// Confirming in the dialog deletes the video on the server.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn2).performClick();
		String mine = "/mga/v2/record/userlist?page=1&count=20&uid=" + UserManager.getInstance().getCurrentUid();
		// await's condition cannot throw checked exceptions, so the request's failure is rethrown
		// unchecked.
		StandIn.await(() -> {
			try {
				return get(mine).getJSONArray("data").length() == 1;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		assertEquals(kept, get(mine).getJSONArray("data").getJSONObject(0).getInt("video_id"));
	}

	@Test
	public void squareAndFollowedPageByTenAndLoadAgainAPageThatFailed() throws Exception {
		AccountTest.registerByEmail("jay@example.com", "杰");
		long jay = UserManager.getInstance().getCurrentUid();
		// Twelve uploads; the square's first page holds ten.
		int[] ids = new int[12];
		for (int i = 0; i < 12; i++) {
			ids[i] = upload("视频" + i);
		}
		MainActivity main = discover(10);
		// the seven recommended covers: all unplayed, so the newest seven
		main.findViewById(R.id.iv_6).performClick();
		assertEquals(ids[5], started(main, VideoDetailActivity.class).getIntExtra("video_id", 0));

		GridView grid = main.findViewById(R.id.gridView);
		scrollToEndAfterAFailure(grid);
		// After the failed try and the retry, both missing videos arrive: 10 + 2 = 12.
		StandIn.await(() -> items(grid) == 12);
		// back from Followed, the square lists its first page again
		tab(main, 1);
		tab(main, 0);
		GridView again = main.findViewById(R.id.gridView);
		StandIn.await(() -> items(again) == 10);
		scrollToEnd(again);
		StandIn.await(() -> items(again) == 12);
		// a pull on the grid starts the refresh handler
		PtrFrameLayout refresh = main.findViewById(R.id.refreshLayout);
		((PtrHandler) ReflectionHelpers.getField(refresh, "mPtrHandler")).onRefreshBegin(refresh);
		StandIn.await(() -> items(again) == 10);

		// Followed, for one who follows jay
		AccountTest.registerByEmail("kay@example.com", "凯");
		Map<Long, Set<Long>> follows = ReflectionHelpers.getField(ReflectionHelpers.getField(StandIn.server(), "videos"), "follows");
		// Makes kay follow jay directly on the server; Set.of gives an unmodifiable set.
		follows.put(UserManager.getInstance().getCurrentUid(), Set.of(jay));
		tab(main, 1);
		GridView followed = main.findViewById(R.id.refresh_grid);
		StandIn.await(() -> items(followed) == 10);
		scrollToEndAfterAFailure(followed);
		// Followed also pages by ten and retries a failed page.
		StandIn.await(() -> items(followed) == 12);
	}

	@Test
	public void emptyListsAskToLogInOrStayEmpty() throws Exception {
		MainActivity main = discover(0);
		// With no videos, the square's refresh layout is not shown.
		assertFalse(main.findViewById(R.id.refreshLayout).isShown());
		tab(main, 1);
		// Followed while logged out shows a dialog whose confirm button opens the login screen.
		Dialog tip = ShadowDialog.getLatestDialog();
		assertEquals("登录后才能看到你关注的人的视频", text(tip.getWindow().getDecorView(), R.id.dialog_content));
		tip.findViewById(R.id.dialog_btn1).performClick();
		started(main, LoginActivity.class);
		assertTrue(main.findViewById(R.id.ptr_content).isShown());

		AccountTest.registerByEmail("kim@example.com", "金");
		// Cleared so the null check below shows that no dialog opened for the logged-in user.
		ShadowDialog.reset();
		MainActivity again = discover(0);
		tab(again, 1);
		StandIn.await(() -> again.findViewById(R.id.ptr_content).isShown());
		assertEquals(0, items(again.findViewById(R.id.refresh_grid)));
		assertEquals(null, ShadowDialog.getLatestDialog());

		Robolectric.buildActivity(NewMyVideosActivity.class).setup();
		// The own-videos screen with no videos shows a dialog instead of an empty grid.
		StandIn.await(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("还没有视频", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_title));
	}
}
