package com.talnovan.frame.activity;

import android.os.Bundle;

import com.talnovan.frame.ui.home.VideoListView;

import org.lorralix.view.manager.BaseActivity;

/**
 * My videos: hosts VideoListView, the local recordings and, when logged in, the uploaded ones.
 */
public class NewMyVideosActivity extends BaseActivity {

	private VideoListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openView(VideoListView.class, null);
		listView = (VideoListView) getViewAt(0);
	}

	/** Coming back (from the player, say) shows the list again, which rescans the folder. */
	@Override
	protected void onResume() {
		super.onResume();
		if (!listView.getShown()) {
			listView.onShow();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		listView.onHide();
	}

	/** The list leaves manage mode or closes an open menu first; only then does back close. */
	@Override
	public void onBackPressed() {
		if (listView.handleBack()) {
			super.onBackPressed();
		}
	}
}
