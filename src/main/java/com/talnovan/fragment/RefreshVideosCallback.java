/*
 * Replaces the square fragment's grid contents with the first page of videos when a
 * pull-to-refresh or initial load returns.
 */
package com.talnovan.fragment;

import java.util.ArrayList;

import org.json.JSONObject;

import com.talnovan.net.http.JsonApiCallback;

class RefreshVideosCallback extends JsonApiCallback 
{

	final SquareFragment fragment;

	RefreshVideosCallback(SquareFragment f)
	{
		super();
		fragment = f;
	}

    @Override
    public boolean handleJsonResponse(JSONObject json, int returnCode,
            String errMsg, int extra, boolean fromCache) 
    {
		// The refresh header is released first, whatever the outcome, so a failed reply still ends
		// the pull.
		fragment.refreshLayout.refreshComplete();
		if (returnCode == 0 && json != null)
		{
			ArrayList items = fragment.parseVideos(json);
			if (items != null && items.size() > 0)
			{
				// setVideos swaps in the new list, unlike the load-more path, which appends. An
				// empty result keeps the old grid.
				fragment.gridAdapter.setVideos(items);
				fragment.gridAdapter.notifyDataSetChanged();
			}
		}
		return false;
	}
}
