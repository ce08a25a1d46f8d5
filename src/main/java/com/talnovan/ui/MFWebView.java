package com.talnovan.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.talnovan.service.api.ServiceObserver;

/**
 * The app's WebView: the player shows a video page in it, the web page screen any page.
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

	public void openUrl(String url) {
		loadUrl(url);
	}

	/** The listener hears the page's icon (onBitmap) and title (onTitle) as they arrive. */
	public void setOnReceiveInfoListener(final ImageLoadListener listener) {
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedIcon(WebView view, Bitmap icon) {
				listener.onBitmap(icon);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				listener.onTitle(title);
			}
		});
	}
}
