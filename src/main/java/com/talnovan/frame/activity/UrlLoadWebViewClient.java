/*
 * Keeps every navigation inside the WebView that requested it; the true return stops the system
 * from opening the URL elsewhere, even when view is null.
 */
package com.talnovan.frame.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlLoadWebViewClient extends WebViewClient {
    final VideoPlayerActivity activity;

    UrlLoadWebViewClient(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view != null) {
            view.loadUrl(url);
        }
        return true;
    }
}
