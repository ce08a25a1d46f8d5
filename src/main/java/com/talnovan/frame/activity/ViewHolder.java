package com.talnovan.frame.activity;

import android.widget.TextView;

import com.talnovan.ui.rounding.RoundedImageView;

/** 列表组件 */
class ViewHolder {
    /**
     * Keeps the row views found at inflation so reused rows skip the lookups.
     */
    final VideoDetailActivity activity;

    ViewHolder(VideoDetailActivity activity) {
        this.activity = activity;
    }

    public RoundedImageView cover;
    public TextView title;
    public TextView time;
    public TextView author;
}
