/*
 * Feeds ShareDialog's grid one cell per label, pairing icons[pos] with labels[pos]. Cell views are
 * reused through a ShareItemHolder kept in each view's tag.
 */
package com.talnovan.frame.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnovan.R;

class ShareGridAdapter extends BaseAdapter {
    final ShareDialog shareDialog;

    ShareGridAdapter(ShareDialog dialog) {
        super();
        shareDialog = dialog;
    }

    @Override
    public int getCount() {
        // The label count sets the cell count, so icons needs at least as many entries as labels.
        return shareDialog.labels.length;
    }

    @Override
    public Object getItem(int position) {
        // Items are identified by position alone; getItem returns the boxed index.
        return position;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        ShareItemHolder holder;
        // A recycled view already carries its holder in its tag, so findViewById runs only when a
        // cell is first inflated.
        if (v == null) {
            holder = new ShareItemHolder();
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_grid, null);
            holder.icon = (ImageView) v.findViewById(R.id.iv_icon);
            holder.label = (TextView) v.findViewById(R.id.tv_title);
            v.setTag(holder);
        } else {
            holder = (ShareItemHolder) v.getTag();
        }
        holder.icon.setImageResource(shareDialog.icons[pos]);
        holder.label.setText(shareDialog.labels[pos]);
        return v;
    }

}
