/*
 * Caches a row's thumbnail, duration, title, cover and count views so RoundedVideoAdapter can
 * refill reused rows without looking them up again.
 */
package com.talnovan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.talnovan.ui.rounding.RoundedImageView;

/**
 * 视频视图持有
 *
 */
class RoundedViewHolder {
	final RoundedVideoAdapter owner;

	RoundedViewHolder(RoundedVideoAdapter adapter) {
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

	/**
	 * Filled with the video's userAvatar image by the adapter.
	 */
	public RoundedImageView coverView;

	public TextView countView;
}
