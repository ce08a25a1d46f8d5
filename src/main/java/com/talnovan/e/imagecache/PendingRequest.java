/*
 * Records one view waiting for a download under a cache key, with the tag, rounding flag, callback
 * and target size that DecodeCallback needs.
 */
package com.talnovan.e.imagecache;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

class PendingRequest {

	final BitmapCache cache;
	
	private int key = 0;
	/**
	 * Held weakly so a queued request does not keep the view alive; getView returns null once the
	 * view is collected.
	 */
	private WeakReference viewRef = null;
	private String url = null;
	private boolean roundCorners = false;
	/**
	 * Set by displayUrl after construction; 0 keeps the decode at full size.
	 */
	private int reqWidth=0;
	private int reqHeight=0;
	private BitmapCallback callback = null;
	
	public PendingRequest(BitmapCache cache,int key, ImageView view, String url, boolean roundCorners, BitmapCallback callback) {
		this.cache = cache;
		this.key = key;
		this.viewRef = new WeakReference(view);
		this.url = url;
		this.roundCorners = roundCorners;
		this.callback = callback;
	}

	public int getReqWidth() {
		return reqWidth;
	}

	public void setReqWidth(int reqWidth) {
		this.reqWidth = reqWidth;
	}

	public int getReqHeight() {
		return reqHeight;
	}

	public void setReqHeight(int reqHeight) {
		this.reqHeight = reqHeight;
	}
	
	public int getKey() {
		return key;
	}

	public ImageView getView() {
		return (ImageView)this.viewRef.get();
	}

	public String getUrl() {
		return url;
	}

	public boolean isRoundCorners() {
		return roundCorners;
	}

	public BitmapCallback getCallback() {
		return callback;
	}

	
	
}
