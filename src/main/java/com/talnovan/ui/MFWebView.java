package com.talnovan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.talnovan.service.api.ServiceObserver;

/**
 * The app's WebView: the player shows a video page in it.
 */
public class MFWebView extends WebView {

	private ServiceObserver htmlSourceListener;

	public MFWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
	}

	public void setOnHtmlSourceListener(ServiceObserver listener) {
		htmlSourceListener = listener;
	}

	/** Stops the page and leaves a blank one, so nothing keeps playing. */
	public void reset() {
		stopLoading();
		loadUrl("about:blank");
	}

	public void loadPage(String url) {
		loadUrl(url);
	}
}
