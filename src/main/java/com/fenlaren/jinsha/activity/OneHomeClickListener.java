/*
 * Sends OneActivity's web view back to the bundled asset page web/index.html, replacing whatever
 * page is showing.
 */
package com.fenlaren.jinsha.activity;

import android.view.View;

class OneHomeClickListener implements View.OnClickListener {
    final OneActivity activity;

    OneHomeClickListener(OneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.webView.loadUrl("file:///android_asset/web/index.html");
    }
}
