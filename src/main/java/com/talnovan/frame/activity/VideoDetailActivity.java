/*
 * Shows one video's details and its comment thread, and handles play, share, reward, comment
 * posting and paging. onCreate inflates the layout, wires the views, reads "video_id", builds the
 * CommentAdapter and requests the video info through detailCallback. Pull-to-refresh resets page
 * to 1 and load-more increments it; both request 30 posts for targetId through listCallback.
 * Posting a comment needs login: when logged out, LoginActivity is started with request code 0,
 * and onActivityResult sends the typed text once the login result arrives. Response callbacks are
 * field objects constructed with this activity.
 */
package com.talnovan.frame.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;
import com.talnovan.frame.PlayerActivity;
import com.talnovan.frame.ui.dialog.LoadingDialog;
import com.talnovan.frame.ui.dialog.ShareDialog;
import com.talnovan.frame.ui.dialog.TipDialog;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.api.PostService;
import com.talnovan.service.api.ServiceApi;
import com.talnovan.service.logic.UserManager;
import com.talnovan.service.user.VideoItem;
import com.talnovan.ui.rounding.RoundedImageView;
import com.talnovan.ui.widget.RatioImageView;
import com.talnovan.util.ForumThread;
import com.talnovan.util.StringHelper;
import com.talnovan.util.Toaster;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.lorralix.view.manager.BaseActivity;

/**
 * 视频详情界面
 * 
 */
public class VideoDetailActivity extends BaseActivity implements OnClickListener, LoadMoreHandler, PtrHandler {

	private TipDialog tipDialog;
	private LoadingDialog loadingDialog;

	private ImageView playButton;
	private ImageView followButton;
	private ImageView backButton;
	private ImageView shareButton;

	TextView commentCountText;
	ForumThread forumThread;
	/**
	 * Starts at 0; posting is skipped while it is not positive, and paging requests use it as the
	 * thread id.
	 */
	long targetId = 0;
	/**
	 * One-based page of the comment list, 30 posts per request.
	 */
	int page = 1;
	int commentTotal = 0;
	long threadUserId = 0;
	int count = 0;

