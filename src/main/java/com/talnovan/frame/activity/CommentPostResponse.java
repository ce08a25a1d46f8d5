/*
 * Handles the reply to posting a comment: on success it may show the new comment at the end of the
 * list, then clears the input, scrolls to the last row, hides the keyboard and toasts; a failure
 * toasts the server's reason.
 */
package com.talnovan.frame.activity;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.util.Post;
import com.talnovan.util.Toaster;

import org.json.JSONObject;

/** 发送评论请求响应 */
class CommentPostResponse extends JsonApiCallback {
    final VideoDetailActivity activity;

    CommentPostResponse(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleJsonResponse(JSONObject json, int code, String reason, int extra, boolean fromCache) {
        // The loading indicator is hidden on every reply, success or not.
        activity.hideLoading();
        if (json != null && code == 0) {
            // 显示最新评论
            if (activity.adapter.getCount() < 30) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    Post post = new Post(data);
                    ListItem listItem = new ListItem();
                    listItem.type = 2;
                    listItem.data = post;

                    activity.adapter.add(listItem);
                    activity.adapter.notifyDataSetChanged();
                }
            }
            activity.commentInput.setText("");
            activity.commentList.setSelection(activity.adapter.getCount() - 1);
            activity.commentList.requestFocus();
            activity.hideKeyboard();
            Toaster.showToast(AppEnvironment.getStringRes(R.string.news_comment_success));
        } else {
            Toaster.showToast(reason);
        }
        return false;
    }
}
