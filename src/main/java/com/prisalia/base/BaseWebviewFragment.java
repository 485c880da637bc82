/*
 * initView builds a WebView with JavaScript and DOM storage, whose client sends link decisions to
 * this class and ties the progress dialog to page start and finish. Subclasses override setupView,
 * getUrl, getHtmlContent and shouldOverrideUrlLoading. The page loads once, right after setupView.
 */
package com.prisalia.base;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A screen that is one WebView: it loads getHtmlContent() when there is some, else getUrl(), and
 * lets the subclass decide which links it opens itself.
 */
public class BaseWebviewFragment extends BaseDoFragment {

    protected WebView webView;
    /** Whether the progress dialog shows while a page loads. */
    protected boolean loading = true;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The WebView is the whole screen, so it is also the rootView that onCreateView returns.
        rootView = webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return BaseWebviewFragment.this.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Set loading to false before the page starts to load without the dialog.
                if (loading)
                    showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissLoading();
            }
        });
        // setupView runs before the first load, so a subclass can configure the WebView or the
        // values that getUrl and getHtmlContent read.
        setupView();
        loadPageSafely();
    }

    protected void setupView() {
    }

    public String getUrl() {
        return null;
    }

    public String getHtmlContent() {
        return null;
    }

    protected void loadPageSafely() {
        String html = getHtmlContent();
        // Inline HTML wins over the URL; when both are empty or null, nothing is loaded.
        if (!TextUtils.isEmpty(html))
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        else if (!TextUtils.isEmpty(getUrl()))
            webView.loadUrl(getUrl());
    }

    /**
     * The default false lets the WebView load every link itself.
     */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The back key first steps back through the WebView's history; false hands the key back to
        // the host when there is no history.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
