/*
 * Shows VideoDetailActivity's comment hint only while the watched view lacks focus: gaining focus
 * hides it, and losing focus restores it.
 */
package com.talnovan.frame.activity;

import android.view.View;

class VideoDetailFocusListener implements View.OnFocusChangeListener {
    final VideoDetailActivity activity;

    VideoDetailFocusListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.commentHint.setVisibility(View.GONE);
        } else {
            this.activity.commentHint.setVisibility(View.VISIBLE);
        }
    }

}
