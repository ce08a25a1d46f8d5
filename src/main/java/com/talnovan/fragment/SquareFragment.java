/*
 * Shows a pull-to-refresh grid of videos with a header of seven cover images above it.
 * onCreateView starts two requests: the recommended list for the header, and page 1 of the record
 * list for the grid. Pull-to-refresh reloads page 1 through RefreshVideosCallback. Scrolling to
 * the end asks for the next page through LoadMoreVideosCallback, and both callbacks parse replies
 * with parseVideos. The page field is shared with those callbacks: this class raises it before a
 * load-more request, and the load-more callback lowers it again on failure.
 */
package com.talnovan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talnovan.R;
import com.talnovan.adapter.RoundedVideoAdapter;
import com.talnovan.frame.activity.VideoDetailActivity;
import com.talnovan.frame.ui.StatusLayer;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.api.ServiceApi;
import com.talnovan.service.user.VideoItem;
import com.talnovan.ui.widget.NetImageView;
import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the grid's item listener, the load-more handler and the pull-to-refresh handler.
 */
public class SquareFragment extends Fragment implements AdapterView.OnItemClickListener, in.srain.cube.views.loadmore.LoadMoreHandler,
        in.srain.cube.views.ptr.PtrHandler {
    StatusLayer statusLayer;
	PtrClassicFrameLayout refreshLayout;
	LoadMoreGridViewContainer loadMoreContainer;
	GridViewWithHeaderAndFooter gridView;
    private View headerView;
    TopVideoAdapter topVideos;
	private NetImageView topCover1;
	private NetImageView topCover2;
	private NetImageView topCover3;
	private NetImageView topCover4;
	private NetImageView topCover5;
	private NetImageView topCover6;
	private NetImageView topCover7;
	RoundedVideoAdapter gridAdapter;
	private SquareVideoClickListener itemClickListener = new SquareVideoClickListener(this);
	/**
	 * Last page number requested. It is reset to 1 by refresh and by onCreateView, and raised only
	 * in onLoadMore.
	 */
	int page = 1;

	JsonApiCallback headerCallback = new HeaderVideosCallback(this);
	JsonApiCallback loadMoreCallback = new LoadMoreVideosCallback(this);
	JsonApiCallback refreshCallback = new RefreshVideosCallback(this);
	
	/**
	 * Returns null when "data" is missing or empty. Besides parsing, it reports the end state to
	 * loadMoreContainer, so both callbacks rely on it for that.
	 */
	ArrayList parseVideos(JSONObject response)
	{
		ArrayList items = null;

		try
		{
			JSONArray recordsArray = response.optJSONArray("data");
	
			if (recordsArray != null && recordsArray.length() > 0)
			{
				items = new ArrayList();
				for (int i = 0; i < recordsArray.length(); i++)
				{
					VideoItem item = new VideoItem();
					
					JSONObject obj = recordsArray.optJSONObject(i);
					item.id = obj.optInt ("id", 0);
					item.thumbnail = obj.optString ("thumbnail", "");
					item.description = obj.optString ("description", "");
					item.duration = obj.optString ("duration", "");
					item.subject = obj.optString("subject", "");
					item.playNumber = obj.optString("play_number", "");
					item.userAvatar = obj.optString ("user_avatar", "");
					item.videoId = obj.optInt("video_id", 0);
					item.userId = obj.optInt("user_id", 0);
					items.add (item);
				}
				// 10 is the page size requested. A full page calls loadMoreFinish(false, true), a
				// short page loadMoreFinish(false, false), and an empty one loadMoreFinish(true, false).
				if (items.size() >= 10)
				{
					loadMoreContainer.loadMoreFinish(false, true);
				}
				else 
				{
					loadMoreContainer.loadMoreFinish(false, false);
				}
				
			}
			else
			{
				// No records at all is passed as loadMoreFinish(true, false).
				loadMoreContainer.loadMoreFinish(true, false);
			}
		}
		
		catch (Exception e)
		{
			// If an element throws, the partly filled list is returned and no loadMoreFinish call
			// is made.
			e.printStackTrace();
		}
		
		return items;
	}
	
	private void initViews(View v)
	{
		// The header view is inflated here, before gridView.addHeaderView uses it below.
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.square_header, null);
        refreshLayout = (PtrClassicFrameLayout) v.findViewById(R.id.refreshLayout);
        loadMoreContainer = (LoadMoreGridViewContainer) v.findViewById(R.id.loadMoreContainer);
        gridView = (GridViewWithHeaderAndFooter) v.findViewById(R.id.gridView);
        statusLayer = new StatusLayer(getActivity(), refreshLayout);
        
        // The header is added before the adapter is set, and passing false makes its cells
        // unselectable.
        gridView.addHeaderView(headerView, null, false);
        gridView.setOnItemClickListener(this);
        
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(this);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        
        loadMoreContainer.useDefaultHeader();
        loadMoreContainer.setAutoLoadMore(true);
        loadMoreContainer.setLoadMoreHandler(this);
        
        statusLayer.showPrimaryState();
        // A tap on the error state runs RetryClickListener, which shows the primary state again.
        statusLayer.setErrorClickListener(new RetryClickListener(this));

		gridAdapter = new RoundedVideoAdapter();
		gridView.setAdapter(gridAdapter);
		
		ArrayList imageViewList = new ArrayList();

		topCover1 = (NetImageView) headerView.findViewById(R.id.iv_0);
		topCover2 = (NetImageView) headerView.findViewById(R.id.iv_1);
		topCover3 = (NetImageView) headerView.findViewById(R.id.iv_2);
		topCover4 = (NetImageView) headerView.findViewById(R.id.iv_3);
		topCover5 = (NetImageView) headerView.findViewById(R.id.iv_4);
		topCover6 = (NetImageView) headerView.findViewById(R.id.iv_5);
		topCover7 = (NetImageView) headerView.findViewById(R.id.iv_6);
		
		// List order iv_0 to iv_6 is the order in which TopVideoAdapter.loadImages assigns covers,
		// so index 0 gets the first header video.
		imageViewList.add(topCover1);
		imageViewList.add(topCover2);
		imageViewList.add(topCover3);
		imageViewList.add(topCover4);
		imageViewList.add(topCover5);
		imageViewList.add(topCover6);
		imageViewList.add(topCover7);

		topCover1.setOnClickListener(itemClickListener);
		topCover2.setOnClickListener(itemClickListener);
		topCover3.setOnClickListener(itemClickListener);
		topCover4.setOnClickListener(itemClickListener);
		topCover5.setOnClickListener(itemClickListener);
		topCover6.setOnClickListener(itemClickListener);
		topCover7.setOnClickListener(itemClickListener);
		
		topVideos = new TopVideoAdapter(this, imageViewList);
	}

	@Override
	public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer container)
	{
		// An empty grid triggers no request. Otherwise page rises before the call, e.g. 1 to 2; a
		// failed reply brings it back to 1 in LoadMoreVideosCallback.
		if (gridAdapter.getCount() > 0)
		{
			page++;
			ServiceApi.getInstance().getRecordList (String.valueOf(page), String.valueOf(10), loadMoreCallback);
		}
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) 
	{
		// Refresh always restarts at page 1, and its callback replaces the grid contents.
		page = 1;
		ServiceApi.getInstance().getRecordList (String.valueOf(page), String.valueOf(10), refreshCallback);
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

		// Checks gridView rather than the content argument, so refresh starts only when the grid
		// is scrolled to its top.
		return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, gridView, header);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_square, null);
		initViews (v);
		// The header and first-page requests are issued together, and their callbacks may return
		// in either order.
		ServiceApi.getInstance().getRecommendList(headerCallback);
		page = 1;
		ServiceApi.getInstance().getRecordList (String.valueOf(page), String.valueOf(10), refreshCallback);
		return v;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) 
	{
		Intent intent = new Intent (getActivity(), VideoDetailActivity.class);
		// The header occupies the first grid positions, so 2 is subtracted: grid position 2 maps
		// to adapter item 0.
		VideoItem video = gridAdapter.getVideo(position - 2);
		intent.putExtra("video_id", video.videoId);
		getActivity().startActivity(intent);
	}
}
