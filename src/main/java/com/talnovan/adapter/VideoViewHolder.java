/*
 * Caches one row's thumbnail, duration, title and play-count views so VideoAdapter refills reused
 * rows without repeated findViewById lookups.
 */
package com.talnovan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 视频视图持有
 *
 */
class VideoViewHolder {
	final VideoAdapter owner;

	VideoViewHolder(VideoAdapter adapter) {
		owner = adapter;
	}
	
	/**
	 * 缩略图视图
	 */
	public ImageView thumbView;
	
	/**
	 * 时长
	 */
	public TextView durationView;
	
	/**
	 * 标题视图
	 */
	public TextView titleView;
	
	public TextView countView;
}
