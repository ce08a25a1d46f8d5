/*
 * Keeps a web view together with the callback, observer, page client and chrome client given
 * through its setters. The shown methods only store these references, and each setter replaces the
 * previous one.
 */
package com.talnovan.service.api;

import com.talnovan.ui.ImageLoadListener;
import com.talnovan.ui.MFWebView;
import com.talnovan.ui.PageMarker;

public class WebViewBridge {

	private MFWebView webView;

	private ServiceCallback callback;

	private ServiceObserver observer;

	private PageMarker webViewClient;

	private ImageLoadListener chromeClient;

	public WebViewBridge(MFWebView view) {

		this.webView = null;
		this.webView = view;
	}

	public void setCallback(ServiceCallback callback) {
		this.callback = callback;
	}

	public void setObserver(ServiceObserver observer) {
		this.observer = observer;
	}

	public void setWebViewClient(PageMarker client) {
		this.webViewClient = client;
	}

	public void setChromeClient(ImageLoadListener client) {
		this.chromeClient = client;
	}
	
}
