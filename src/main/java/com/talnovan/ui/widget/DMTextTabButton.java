/*
 * A text-only tab button that inflates a title view into itself and sets its text and colour state
 * list from the texttab_button attributes at construction.
 */
package com.talnovan.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnovan.R;

public class DMTextTabButton extends RelativeLayout {

	private TextView title;
	private boolean selected = false;

	public DMTextTabButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	public DMTextTabButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context, attrs);
	}

	private void initViews(Context context, AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.widget_text_tab, this);
		title = (TextView) view.findViewById(R.id.dm_tab_title);

		TypedArray a = getResources().obtainAttributes(attrs,
				R.styleable.texttab_button);

		// Index 0 holds the title and index 2 the colours.
		String titleStr = a.getString(0);
		ColorStateList colors = a.getColorStateList(2);

		a.recycle();

		title.setText(titleStr);
		// A colour state list lets the title colour follow selection, because setSelected on this
		// layout is passed down to its children.
		title.setTextColor(colors);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
	}
}
