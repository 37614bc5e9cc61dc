/*
 * Shows one web page whose address comes from WebPageRepository. Back presses go to the base class
 * web history handler.
 */
package com.fenlaren.jinsha.activity;

import android.os.Bundle;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.base.ZeusActivity;
import com.fenlaren.jinsha.controller.WebPageRepository;
import com.fenlaren.jinsha.util.webview.WebViewTool;

public class WebViewActivity extends ZeusActivity {
    private WebViewTool webView;
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        this.setContentView(R.layout.activity_one);
        webView = new WebViewTool(this);
        webView.loadUrl(WebPageRepository.getInstance().getUrl());
}
    @Override
    public void onBackPressed(){
        handleWebViewBack(webView.getWebView());
    }
}
