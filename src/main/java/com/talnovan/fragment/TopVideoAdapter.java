/*
 * Keeps the header's video list and copies each video's cover address into the matching image view
 * through the shared BitmapCache. The list is replaced with setVideos, then loadImages is called,
 * as HeaderVideosCallback does.
 */
package com.talnovan.fragment;

import android.widget.ImageView;

import com.talnovan.e.imagecache.BitmapCache;
import com.talnovan.e.imagecache.ImageRequest;

import java.util.ArrayList;

class TopVideoAdapter {

	private ArrayList videos;
	private ArrayList imageViews;
	final SquareFragment fragment;
	
	
	public TopVideoAdapter (SquareFragment squareFragment, ArrayList imageViewList)
	{
		super();
		fragment = squareFragment;
		videos = new ArrayList();
		imageViews = imageViewList;
	}
	
	public int getCount ()
	{
		return videos.size();
	}
	
	public SquareVideoItem getVideo (int position)
	{
		return (SquareVideoItem) videos.get(position);
	}
	
	public void setVideos (ArrayList list)
	{
		// Stores the caller's list itself, so later changes to that list show up here.
		videos = list;
	}
	
	public void loadImages ()
	{

		// The i-th cover goes to the i-th image view, so the video list must not be longer than
		// the image-view list. Extra image views are left untouched.
		for (int i = 0;i < videos.size(); i++)
		{
			SquareVideoItem item = (SquareVideoItem) videos.get(i);
			ImageRequest imageRequest = new ImageRequest(
					item.coverUrl);
			BitmapCache.getInstance().display(
					imageRequest, (ImageView) (imageViews.get(i)));
		}
	}
}
