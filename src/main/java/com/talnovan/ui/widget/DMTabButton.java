/*
 * A tab button that inflates an icon, title, "new" marker and unread counter into itself. It takes
 * the title and icon from the tab_button attributes at construction, and callers then drive the
 * two badges.
 */
package com.talnovan.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnovan.R;

public class DMTabButton extends RelativeLayout {

	private ImageView icon;
	private TextView title;
	private TextView unreadBadge;
	private boolean selected = false;
	private View newBadge;

	public DMTabButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	public DMTabButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context, attrs);
	}

	private void initViews(Context context, AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.widget_dm_tab, this);

		icon = (ImageView) view.findViewById(R.id.dm_tab_icon);
		title = (TextView) view.findViewById(R.id.dm_tab_title);
		newBadge = view.findViewById(R.id.dm_tab_new_badge);
		unreadBadge = (TextView) view.findViewById(R.id.dm_tab_unread);

		TypedArray a = getResources().obtainAttributes(attrs,
				R.styleable.tab_button);

		// Index 2 holds the icon and index 0 the title. Recycle returns the array to a shared
		// pool, so both values are read before it.
		Drawable iconDrawable = a.getDrawable(2);
		String titleStr = a.getString(0);

		a.recycle();

		title.setText(titleStr);
		icon.setImageDrawable(iconDrawable);
	}

	public void setHasNew(boolean hasNew) {
		// findViewById returns null when the layout lacks this id, and the marker is then skipped.
		if (newBadge != null) {
			newBadge.setVisibility(hasNew ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
	}

	/**
	 * The text is always written but shown only for positive counts: 3 shows "3", while 0 hides
	 * the badge.
	 */
	public void setUnreadCount(int unreadNews) {
		unreadBadge.setText(String.valueOf(unreadNews));
		unreadBadge.setVisibility(unreadNews > 0 ? View.VISIBLE : View.GONE);
	}
}
