/*
 * An ImageView that only carries an int key, a URL string and an ImageRequest as plain properties
 * that other code sets and reads back; it loads nothing itself.
 */
package com.talnovan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talnovan.e.imagecache.ImageRequest;

public class NetImageView extends ImageView {
	/**
	 * Until they are set, key is 0, url is an empty string and param is null.
	 */
	private int key = 0;
	private String url = "";
	private ImageRequest param;

	public NetImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NetImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public int getKey() {
		return key;
	}

	public ImageRequest getParam() {
		return param;
	}

	public String getUrl() {
		return url;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public void setKey(int key) {
		this.key = key;
	}

	public void setParam(ImageRequest param) {
		this.param = param;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
