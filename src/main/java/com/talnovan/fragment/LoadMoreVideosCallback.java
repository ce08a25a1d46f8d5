/*
 * Appends the next page of grid videos to the square fragment's adapter when the reply succeeds.
 * On any failure it steps the page counter back and ends the load-more state.
 */
package com.talnovan.fragment;

import java.util.ArrayList;

import org.json.JSONObject;

import com.talnovan.net.http.JsonApiCallback;

class LoadMoreVideosCallback extends JsonApiCallback 
{

	final SquareFragment fragment;

	LoadMoreVideosCallback(SquareFragment f)
	{
		super();
		fragment = f;
	}

    @Override
    public boolean handleJsonResponse(JSONObject json, int returnCode,
            String errMsg, int extra, boolean fromCache)
    {
		if (returnCode == 0 && json != null)
		{
			// parseVideos also tells the load-more container whether more pages remain, so this
			// path makes no finish call of its own.
			ArrayList items = fragment.parseVideos(json);
			if (items != null && items.size() > 0)
			{
				fragment.gridAdapter.addVideos(items);
				fragment.gridAdapter.notifyDataSetChanged();
			}
		}
		else
		{
			// the page that failed is asked for again at the next scroll
			fragment.page--;
			fragment.loadMoreContainer.loadMoreFinish(false, true);
		}
		return false;
	}
}
