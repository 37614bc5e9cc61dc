/*
 * Click listener that calls finish on the given ZeusActivity, so that class's exit transition
 * logic runs.
 */
package com.fenlaren.jinsha.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ZeusActivity activity;


    BackClickListener(ZeusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
