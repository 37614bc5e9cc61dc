/*
 * Toggles RightSlideActivity's sliding menu: a click closes it when isOpen() reports it open, and
 * otherwise calls h() on it.
 */
package com.fenlaren.jinsha.activity;

import android.view.View;

class RightSlideClickListener implements View.OnClickListener {
    final RightSlideActivity activity;

    RightSlideClickListener(RightSlideActivity activity) {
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
