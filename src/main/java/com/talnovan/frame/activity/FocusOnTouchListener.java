/*
 * Moves focus to the comment list on any touch of the view it is set on; returning false lets that
 * view still handle the touch itself.
 */
package com.talnovan.frame.activity;

import android.view.MotionEvent;
import android.view.View;

/** 触摸时让评论列表获取焦点 */
class FocusOnTouchListener implements View.OnTouchListener {
    final VideoDetailActivity activity;

    FocusOnTouchListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.commentList.requestFocus();
        return false;
    }
}
