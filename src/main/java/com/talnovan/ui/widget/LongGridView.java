/*
 * A GridView that measures to the full height of all its rows and posts a bus event on every touch
 * before normal touch handling.
 */
package com.talnovan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import com.talnovan.callback.EventBus;

public class LongGridView extends GridView {
	public LongGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LongGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// let the grid take the full height of all its rows
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The size is shifted right by two because a MeasureSpec keeps its mode in the top two
		// bits.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		EventBus.getInstance().post(262163, 0, 0, "");
		return super.onTouchEvent(ev);
	}
}
