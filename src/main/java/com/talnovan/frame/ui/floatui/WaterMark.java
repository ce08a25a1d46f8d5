/*
 * Overlay view that inflates R.layout.overlay into itself; RecordFloatView adds it to the window
 * while recording and removes it on stop.
 */
package com.talnovan.frame.ui.floatui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnovan.R;

public class WaterMark extends LinearLayout{

	private Context context;
	private ImageView imageView;


	public WaterMark(Context context) {
		super(context);
		this.context = context;
		// 获取控件
        LayoutInflater.from(context).inflate( 
				R.layout.overlay, this); 
		imageView = (ImageView)findViewById(R.id.overlay);
	}
}
