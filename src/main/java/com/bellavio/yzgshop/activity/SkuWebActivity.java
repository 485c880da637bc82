/*
 * Loads the url from the "url" extra into a WebView and hides mHideView while a page is loading.
 * onPageStarted hides it at once, and onPageFinished posts showHideView to the WebView, so the
 * view shows again only after the current message has been handled.
 */
package com.bellavio.yzgshop.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.view.TitleBarView;

import butterknife.ButterKnife;

/**
 * Shows the page of the given url; the view under the title hides while the page loads and shows
 * again once it has loaded.
 */
public class SkuWebActivity extends SkuBaseActivity {
    TitleBarView mTitleView;
    WebView mWebView;
    View mHideView;

    /** Makes the hidden view visible again. */
    private final Runnable showHideView = new Runnable() {
        @Override
        public void run() {
            // 0 is View.VISIBLE. mHideView must still be bound when this runs.
            mHideView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_web);
        ButterKnife.bind(this);
        mTitleView.setTitle(this, getString(R.string.web_title));
        // Every navigation runs the same pair of callbacks, so the view hides and shows again for
        // each page load.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mHideView.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mWebView.post(showHideView);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
