/*
 * Drives the account screens under Robolectric against the server from StandIn.server(), and
 * checks each outcome twice: in UserManager's in-memory user and through the server's own userinfo
 * answer. Small helpers start an activity, type, click, drain the main looper and read the latest
 * toast. Other test classes call registerByEmail, toast and userinfo to reach a logged-in state or
 * check the server. Each test mounts external storage first and ends with AppState.reset(), so a
 * login, a cache or a singleton from one test never carries into the next. Clicks whose answer
 * comes from the network are followed by StandIn.await polls, not by immediate asserts.
 */
package com.talnovan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnovan.config.AppEnvironment;
import com.talnovan.e.imagecache.BitmapCache;
import com.talnovan.e.imagecache.ImageRequest;
import com.talnovan.frame.activity.GetPhotoActivity;
import com.talnovan.frame.activity.LoginActivity;
import com.talnovan.frame.activity.MainActivity;
import com.talnovan.frame.activity.SettingActivity;
import com.talnovan.frame.activity.UserProfileActivity;
import com.talnovan.frame.ui.register.AccountInfo;
import com.talnovan.service.logic.UserManager;
import com.talnovan.service.user.UserInfo;
import com.talnovan.util.FileNameEncoder;
import com.talnovan.util.FileUtils;
import com.talnovan.util.FolderSizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapRegionDecoder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Accounts, the profile and settings through their screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Set once for the class; tests read SMS codes the server recorded and its base address
	 * through it.
	 */
	private static StandInServer server;

	@BeforeClass
	public static void startServer() {
		// Runs before any activity starts, so the app's first requests already have a server to
		// answer them.
		server = StandIn.server();
	}

	@Before
	public void setUp() {
		// Every test marks storage as mounted before the app runs, because the avatar, cache and
		// settings tests read and write files under the app's folders.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		// Without this reset, UserManager and the other singletons would keep the previous test's
		// login and files.
		AppState.reset();
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume; idling afterwards runs
		// whatever those callbacks posted before the test reads the views.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	static LoginActivity openAccount(String action) {
		// The action picks the form LoginActivity shows: the tests pass null for the login form
		// and "com.selritra.register" for registration.
		return start(LoginActivity.class, new Intent(action));
	}

	/**
	 * No looper idle here, so work posted by text watchers runs only at the next click or idle.
	 */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling after the click runs any handler posts the click queued, such as a toast or a
		// local check.
		ShadowLooper.idleMainLooper();
	}

	/** A password shown by its toggle stays a text field. */
	static void showPassword(Activity activity, int toggle, int field) {
		click(activity, toggle);
		// Compares the whole input type: the text class plus the visible-password variation. A
		// field still hidden would carry a different variation and fail.
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
				((EditText) activity.findViewById(field)).getInputType());
	}

	static String toast() {
		// Drained first, so a toast posted from a callback is already shown when it is read.
		ShadowLooper.idleMainLooper();
		// The app's toast uses its own layout, so the message is read from that layout's tv_msg
		// view. This throws if no toast has been shown yet.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg)).getText().toString();
	}

	static JSONObject userinfo(long uid) throws Exception {
		// Asks the server directly over HTTP, apart from any state the app holds, so a match here
		// shows a change actually reached the server.
		String text = new String(new URL(StandIn.server().base() + "/user/v2/user/userinfo?to_uid=" + uid).openStream().readAllBytes(), "UTF-8");
		return new JSONObject(text).getJSONObject("data");
	}

	/** Registers through the email tab and waits for the screen to close, logged in. */
	static void registerByEmail(String email, String nickname) {
		LoginActivity register = openAccount("com.selritra.register");
		click(register, R.id.emailTab);
		type(register, R.id.accountInput, email);
		type(register, R.id.nicknameInput, nickname);
		type(register, R.id.passwordInput, "secret1");
		// Submitting and then waiting for the screen to finish is what callers rely on as
		// "registered and logged in".
		click(register, R.id.submitButton);
		StandIn.await(register::isFinishing);
	}

	@Test
	public void registerByEmailThenLogInAgainAfterLogout() throws Exception {
		// Registers, checks the account on the server, logs out, then logs in again with the same
		// address and password.
		registerByEmail("tom@example.com", "汤姆");
		long uid = UserManager.getInstance().userInfo.userId;
		assertTrue(UserManager.getInstance().isLoggedIn());
		JSONObject info = userinfo(uid);
		assertEquals("汤姆", info.getString("nickname"));
		assertEquals("tom@example.com", info.getString("email"));

		UserManager.getInstance().logout();
		assertFalse(UserManager.getInstance().isLoggedIn());

		LoginActivity login = openAccount(null);
		type(login, R.id.input_username, "tom@example.com");
		type(login, R.id.input_password, "secret1");
		click(login, R.id.btn_login);
		StandIn.await(login::isFinishing);
		// A successful login finishes the screen with result code 1, not Activity.RESULT_OK, which
		// is -1.
		assertEquals(1, shadowOf(login).getResultCode());
		// The same uid shows that the login matched the registered account and did not create a
		// new one.
		assertEquals(uid, UserManager.getInstance().userInfo.userId);
		assertEquals("汤姆", UserManager.getInstance().userInfo.nickname);
		assertTrue(UserManager.getInstance().isLoggedIn());
	}

	@Test
	public void loginShowsTheCheckOrTheServerMessage() {
		LoginActivity login = openAccount(null);
		type(login, R.id.input_username, "nobody@g");
		ListView suggestions = login.findViewById(R.id.account_suggestion_list);
		assertEquals("nobody@gmail.com", ((TextView) suggestions.getAdapter().getView(0, null, suggestions)
				.findViewById(R.id.title)).getText().toString());

		type(login, R.id.input_username, "nobody@example.com");
		// With no password the check fails locally, before any request, so the toast can be read
		// at once.
		click(login, R.id.btn_login);
		assertEquals("请输入密码", toast());

		type(login, R.id.input_password, "secret1");
		showPassword(login, R.id.toggle_password, R.id.input_password);
		click(login, R.id.btn_login);
		// With a password the request reaches the server, and its error message arrives later as a
		// toast, so the test polls for it.
		StandIn.await(() -> "账号不存在".equals(toast()));
		assertFalse(login.isFinishing());
		assertFalse(UserManager.getInstance().isLoggedIn());
	}
	@Test
	public void qqLoginSignsInThroughThirdPartyLogin() throws Exception {
		LoginActivity login = openAccount(null);
		// The third-party button signs in without typed input; the server creates a user with the
		// nickname prefix checked below and sex 1.
		click(login, R.id.third_party_login_button);
		StandIn.await(login::isFinishing);
		assertEquals(1, shadowOf(login).getResultCode());
		assertTrue(UserManager.getInstance().isLoggedIn());
		JSONObject info = userinfo(UserManager.getInstance().userInfo.userId);
		assertTrue(info.getString("nickname").startsWith("QQ用户"));
		assertEquals(info.getString("nickname"), UserManager.getInstance().userInfo.nickname);
		assertEquals(1, UserManager.getInstance().userInfo.sex);

		// the phone's QQ user logs in again into the same account
		long uid = UserManager.getInstance().userInfo.userId;
		UserManager.getInstance().logout();
		LoginActivity again = openAccount(null);
		click(again, R.id.third_party_login_button);
		StandIn.await(again::isFinishing);
		// A second third-party sign-in on the same device gets the same uid, not a new account.
		assertEquals(uid, UserManager.getInstance().userInfo.userId);
	}

	@Test
	public void registerByPhoneRefusesAWrongSmsCodeThenFinishesWithNicknameAndPassword() throws Exception {
		LoginActivity register = openAccount("com.selritra.register");
		showPassword(register, R.id.passwordToggle, R.id.passwordInput);
		type(register, R.id.mobileInput, "13800138000");
		click(register, R.id.sendCodeButton);
		// Waits for both the server to hold a code for the number and the send button to turn
		// disabled, the state after a successful send.
		StandIn.await(() -> server.lastSmsCode("13800138000") != null && !register.findViewById(R.id.sendCodeButton).isEnabled());
		assertEquals("验证码已发送，请注意查收短信", toast());
		String code = server.lastSmsCode("13800138000");

		// Picks a code that surely differs from the real one: "000001" when the server sent
		// "000000", otherwise "000000".
		type(register, R.id.codeInput, code.equals("000000") ? "000001" : "000000");
		click(register, R.id.submitButton);
		StandIn.await(() -> "验证码错误".equals(toast()));
		assertFalse(register.isFinishing());

		type(register, R.id.codeInput, code);
		click(register, R.id.submitButton);
		StandIn.await(register::isFinishing);
		// The right code finishes this screen and starts another LoginActivity, carrying an
		// AccountInfo under "data" whose accountId is the phone number.
		Intent next = shadowOf(register).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		AccountInfo account = (AccountInfo) next.getSerializableExtra("data");
		assertEquals("13800138000", account.accountId);

		// Robolectric only records the started intent, so the next screen is built from it by
		// hand.
		LoginActivity last = start(LoginActivity.class, next);
		// The nickname goes into the field whose id is phone; the password goes into the password
		// field.
		type(last, R.id.phone, "小明");
		type(last, R.id.password, "secret2");
		showPassword(last, R.id.btn_password_toggle, R.id.password);
		click(last, R.id.register_button);
		StandIn.await(last::isFinishing);
		assertTrue(UserManager.getInstance().isLoggedIn());
		JSONObject info = userinfo(UserManager.getInstance().userInfo.userId);
		assertEquals("13800138000", info.getString("phone"));
		assertEquals("小明", info.getString("nickname"));
	}
	@Test
	public void meTabShowsLoginWhenLoggedOutAndTheUserWhenLoggedIn() {
		// The controller is kept so the screen can be paused and resumed after the login done in
		// another activity.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		click(main, R.id.fragment_my);
		assertEquals(View.VISIBLE, main.findViewById(R.id.loginButton).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.userInfoView).getVisibility());
		click(main, R.id.registerButton);
		// The register button starts an activity for a result, with the registration action.
		assertEquals("com.selritra.register", shadowOf(main).getNextStartedActivityForResult().intent.getAction());

		registerByEmail("me@example.com", "我");
		// A pause and a resume let the tab pick up the new login before its views are checked.
		controller.pause().resume();
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, main.findViewById(R.id.loginButton).getVisibility());
		assertEquals(String.valueOf(UserManager.getInstance().userInfo.userId),
				((TextView) main.findViewById(R.id.userIdTextView)).getText().toString());
		// Each row click must start one activity. getNextStartedActivity consumes it, so the next
		// pass reads the next row's intent.
		String[] opened = new String[3];
		int[] rows = {R.id.avatarImageView, R.id.settingsItem, R.id.myVideosItem};
		for (int i = 0; i < rows.length; i++) {
			click(main, rows[i]);
			opened[i] = shadowOf(main).getNextStartedActivity().getComponent().getShortClassName();
		}
		// Short class names are relative to the app's package, hence the leading dot.
		assertArrayEquals(new String[] {".frame.activity.UserProfileActivity", ".frame.activity.SettingActivity",
				".frame.activity.NewMyVideosActivity"}, opened);
	}

	@Test
	public void profileNicknameAndSexChangesReachTheServerAndShow() throws Exception {
		registerByEmail("amy@example.com", "艾米");
		long uid = UserManager.getInstance().userInfo.userId;
		UserProfileActivity profile = start(UserProfileActivity.class, null);
		TextView nickname = profile.findViewById(R.id.nickname);
		click(profile, R.id.nickname_row);
		// The latest dialog is the nickname input the row opened.
		Dialog input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.input)).setText("艾米丽");
		input.findViewById(R.id.btn_next).performClick();
		StandIn.await(() -> "艾米丽".equals(nickname.getText().toString()));
		assertEquals("艾米丽", userinfo(uid).getString("nickname"));
		assertEquals("艾米丽", UserManager.getInstance().userInfo.nickname);

		click(profile, R.id.sex_row);
		// Choosing male shows the label checked below and stores sex 1 on the server.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_male).performClick();
		StandIn.await(() -> "男".equals(((TextView) profile.findViewById(R.id.sex)).getText().toString()));
		assertEquals(1, userinfo(uid).getInt("sex"));
	}

	@Test
	public void avatarIsPickedCroppedUploadedAndSaved() throws Exception {
		registerByEmail("pic@example.com", "图");
		UserProfileActivity profile = start(UserProfileActivity.class, null);
		click(profile, R.id.avatar_row);
		ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
		// GetPhotoActivity is built from the intent the profile recorded; it in turn asks the
		// system for content with ACTION_GET_CONTENT.
		GetPhotoActivity photo = start(GetPhotoActivity.class, shadowOf(profile).getNextStartedActivity());
		Intent picker = shadowOf(photo).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

		File picture = new File(AppEnvironment.imageDir, "picked.png");
		// A 300x200 solid blue PNG in the image folder serves as the picked picture.
		Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Delivers the picker's answer as if the file had been chosen; the activity then shows its
		// crop dialog.
		shadowOf(photo).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		ShadowLooper.idleMainLooper();
		Dialog crop = ShadowDialog.getLatestDialog();
		// with the image folder gone the crop is not saved, and says so
		FileUtils.deleteRecursively(AppEnvironment.imageDir);
		crop.findViewById(R.id.btn_save).performClick();
		// With the folder removed, saving fails and a toast reports it. The folder is then
		// recreated so the second save can succeed.
		assertEquals("裁剪图片失败", toast());
		new File(AppEnvironment.imageDir).mkdirs();
		crop.findViewById(R.id.btn_save).performClick();
		// The avatar pointing at the server's /files/ path means the upload finished and the
		// profile was updated.
		StandIn.await(() -> UserManager.getInstance().userInfo.avatar.startsWith(server.base() + "/files/"));
		String avatar = UserManager.getInstance().userInfo.avatar;
		assertEquals(avatar, userinfo(UserManager.getInstance().userInfo.userId).getString("avatar"));
		// The uploaded file can be fetched back from the server and is not empty.
		assertTrue(new URL(avatar).openStream().readAllBytes().length > 0);
		assertTrue(photo.isFinishing());
	}

	/** Keeps the last region decoder opened on a file. */
	@Implements(BitmapRegionDecoder.class)
	public static class ShadowFileDecoder extends ShadowBitmapRegionDecoder {
		/**
		 * Static, so it holds the decoder opened most recently.
		 */
		static BitmapRegionDecoder last;

		@Implementation
		protected static BitmapRegionDecoder newInstance(String path, boolean shareable) throws IOException {
			return last = ShadowBitmapRegionDecoder.newInstance(path, shareable);
		}
	}

	@Test
	@Config(shadows = ShadowFileDecoder.class)
	public void avatarFromTheDiskCacheIsShownAndItsDecoderReleased() throws Exception {
		ImageRequest request = new ImageRequest(server.base() + "/files/cached.png", 1, 2);
		// The cache file is named by the upper-case MD5 hex of the decimal key that BitmapCache
		// derives from the URL and target size. A PNG under that name lets display() find the
		// image on disk.
		int key = BitmapCache.getInstance().urlKey(request.getUrl(), request.getTargetWidth(), request.getTargetHeight());
		try (FileOutputStream out = new FileOutputStream(new File(AppEnvironment.imageDir,
				FileNameEncoder.encode(Integer.toString(key).getBytes())))) {
			Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		BitmapCache.getInstance().display(request, view);
		assertTrue(view.getDrawable() != null);
		// After decoding from the file, the region decoder it opened must have been recycled.
		assertTrue(ShadowFileDecoder.last.isRecycled());
	}

	@Test
	public void settingsCleanTheImageCacheAndLogOut() throws Exception {
		// 2048 zero bytes, which the settings screen shows as "2.00K", that is, 2048 / 1024 with
		// two decimals.
		Files.write(new File(AppEnvironment.imageDir, "cached").toPath(), new byte[2048]);
		SettingActivity settings = start(SettingActivity.class, null);
		TextView size = settings.findViewById(R.id.tv_cache_size);
		assertEquals("2.00K", size.getText().toString());
		// The logout row stays hidden while no one is logged in.
		assertEquals(View.GONE, settings.findViewById(R.id.tv_logout).getVisibility());
		click(settings, R.id.iv_clean_cache);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_update).performClick();
		// After cleaning, the size reads "0" and the file is gone, but the folder itself is kept.
		assertEquals("0", size.getText().toString());
		assertFalse(new File(AppEnvironment.imageDir, "cached").exists());
		assertTrue(new File(AppEnvironment.imageDir).isDirectory());
		// A path that does not exist measures 0 instead of failing.
		assertEquals(0, FolderSizer.getInstance().getDirSize(new File(AppEnvironment.imageDir, "gone").getPath()));

		registerByEmail("set@example.com", "设");
		settings = start(SettingActivity.class, null);
		// Logging out closes the settings screen and shows a toast.
		click(settings, R.id.tv_logout);
		assertFalse(UserManager.getInstance().isLoggedIn());
		assertTrue(settings.isFinishing());
		assertEquals("已退出登录", toast());
	}

	@Test
	public void userManagerChecksGiveTheirCodes() {
		Context c = RuntimeEnvironment.getApplication();
		// validateRegistration gives -1 when the account is neither a valid address nor a valid
		// phone number (blank, eight digits, non-ASCII before @), and -2 for a five-character
		// password. Spaces around a valid password still pass.
		assertEquals(-1, UserManager.validateRegistration(c, " ", "secret1").code);
		assertEquals(-1, UserManager.validateRegistration(c, "12345678", "secret1").code);
		assertEquals(-1, UserManager.validateRegistration(c, "张三@qq.com", "secret1").code);
		assertEquals(-2, UserManager.validateRegistration(c, "13800138000", "12345").code);
		assertEquals(0, UserManager.validateRegistration(c, "a@b.cn", " secret1 ").code);

		// validatePhone gives 1 for empty, 2 for a number starting with 2, and 0 with a +86
		// prefix.
		assertEquals(1, UserManager.validatePhone(c, "").code);
		assertEquals(2, UserManager.validatePhone(c, "23800138000").code);
		assertEquals(0, UserManager.validatePhone(c, "+8613800138000").code);

		// validateLogin gives 5 for an empty account and 6 both for a phone number and for an
		// address without a dot in its domain. 7 means an empty password, 8 a non-ASCII one.
		assertEquals(5, UserManager.validateLogin(c, "", "secret1").code);
		assertEquals(6, UserManager.validateLogin(c, "13800138000", "secret1").code);
		assertEquals(6, UserManager.validateLogin(c, "a@b", "secret1").code);
		assertEquals(7, UserManager.validateLogin(c, "a@b.cn", "").code);
		assertEquals(8, UserManager.validateLogin(c, "a@b.cn", "密码密码密码").code);
		assertEquals(0, UserManager.validateLogin(c, "a@b.cn", "secret1").code);

		// validateAccountInfo reuses 7 and 8 for the same password faults; 9 is an empty nickname,
		// 10 a thirteen-character one.
		assertEquals(7, UserManager.validateAccountInfo(c, "小明", "").code);
		assertEquals(8, UserManager.validateAccountInfo(c, "小明", "12345").code);
		assertEquals(9, UserManager.validateAccountInfo(c, "", "secret1").code);
		assertEquals(10, UserManager.validateAccountInfo(c, "一二三四五六七八九十一二三", "secret1").code);
		assertEquals(0, UserManager.validateAccountInfo(c, "小明", "secret1").code);

		// validateNickname gives 3 for a blank name and 4 for the word used here; for empty input
		// the message is the text checked below.
		assertEquals(3, UserManager.validateNickname(c, " ").code);
		assertEquals(4, UserManager.validateNickname(c, "验证码").code);
		assertEquals("请输入验证码", UserManager.validateNickname(c, "").message);
	}

	@Test
	public void loggedInNeedsUidSessionAndStatusZero() {
		// Fills the singleton's user directly; the reset in tearDown discards these values
		// afterwards.
		UserInfo user = UserManager.getInstance().userInfo;
		user.userId = 10001;
		user.sessionId = "s";
		user.status = 0;
		// isLoggedIn needs all three: a nonzero userId, a non-empty sessionId and status 0. Each
		// is broken in turn while the other two stay valid.
		assertTrue(UserManager.getInstance().isLoggedIn());
		user.status = 2;
		assertFalse(UserManager.getInstance().isLoggedIn());
		user.status = 0;
		user.sessionId = "";
		assertFalse(UserManager.getInstance().isLoggedIn());
		user.sessionId = "s";
		user.userId = 0;
		assertFalse(UserManager.getInstance().isLoggedIn());
	}
}
