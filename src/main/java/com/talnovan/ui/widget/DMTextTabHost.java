package com.talnovan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A row of DMTextTabButtons of which one is checked. A tap checks its tab; the listener hears of
 * the newly checked tab only, and nothing when the tab is checked already.
 */
public class DMTextTabHost extends LinearLayout implements View.OnClickListener {

	private final ArrayList<View> tabs = new ArrayList<View>();
	private ItemCheckListener listener;
	private int checked = -1;

	public DMTextTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof DMTextTabButton) {
				tabs.add(getChildAt(i));
				getChildAt(i).setOnClickListener(this);
			}
		}
	}

	public void setOnCheckedChangeListener(ItemCheckListener listener) {
		this.listener = listener;
	}

	public void setChecked(int index) {
		if (index == checked) {
			return;
		}
		// marked before the listener runs, so a listener that checks the same tab again is silent
		checked = index;
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).setSelected(i == index);
		}
		if (listener != null) {
			listener.onStateChanged(index, true);
		}
	}

	@Override
	public void onClick(View view) {
		setChecked(tabs.indexOf(view));
	}
}
