/*
 * Feeds the local-video grid, pairing bitmap i, appended as ThumbnailLoadTask publishes, with
 * entry i of the static VideoListView.videoItems. The count follows bitmaps, not videoItems, so
 * cells appear only as thumbnails arrive. getView inflates a cell when none is recycled and, when
 * it is a VideoViewCell, binds the entry and sets the bitmap.
 */
package com.talnovan.frame.ui.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talnovan.R;

import java.util.ArrayList;

class ThumbnailAdapter extends BaseAdapter {
	final VideoListView outerView;
	private Context context = null;
	private ArrayList bitmaps = new ArrayList();

	public ThumbnailAdapter(VideoListView listView, Context context) {
		outerView = listView;
		this.context = context;
	}

	/**
	 * onResume calls this together with clearing videoItems, so both lists restart from index 0.
	 */
	public void clearBitmaps() {
		bitmaps.clear();
	}

	/**
	 * Removes the same index from both lists so they stay paired. An entry whose bitmap has not
	 * arrived yet has none to remove; ThumbnailLoadTask drops that bitmap when it comes.
	 */
	public void removeItem(int i) {
		if (i < bitmaps.size()) {
			bitmaps.remove(i);
		}
		VideoListView.videoItems.remove(i);
	}

	public void addBitmap(Bitmap bitmap) {
		bitmaps.add(bitmap);
	}

	@Override
	public int getCount() {
		if (bitmaps != null && bitmaps.size() > 0)
			return bitmaps.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int i) {
		// Past the end of videoItems, Integer 0 is returned in place of an entry, and getView
		// passes it to bind.
		if (bitmaps != null && bitmaps.size() > 0
				&& i < VideoListView.videoItems.size())
			return VideoListView.videoItems.get(i);
		else
			return Integer.valueOf(0);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		View item = convertView;
		if (item == null) {
			item = LayoutInflater.from(context).inflate(
					R.layout.new_videolist_cell_view, null);
		}
		if (item instanceof VideoViewCell) {
			VideoViewCell cell = (VideoViewCell) item;
			cell.bind(getItem(pos), pos);
			cell.setImageViewBack((Bitmap) bitmaps.get(pos));
		}
		return item;
	}
}
