/*
 * Reloads the page currently shown in OneActivity's web view each time the attached view is
 * clicked.
 */
package com.fenlaren.jinsha.activity;

import android.view.View;

class OneReloadClickListener implements View.OnClickListener {
    final OneActivity activity;

    OneReloadClickListener(OneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.webView.reload();
    }
}
