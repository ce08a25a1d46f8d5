package com.talnovan.ui;

import android.graphics.Bitmap;

/** What an MFWebView tells of the page it shows: its icon and its title. */
public interface ImageLoadListener {

	void onBitmap(Bitmap bitmap);

	void onTitle(String title);
}
