/*
 * Shows one author's page and their grid of videos. onCreate reads the VideoItem, fills the
 * header, asks for the follow state when logged in and loads the first page through listCallback;
 * pull-to-refresh and load-more both go through loadPage with moreCallback and differ only in how
 * they set page. The page counter is the only paging state, and followed mirrors the button and
 * decides what a tap sends.
 */
package com.talnovan.frame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.adapter.VideoAdapter;
import com.talnovan.e.imagecache.BitmapCache;
import com.talnovan.e.imagecache.ImageRequest;
import com.talnovan.frame.ui.home.VideoListView;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.api.ServiceApi;
import com.talnovan.service.logic.UserManager;
import com.talnovan.service.user.VideoItem;
import com.talnovan.util.Toaster;
import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.json.JSONObject;
import org.lorralix.view.manager.BaseActivity;

/**
 * A video's author (extra "video", the detail's VideoItem): their avatar and nickname, the follow
 * toggle (record/getfocus, record/setfocus) and their videos (record/userlist) in pages of 10.
 */
public class FollowedUserActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, PtrHandler, LoadMoreHandler {

	VideoItem video;
	VideoAdapter adapter = new VideoAdapter();
	PtrClassicFrameLayout refreshLayout;
	private LoadMoreGridViewContainer loadMoreContainer;
	private GridViewWithHeaderAndFooter gridView;
	private TextView followButton;
	private boolean followed;
	/**
	 * Page number of the next request, starting at 1; only onRefreshBegin and onLoadMore change
	 * it.
	 */
	private int page = 1;

	/**
	 * onCreate's first load answers to listCallback; refresh and load-more answer to moreCallback.
	 */
	JsonApiCallback listCallback = new FollowedUserResponse(this);
	JsonApiCallback moreCallback = new FollowedUserResponseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.followed_activity);
		video = (VideoItem) getIntent().getSerializableExtra("video");
		// Precondition: the "video" extra must be set, because its fields are read straight away.
		BitmapCache.getInstance().display(new ImageRequest(video.userAvatar),
				(ImageView) findViewById(R.id.author_avatar));
		((TextView) findViewById(R.id.username)).setText(video.userNickname);
		followButton = (TextView) findViewById(R.id.follow);
		followButton.setOnClickListener(this);
		findViewById(R.id.backImage).setOnClickListener(this);
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_content);
		loadMoreContainer = (LoadMoreGridViewContainer) findViewById(R.id.pull_to_load_footer);
		gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.refresh_grid);
		refreshLayout.setPtrHandler(this);
		loadMoreContainer.useDefaultHeader();
		loadMoreContainer.setLoadMoreHandler(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		// The button starts in the not-followed state and shows focuse until FocusCallback
		// answers; while logged out it stays that way.
		showFollowed(false);
		if (UserManager.getInstance().isLoggedIn()) {
			// changed is false, so this answer updates the button without a toast.
			ServiceApi.getInstance().getFocus(String.valueOf(video.userId), new FocusCallback(false));
		}
		loadPage(listCallback);
	}

	private void loadPage(JsonApiCallback callback) {
		ServiceApi.getInstance().getUserRecordList(String.valueOf(video.userId), String.valueOf(page),
				String.valueOf(10), callback);
	}

	/** A page of the author's videos; a full page of 10 lets the grid ask for the next. */
	ArrayList parseVideoList(JSONObject json) {
		ArrayList videos = VideoListView.parseVideoList(json);
		// A null list is passed as an empty result, and hasMore is true only for a full page: 10
		// videos keep load-more on, 7 end it.
		loadMoreContainer.loadMoreFinish(videos == null, videos != null && videos.size() >= 10);
		return videos;
	}

	private void showFollowed(boolean followed) {
		// Stores the state as well as showing it, because onClick reads followed to choose the
		// request.
		this.followed = followed;
		followButton.setText(followed ? R.string.cancel_focuse : R.string.focuse);
		followButton.setSelected(followed);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backImage) {
			finish();
		} else if (!UserManager.getInstance().isLoggedIn()) {
			Toaster.showToast(getString(R.string.login_focus));
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			// Sends the opposite of the current state, "0" to unfollow when followed and "1" to
			// follow otherwise; the button changes only when the answer arrives.
			ServiceApi.getInstance().setFocus(String.valueOf(video.userId), followed ? "0" : "1",
					new FocusCallback(true));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, VideoDetailActivity.class);
		intent.putExtra("video_id", adapter.getVideo(position).videoId);
		startActivity(intent);
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// A pull-down refresh starts only when the grid is scrolled to its top.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, gridView, header);
	}

	/** Starts the list again from page 1; the answer is appended to the emptied grid. */
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		page = 1;
		adapter.setVideos(new ArrayList());
		loadPage(moreCallback);
	}

	@Override
	public void onLoadMore(LoadMoreContainer container) {
		// The counter moves before the request, so after the first load this asks for page 2, then
		// 3.
		page++;
		loadPage(moreCallback);
	}

	/** The follow state the server answers (data.focus, 1 when followed). */
	class FocusCallback extends JsonApiCallback {
		/**
		 * True for a change made by a tap, which toasts the outcome; false for the first query,
		 * which stays silent on success and on failure.
		 */
		private final boolean changed;

		FocusCallback(boolean changed) {
			this.changed = changed;
		}

		@Override
		public boolean handleJsonResponse(JSONObject json, int code, String message, int extra, boolean fromCache) {
			JSONObject data = json == null ? null : json.optJSONObject("data");
			if (code == 0 && data != null) {
				// The server's focus value is shown, not the value that was requested: anything
				// but 1 shows not-followed.
				showFollowed(data.optInt("focus") == 1);
				if (changed) {
					// showFollowed has just set followed, so the toast matches the new state.
					Toaster.showToast(getString(followed ? R.string.focused_success : R.string.cancel_focus_success));
				}
			} else if (changed) {
				Toaster.showToast(message);
			}
			return false;
		}
	}
}
