/*
 * Turns the recommended-video JSON reply into SquareVideoItem objects and fills the square
 * fragment's header covers with them. The screen changes only for a zero return code, a non-null
 * body and a non-empty "data" array. In that case the status layer is hidden, the header adapter
 * gets the new list and loads its images, and the grid is redrawn.
 */
package com.talnovan.fragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.talnovan.net.http.JsonApiCallback;

class HeaderVideosCallback extends JsonApiCallback 
{
	final SquareFragment fragment;

	HeaderVideosCallback(SquareFragment squareFragment)
	{
		super();
		fragment = squareFragment;
	}

	@Override
	public boolean handleJsonResponse(JSONObject json, int returnCode, String errMsg, int extra, boolean fromCache)
	{
		if(returnCode == 0 && json != null)
		{
			try
			{
				JSONArray recordsArray = json.optJSONArray("data");
				// A missing or empty array leaves the status layer and header exactly as they
				// were.
				if(recordsArray != null && recordsArray.length() > 0)
				{
					ArrayList videoList = new ArrayList();
					for(int i = 0; i < recordsArray.length(); i++)
					{
						SquareVideoItem item = new SquareVideoItem(fragment);
						JSONObject obj = recordsArray.optJSONObject(i);
						// Keys map as written here: "create_time" to commentCount and "sort" to
						// viewCount.
						item.videoId = obj.optInt("video_id", 0);
						item.title = obj.optString("title", "");
						item.coverUrl = obj.optString("icon", "");
						item.commentCount = obj.optInt("create_time", 0);
						item.viewCount = obj.optInt("sort", 0);
						item.duration = obj.optInt("duration", 0);
						videoList.add(item);
					}
					// These steps run only after every element has parsed. An exception in any
					// element jumps to the catch and skips all of them.
					fragment.statusLayer.hideStatusLayer();

					fragment.topVideos.setVideos(videoList);
					fragment.topVideos.loadImages();

					fragment.gridView.invalidate();
				}
			}
			catch (Exception e) {}
		}
		return false;
	}
}
