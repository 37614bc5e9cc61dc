/*
 * Open-side callback that SlidingActivity registers on its menu; its handler body is empty.
 */
package com.fenlaren.jinsha.base;

import com.slidingmenu.lib.SlidingMenu;

class SlidingMenuOpenListener implements SlidingMenu.e {
    final SlidingActivity activity;


    SlidingMenuOpenListener(SlidingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }
}
