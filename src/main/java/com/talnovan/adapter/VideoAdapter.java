/*
 * Feeds a list view with video rows showing a thumbnail, duration, title and play count, without
 * the cover image used by RoundedVideoAdapter. setVideos swaps the backing list and addVideos
 * extends it, while getView reads it by position for each drawn row. Rows are reused through the
 * VideoViewHolder stored in each row's tag.
 */
package com.talnovan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.e.imagecache.BitmapCache;
import com.talnovan.e.imagecache.ImageRequest;
import com.talnovan.service.user.VideoItem;
import com.talnovan.util.TimeUtils;

import java.util.ArrayList;

public class VideoAdapter extends BaseAdapter {

	/**
	 * 视频列表
	 */
	private ArrayList items = new ArrayList();
	
	/**
	 * 按位置获取视频项
	 * @param position
	 * @return
	 */
	public VideoItem getVideo(int position) {
		// A position outside 0..getCount()-1 throws IndexOutOfBoundsException, and an element that
		// is not a VideoItem throws ClassCastException.
		return (VideoItem) items.get(position);
	}
	
	/**
	 * 设置视频列表
	 * @param videos
	 */
	public void setVideos(ArrayList videos) {
		// Stores the caller's list itself rather than a copy, so outside changes and addVideos
		// both act on that same list.
		items = videos;
	}
	
	/**
	 * 添加视频
	 * @param videos
	 */
	public void addVideos(ArrayList videos) {
		// A null argument throws NullPointerException from addAll.
		items.addAll(videos);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getVideo(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		VideoViewHolder holder;
		// A new row stores its holder in the tag, and a reused row must carry a VideoViewHolder
		// there.
		if (convertView == null) {
			holder = new VideoViewHolder(this);
			// Inflated with a null parent, so the root's layout_ attributes are not resolved
			// against the list.
			view = LayoutInflater.from(parent.getContext()).inflate( R.layout.video_screen_list_item, null);
			holder.thumbView = (ImageView) view.findViewById(R.id.topic_thumb_view);
			holder.durationView = (TextView) view.findViewById(R.id.duration_view);
			holder.titleView = (TextView) view.findViewById(R.id.title_view);
			holder.countView = (TextView) view.findViewById(R.id.count_view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (VideoViewHolder) view.getTag();
		}
		
		// 获取实例更新数据
		VideoItem video = this.getVideo(position);
		// 视频截图
		ImageRequest request = new ImageRequest(video.thumbnail);
		request.setPlaceholder(R.drawable.list_default_img_topic);
		BitmapCache.getInstance().display(request, holder.thumbView);
		// 视频时间
		holder.durationView.setText( TimeUtils.formatHoursMinutesSeconds( Long.valueOf(video.duration) ) );
		// 视频标题
		holder.titleView.setText( video.subject);
		// 视频播放次数
		holder.countView.setText(video.playNumber+"次");
		
		return view;
	}
	
}
