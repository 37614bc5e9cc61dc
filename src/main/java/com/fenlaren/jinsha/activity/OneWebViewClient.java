/*
 * Lets OneActivity's handleUrl consume a URL before the default loading runs, and replaces the
 * toSubmit script on the online deposit page once that page has loaded.
 */
package com.fenlaren.jinsha.activity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class OneWebViewClient extends WebViewClient {
    final OneActivity activity;

    OneWebViewClient(OneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A true result from handleUrl means the web view does not load the URL itself.
        if (this.activity.handleUrl(url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // 在线充值页面:重写toSubmit,在新窗口中打开支付表单
        if (url.indexOf("wap/memberCenter/onlineDeposit?actionType=goPay&banktype=3") != -1) {
            // The injected function opens the form's action URL with the serialized fields
            // appended after "&". It calls $, so the page must provide jQuery.
            webView.loadUrl("javascript:   function toSubmit(){\n" +
                    "\t  window.open($(\"#payformid\").attr(\"action\")+\"&\"+$('#payformid').serialize());\n" +
                    "}");
        }
        super.onPageFinished(webView, url);
    }
}
