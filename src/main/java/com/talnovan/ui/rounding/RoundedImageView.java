package com.talnovan.ui.rounding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The avatar's image view; no served library gives it here, so it is a plain ImageView. */
public class RoundedImageView extends ImageView {

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
