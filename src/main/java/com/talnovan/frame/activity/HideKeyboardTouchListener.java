/*
 * On any touch, asks VideoDetailActivity to run checkInputFocus, then returns false so the touched
 * view still handles the event itself.
 */
package com.talnovan.frame.activity;

import android.view.MotionEvent;
import android.view.View;

/** 触摸时检查输入框焦点 */
class HideKeyboardTouchListener implements View.OnTouchListener {
    final VideoDetailActivity activity;

    HideKeyboardTouchListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.checkInputFocus();
        return false;
    }
}
