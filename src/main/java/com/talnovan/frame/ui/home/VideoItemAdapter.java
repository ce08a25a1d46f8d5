/*
 * Feeds the server-video grid from a list that VideoListResponseHandler replaces wholesale with
 * each parsed response. setVideos keeps the caller's list rather than copying it, and the checked
 * and showCheck flags that VideoListView sets live on those VideoItem objects. getView inflates a
 * cell when none is recycled and binds it when it is a WebVideoCell.
 */
package com.talnovan.frame.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import com.talnovan.R;
import com.talnovan.service.user.VideoItem;

class VideoItemAdapter extends BaseAdapter {
	final VideoListView outerView;
	private Context context = null;
	private ArrayList videos = new ArrayList();

	public VideoItemAdapter(VideoListView listView, Context context) {
		outerView = listView;
		this.context = context;
	}

	public VideoItem getVideo(int i) {
		return (VideoItem) videos.get(i);
	}

	public void setVideos(ArrayList list) {
		videos = list;
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Object getItem(int i) {
		return getVideo(i);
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
					R.layout.new_web_video_cell, null);
		}
		if (item instanceof WebVideoCell) {
			WebVideoCell cell = (WebVideoCell) item;
			cell.bind(getVideo(pos), pos);
		}
		return item;
	}
}
