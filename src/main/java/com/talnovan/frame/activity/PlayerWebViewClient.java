/*
 * WebView client for the player page's embedded browser: each finished page's markup goes to a
 * JavaScript bridge, every link is reloaded inside the same view, and a load error toasts the
 * video_play_url_null string.
 */
package com.talnovan.frame.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnovan.R;
import com.talnovan.event.AppLogger;
import com.talnovan.util.Toaster;

/** 用于实现内嵌浏览器 */
class PlayerWebViewClient extends WebViewClient {
    final VideoPlayerActivity activity;

    PlayerWebViewClient(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * After each page loads, passes the page html wrapped in head tags to
     * window.selritra.showHtmlSource.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AppLogger.logInfo("webview", "onPageFinished");
        // The script runs through activity.webView, not the view argument, so it relies on both
        // being the same instance.
        activity.webView.loadUrl("javascript:window.selritra.showHtmlSource('<head>'+" + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        AppLogger.logInfo("webview", "onReceivedError");
        Toaster.showToast(activity.getResources().getString(R.string.video_play_url_null));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLogger.logInfo("webview", "shouldOverrideUrlLoading");
        activity.webView.loadUrl(url);
        // Returning true tells WebView the app has handled the URL, after loading it into
        // activity.webView itself.
        return true;
    }
}
