/*
 * Close-side callback that SlidingActivity registers on its menu; its handler body is empty.
 */
package com.fenlaren.jinsha.base;

import com.slidingmenu.lib.SlidingMenu;

class SlidingMenuCloseListener implements SlidingMenu.c {
    final SlidingActivity activity;

    SlidingMenuCloseListener(SlidingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }
}
