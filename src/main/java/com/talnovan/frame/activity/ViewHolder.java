/*
 * Caches the four views of one comment row, set once by CommentAdapter.getView and read back from
 * the row's tag on reuse.
 */
package com.talnovan.frame.activity;

import android.widget.TextView;

import com.talnovan.ui.rounding.RoundedImageView;

/** 列表组件 */
class ViewHolder {
    final VideoDetailActivity activity;

    ViewHolder(VideoDetailActivity activity) {
        this.activity = activity;
    }

    public RoundedImageView avatar;
    public TextView nickname;
    public TextView time;
    public TextView content;
}
