/*
 * Shows a paged grid of followed videos from the service's focus list, with pull-to-refresh and
 * automatic load-more. initViews wires the refresh layout, load-more container, status layer and
 * adapter, then loadInitialData either posts a tip-dialog task when no user is logged in or
 * requests page 1. onResume repeats that first-page request for a logged-in user while nothing has
 * loaded. Refresh and the first load share firstPageCallback, and load-more uses nextPageCallback.
 * parseVideoList turns a response into VideoItems and tells the load-more footer whether another
 * page may exist.
 */
package com.talnovan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.talnovan.R;
import com.talnovan.adapter.RoundedVideoAdapter;
import com.talnovan.frame.activity.VideoDetailActivity;
import com.talnovan.frame.ui.StatusLayer;
import com.talnovan.frame.ui.dialog.TipDialog;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.api.ServiceApi;
import com.talnovan.service.logic.UserManager;
import com.talnovan.service.user.VideoItem;
import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FocusedFragment extends Fragment implements OnItemClickListener, LoadMoreHandler, PtrHandler {
    
	StatusLayer contentLoader;
	PtrClassicFrameLayout refreshLayout;
	private GridViewWithHeaderAndFooter gridView;
	LoadMoreGridViewContainer loadMoreContainer;
	RoundedVideoAdapter adapter;
	TipDialog tipDialog;
	
	/**
	 * Number of the last page requested: onRefreshBegin resets it to 1 and onLoadMore increments
	 * it before sending the request.
	 */
	int page = 1;
	/**
	 * Once true, onResume no longer re-requests the first page.
	 */
	boolean isLoaded = false;
	
	/**
	 * Shared by the initial load, onResume and pull-to-refresh; nextPageCallback below is used
	 * only by load-more.
	 */
	JsonApiCallback firstPageCallback = new FocusedListCallback(this);
	JsonApiCallback nextPageCallback = new FocusedMoreCallback(this);
	
	/**
	 * Returns null when "data" is missing or empty, or when parsing throws before the list exists;
	 * otherwise items keep response order, and missing fields become 0 or "". It also sets the
	 * footer state: 10 items gives loadMoreFinish(false, true) so another page may load, 7 items
	 * gives (false, false), and no items gives (true, false).
	 */
	ArrayList<VideoItem> parseVideoList(JSONObject response) {
		ArrayList<VideoItem> videos = null;
        try {
	        JSONArray arr = response.optJSONArray("data");  
	        if (arr != null && arr.length() > 0) {
	        	videos = new ArrayList<VideoItem>();
	        	for (int i = 0; i < arr.length(); i++) {
	        		VideoItem item = new VideoItem();
	        		// optJSONObject gives null for a non-object entry; the following optInt then
	        		// throws, the catch below swallows it, and the items built so far are returned
	        		// with no loadMoreFinish call.
	        		JSONObject videoJson = arr.optJSONObject(i);
	        		item.id = videoJson.optInt("id", 0);
	        		item.thumbnail = videoJson.optString("thumbnail", "");
	        		item.description = videoJson.optString("description", "");
	        		item.duration = videoJson.optString("duration", "");
	        		item.subject = videoJson.optString("subject", "");
	        		item.playNumber = videoJson.optString("play_number", "");
	        		item.userAvatar = videoJson.optString("user_avatar", "");
	        		item.videoId = videoJson.optInt("video_id", 0);
	        		videos.add(item);
				}
	        	// a full page holds 10 items; fewer means there is nothing more to load
	        	if (videos.size() < 10) {
	       			loadMoreContainer.loadMoreFinish(false, false);
	        	} else {
	        		loadMoreContainer.loadMoreFinish(false, true);
	        	}
	   		} else {
	   			loadMoreContainer.loadMoreFinish(true, false);
	   		}
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return videos;
    }
	
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is judged on the grid rather than the content view passed in, so refresh
        // starts only when the grid is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, gridView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    	page = 1;
    	// Page size is fixed at 10, the same count parseVideoList uses to decide whether more
    	// pages exist.
    	ServiceApi.getInstance().getFocusList(String.valueOf(page), String.valueOf(10), firstPageCallback);
    }
    
    @Override
    public void onLoadMore(LoadMoreContainer container) {
    	// Load-more only runs after the first page has filled the adapter, so an empty list never
    	// asks for page 2.
    	if (adapter.getCount() > 0) {
    		page++;
           	ServiceApi.getInstance().getFocusList(String.valueOf(page), String.valueOf(10), nextPageCallback);
    	}
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.fragment_focused, null);
    	initViews(view);
    	loadInitialData(view);
    	return view;
    }
    
    private void loadInitialData(View view) {
    	// Without a login no request is sent; the dialog task is posted to the view's queue so it
    	// runs after the view is attached.
    	if (!UserManager.getInstance().isLoggedIn()) {
    		view.post(new ShowTipDialogTask(this));
    	} else {
        	ServiceApi.getInstance().getFocusList(String.valueOf(1), String.valueOf(10), firstPageCallback);
    	}
    }
    
	private void initViews(View view) {
		refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_content);
        loadMoreContainer = (LoadMoreGridViewContainer) view.findViewById(R.id.pull_to_load_footer);
		gridView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.refresh_grid);
		gridView.setOnItemClickListener(this);
		refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(this);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        loadMoreContainer.useDefaultHeader();
        loadMoreContainer.setAutoLoadMore(true);
        loadMoreContainer.setLoadMoreHandler(this);
        // The status layer wraps the refresh layout and starts in its loading state until a
        // callback replaces it.
        contentLoader = new StatusLayer(getActivity(), refreshLayout);
        contentLoader.showLoading();
        contentLoader.setErrorClickListener(new FocusedFragmentClickListener(this));
        adapter = new RoundedVideoAdapter();
        gridView.setAdapter(adapter);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Covers a user who logs in after the tip was shown: the first page is requested once they
		// return to this screen.
		if (UserManager.getInstance().isLoggedIn() && !isLoaded && adapter.getCount() <= 0) {
        	ServiceApi.getInstance().getFocusList(String.valueOf(1), String.valueOf(10), firstPageCallback);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
		// The detail screen receives the item's videoId, not its id, under the "video_id" key.
		intent.putExtra("video_id", adapter.getVideo(position).videoId);
		getActivity().startActivity(intent);
	}
}
