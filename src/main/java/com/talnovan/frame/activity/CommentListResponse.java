/*
 * Handles one page of comments for VideoDetailActivity. It stores the total, the thread and the
 * caller's permissions on the activity, turns each post into a ListItem in the shared adapter,
 * then tells the load-more container whether more remain and refreshes the list and count label.
 * The activity's page and count fields decide whether rows are replaced and whether the first post
 * carries the thread title.
 */
package com.talnovan.frame.activity;

import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.util.ForumThread;
import com.talnovan.util.Post;
import com.talnovan.util.Toaster;
import com.talnovan.util.UserRole;

import org.json.JSONArray;
import org.json.JSONObject;

/** 评论列表请求响应 */
class CommentListResponse extends JsonApiCallback {
    final VideoDetailActivity activity;

    CommentListResponse(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleJsonResponse(JSONObject json, int code, String reason, int extra, boolean fromCache) {
        // Ends the pull-to-refresh first, whatever the reply, so a failed request does not leave
        // it running.
        activity.refreshLayout.refreshComplete();
        if (code == 0 && json != null) {
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                // A missing "total" gives 0, which makes the load-more check below report nothing
                // more.
                activity.commentTotal = data.optInt("total", 0);
                JSONObject threadObj = data.optJSONObject("thread");
                if (threadObj != null) {
                    activity.forumThread = new ForumThread(threadObj);
                    activity.threadUserId = activity.forumThread.userId;
                }
                JSONObject permissionObj = data.optJSONObject("current_user");
                // Runs even when "thread" is absent, so forumThread must already be set from an
                // earlier response.
                activity.forumThread.permissions = new UserRole(permissionObj);
                JSONArray postList = data.optJSONArray("posts");
                if (postList != null && postList.length() > 0) {
                    // The first page replaces the rows and a later one appends to them, only when
                    // the page has posts; an empty page keeps the current list.
                    if (activity.page == 1) {
                        activity.adapter.clear();
                    }
                    for (int i = 0; i < postList.length(); i++) {
                        Post post = new Post(postList.optJSONObject(i));
                        post.threadId = activity.forumThread.threadId;

                        // Only when the activity's count is 1 does the page's first post take the
                        // thread subject as its title and lend its pictures to the thread.
                        if (i == 0 && activity.count == 1) {
                            post.title = activity.forumThread.subject;
                            activity.forumThread.pictures = post.pictures;
                        }
                        ListItem listItem = new ListItem();
                        // The first post of every page is typed 0, the rest 2.
                        if (i == 0) {
                            listItem.type = 0;
                        } else {
                            listItem.type = 2;
                        }
                        listItem.data = post;
                        activity.adapter.add(listItem);
                    }
                }
            }
        } else if (code == -1) {
            Toaster.showToast(reason);
        } else {
            Toaster.showToast(reason);
        }
        // More remain while the total exceeds the rows held: total 45 with 30 rows passes true; at
        // 45 rows it passes false.
        if (activity.commentTotal > activity.adapter.getCount()) {
            activity.loadMoreContainer.loadMoreFinish(false, true);
        } else {
            activity.loadMoreContainer.loadMoreFinish(false, false);
        }

        // 刷新列表
        if (activity.commentList.getAdapter() == null) {
            // The adapter is attached on the first response; later ones only notify it.
            activity.commentList.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        // 显示评论总数
        if (activity.adapter.getCount() >= 0) {
            // The label counts loaded rows, not commentTotal.
            activity.commentCountText.setText("评论 " + activity.adapter.getCount());
        }
        return false;
    }
}
