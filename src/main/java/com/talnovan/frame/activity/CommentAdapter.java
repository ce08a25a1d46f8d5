/*
 * Backs the comment ListView of VideoDetailActivity with ListItem rows that response handlers fill
 * through clear and add before calling notifyDataSetChanged. Each row is drawn from the Post in
 * its data field through a reused holder.
 */
package com.talnovan.frame.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.ui.rounding.RoundedImageView;
import com.talnovan.util.Post;
import com.talnovan.util.StringHelper;
import com.talnovan.util.TimeUtils;
import com.talnovan.e.imagecache.BitmapCache;
import com.talnovan.e.imagecache.ImageRequest;

import java.util.ArrayList;

/** 评论列表数据适配器 */
class CommentAdapter extends BaseAdapter {
    final VideoDetailActivity activity;

    CommentAdapter(VideoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Rows in display order; nothing here sorts them, so the order of add calls is the on-screen
     * order.
     */
    private ArrayList<ListItem> items = new ArrayList<>();

    public ListItem getEntry(int index) {
        return items.get(index);
    }

    public void clear() {
        items.clear();
    }

    public void add(ListItem entry) {
        items.add(entry);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the type its producer set on the row, 0 or 2 in the response handlers shown.
        return getEntry(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row inflates cell_news_comment once, looks up its four views and stores them as
        // a ViewHolder tag; a recycled row reads that tag back, so findViewById runs once per row
        // view.
        if (convertView == null) {
            holder = new ViewHolder(activity);

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated with no parent, leaving the list to attach the view itself.
            convertView = inflater.inflate(R.layout.cell_news_comment, null);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.title_logo);
            holder.nickname = (TextView) convertView.findViewById(R.id.title_name);
            holder.time = (TextView) convertView.findViewById(R.id.title_time);
            holder.content = (TextView) convertView.findViewById(R.id.title_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A blank avatar, nickname or content shows the placeholder or no text, so a reused row
        // keeps nothing of its last post.
        Post post = (Post) getEntry(position).data;
        // With null data the view is returned without being rebound.
        if (post != null) {
            if (post.avatar != null && !StringHelper.isBlank(post.avatar)) {
                ImageRequest imageRequest = new ImageRequest(post.avatar);
                imageRequest.setPlaceholder(R.drawable.def_avatar);
                BitmapCache.getInstance().display(imageRequest, holder.avatar);
            } else {
                holder.avatar.setImageResource(R.drawable.def_avatar);
            }
            if (post.nickname != null && !StringHelper.isBlank(post.nickname)) {
                holder.nickname.setText(post.nickname);
            } else {
                holder.nickname.setText("");
            }
            // The time label is rewritten on every bind from post.createTime.
            holder.time.setText(TimeUtils.formatRelativeTime(post.createTime));

            if (post.content != null && !StringHelper.isBlank(post.content)) {
                holder.content.setText(post.content);
            } else {
                holder.content.setText("");
            }
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Passes through BaseAdapter's value, which is 1 by default.
        return super.getViewTypeCount();
    }
}
