/*
 * Toggles LeftSlideActivity's sliding menu: a click closes it when isOpen() reports it open, and
 * otherwise calls h() on it.
 */
package com.fenlaren.jinsha.activity;

import android.view.View;

class LeftSlideClickListener implements View.OnClickListener {
    final LeftSlideActivity activity;

    LeftSlideClickListener(LeftSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.slidingMenu.isOpen()) {
            this.activity.slidingMenu.close();
        } else {
            this.activity.slidingMenu.h();
        }
    }
}