	/**
	 * The dialog is created once with the message of the first strId; later calls with a different
	 * id keep that first message. It is shown only when not already visible.
	 */
	private void showLoading(int strId) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setMessage(getString(strId));
		}

		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	JsonApiCallback postCallback = new CommentPostResponse(this);

	JsonApiCallback detailCallback = new VideoDetailResponse(this);

	JsonApiCallback playCallback = new PlayVideoResponse(this);

	JsonApiCallback followCallback = new CoinDeductResponse(this);

	JsonApiCallback listCallback = new CommentListResponse(this);

	int videoId;
	VideoItem video;

	ListView commentList;
	CommentAdapter adapter;
	RatioImageView coverImage;
	RoundedImageView authorAvatar;
	TextView userName;
	TextView date;
	TextView playCountText;
	TextView commentHint;

	TextView likeCountText;
	TextView subjectText;

	PtrClassicFrameLayout refreshLayout;
	LoadMoreListViewContainer loadMoreContainer;

	/**
	 * 初始化界面元素
	 */
	private void initViews() {
		coverImage = (RatioImageView) findViewById(R.id.cover);
		authorAvatar = (RoundedImageView) findViewById(R.id.author_avatar);
		userName = (TextView) findViewById(R.id.username);
		date = (TextView) findViewById(R.id.publish_date);
		playCountText = (TextView) findViewById(R.id.contentTx);
		likeCountText = (TextView) findViewById(R.id.likeCount);
		subjectText = (TextView) findViewById(R.id.share_count);

		playButton = (ImageView) findViewById(R.id.play);
		followButton = (ImageView) findViewById(R.id.follow);

		backButton = (ImageView) findViewById(R.id.backImage);
		shareButton = (ImageView) findViewById(R.id.share_button);
		commentCountText = (TextView) findViewById(R.id.comment_count);

		playButton.setOnClickListener(this);
		followButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		commentInput = (EditText) findViewById(R.id.comment);
		commentHint = (TextView) findViewById(R.id.comment_hint);
		commentList = (ListView) findViewById(R.id.list_view);
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_view_frame);
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);

		commentHint.setOnClickListener(this);
		authorAvatar.setOnClickListener(this);

		refreshLayout.setPtrHandler(this);
		refreshLayout.setLastUpdateTimeRelateObject(this);

		// the load-more footer stays hidden while the first page loads
		loadMoreContainer.setShowLoadingForFirstPage(false);
		// With auto load-more on, scrolling to the end of the list calls onLoadMore.
		loadMoreContainer.setAutoLoadMore(true);
		loadMoreContainer.setLoadMoreHandler(this);

		commentInput.setOnFocusChangeListener(new VideoDetailFocusListener(this));
		commentInput.setOnEditorActionListener(new SubmitOnEnterListener(this));
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
		commentList.setOnTouchListener(new FocusOnTouchListener(this));
		commentList.setOnTouchListener(new HideKeyboardTouchListener(this));
	}

	EditText commentInput;

	/**
	 * 发表评论
	 */
	final void sendComment() {
		// Logged in with non-blank text and a positive targetId, the comment is posted with a
		// loading dialog; blank text shows a toast, and targetId 0 does nothing.
		if (UserManager.getInstance().isLoggedIn()) {
			String content = commentInput.getText().toString();
			if (StringHelper.isBlank(content)) {
				Toaster.showToast(getString(R.string.com_content_null));
			} else if (targetId > 0) {
				showLoading(R.string.sending_comment);
				PostService.getInstance().addPost(targetId, UserManager.getInstance().getCurrentUid(), content, null, postCallback);
			}
		} else {
			Intent intent = new Intent();
			intent.setClass(VideoDetailActivity.this, LoginActivity.class);
			// Request code 0 is matched in onActivityResult to retry the post after login.
			startActivityForResult(intent, 0);
		}
	}

	/**
	 * 隐藏显示的对话框
	 */
	final void hideLoading() {
		// Dismisses without clearing the field, so showLoading reuses the same dialog.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 检查输入
	 */
	final void checkInputFocus() {
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		}
	}

	/**
	 * 隐藏键盘输入
	 */
	public void hideKeyboard() {
		// Any exception is swallowed; with no focused view getCurrentFocus() is null and the call
		// simply has no effect.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {

		}
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		// Page advances before the request, so after page 1 the next load asks for page 2.
		page++;
		PostService.getInstance().listPosts(targetId, 0, page, 30, listCallback);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// Refresh always restarts from page 1.
		page = 1;
		PostService.getInstance().listPosts(targetId, 0, page, 30, listCallback);
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// Checks commentList rather than the passed content view, so a pull refreshes only when
		// the list is scrolled to its top.
		return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, commentList, header);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			// Only result code 1 with a now-logged-in user resends; the steps mirror sendComment's
			// logged-in branch.
			if ((resultCode == 1) && (UserManager.getInstance().isLoggedIn())) {
				String content = commentInput.getText().toString();
				if (StringHelper.isBlank(content)) {
					Toaster.showToast(getString(R.string.com_content_null));
				} else if (targetId > 0) {
					showLoading(R.string.sending_comment);
					PostService.getInstance().addPost(targetId, UserManager.getInstance().getCurrentUid(), content, null, postCallback);
				}
			}

		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.play:
			intent = new Intent(VideoDetailActivity.this, PlayerActivity.class);
			// The player gets only the numeric id, under "video_id".
			intent.putExtra("video_id", videoId);
			startActivity(intent);
			break;
		case R.id.backImage:
			finish();
			break;
		case R.id.share_button:
			// Sharing needs the loaded VideoItem, so taps before it is set do nothing.
			if (video != null) {
				ShareDialog dialog = new ShareDialog(this, video);
				dialog.show();
			}
			break;
		case R.id.comment_hint:
			if (!UserManager.getInstance().isLoggedIn()) {
				tipDialog = new TipDialog(this);
				tipDialog.setBodyText(AppEnvironment.getStringRes(R.string.login_prompt));
				tipDialog.setTitleText(AppEnvironment.getStringRes(R.string.follow_login_message));
				tipDialog.showRightButton(AppEnvironment.getStringRes(R.string.cancel), new DismissDialogListener(this));
				tipDialog.showLeftButton(AppEnvironment.getStringRes(R.string.ok), new LoginPromptListener(this));
				tipDialog.show();
			} else {
				// Logged-in users get the hint hidden, the input focused and the soft keyboard
				// requested.
				commentHint.setVisibility(View.GONE);
				commentInput.requestFocus();
				showInputMethod(commentInput);
			}
			break;
		case R.id.author_avatar:
			intent = new Intent(VideoDetailActivity.this, FollowedUserActivity.class);
			// Passes the current VideoItem under "video".
			intent.putExtra("video", video);
			startActivity(intent);
			break;
		case R.id.follow:
			if (UserManager.getInstance().isLoggedIn()) {
				// Logged-in taps send a reward request for this video id, handled by
				// followCallback; logged-out taps get the login prompt instead.
				ServiceApi.getInstance().reward(String.valueOf(videoId), followCallback);
			} else {
				tipDialog = new TipDialog(this);
				tipDialog.setBodyText(AppEnvironment.getStringRes(R.string.login_prompt));
				tipDialog.setTitleText(AppEnvironment.getStringRes(R.string.follow_login_message));
				tipDialog.showRightButton(AppEnvironment.getStringRes(R.string.cancel), new FollowTipDismissListener(this));
				tipDialog.showLeftButton(AppEnvironment.getStringRes(R.string.ok), new LoginRedirectListener(this));
				tipDialog.show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_detail);

		initViews();

		// A missing extra yields 0, and the info request is then made for "0".
		videoId = getIntent().getIntExtra("video_id", 0);

		adapter = new CommentAdapter(this);
		ServiceApi.getInstance().getVideoInfo(String.valueOf(videoId), detailCallback);
	}

	/**
	 * 显示输入面板
	 * 
	 * @param v
	 */
	public void showInputMethod(View v) {
		// Focuses commentInput first regardless of v, so getCurrentFocus() is normally non-null;
		// SHOW_IMPLICIT then asks for the keyboard on v, and exceptions are only printed.
		commentInput.requestFocus();
		try {
			if (getCurrentFocus() != null) {
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
