/*
 * Sends the comment when the keyboard's Send action fires; other actions are ignored, and
 * returning false leaves the event unconsumed so the system's default handling still applies.
 */
package com.talnovan.frame.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** 回车时执行提交评论动作 */
class SubmitOnEnterListener implements TextView.OnEditorActionListener {
    final VideoDetailActivity activity;

    SubmitOnEnterListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            activity.sendComment();
        }
        return false;
    }
}
