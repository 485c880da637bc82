/*
 * Shows a web page or inline HTML, taking KEY_URL, KEY_TITLE and KEY_HTML_CONTENT from the
 * arguments in onCreate and handing them to the base class through getUrl and getHtmlContent.
 */
package com.prisalia.sicpaysdk;

import android.os.Bundle;

import com.prisalia.base.BaseWebviewFragment;

/**
 * 浏览网页
 */
public class SDKWebviewFragment extends BaseWebviewFragment {

    String url;
    String title;
    String htmlContent;

    @Override
    protected void setupView() {
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getHtmlContent() {
        return htmlContent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        url = getStringArg("KEY_URL");
        title = getStringArg("KEY_TITLE");
        htmlContent = getStringArg("KEY_HTML_CONTENT");

        titleBar.setTitle(title);
        loading = false;
    }
}
