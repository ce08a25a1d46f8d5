/*
 * Serializable record of one square video: its id, view and comment counts, cover URL, title and
 * duration.
 */
package com.talnovan.fragment;

import java.io.Serializable;

class SquareVideoItem implements Serializable {

	public int videoId;
	public int viewCount;
	public String coverUrl;
	public String title;
	public int commentCount;
	public int duration;

	final SquareFragment squareFragment;

	SquareVideoItem(SquareFragment fragment) {
		this.squareFragment = fragment;
	}
}
