/*
 * Keeps navigation inside the web view: every link is loaded in the view that asked for it.
 * Returning true tells the view not to handle the URL itself, so no other app is chosen to open
 * it.
 */
package com.fenlaren.jinsha.util.webview;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The page client WebViewTool installs when it is given none: links open in the same web view.
 */
class DefaultWebViewClient extends WebViewClient {
    final WebViewTool tool;

    DefaultWebViewClient(WebViewTool tool) {
        this.tool = tool;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
