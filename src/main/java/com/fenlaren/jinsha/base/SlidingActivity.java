/*
 * Activity that builds on the ZeusActivity layout and, in onCreate, creates a SlidingMenu, sets it
 * up with a series of calls, attaches it to itself and registers an open listener and a close
 * listener.
 */
package com.fenlaren.jinsha.base;

import android.os.Bundle;

import com.slidingmenu.lib.SlidingMenu;
import com.fenlaren.jinsha.util.DeviceInfo;

public class SlidingActivity extends ZeusActivity {

    public SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSlidingMenu();
    }


    private void initSlidingMenu() {
        slidingMenu = new SlidingMenu(this);
        slidingMenu.k(1);
        // One third of the screen width in pixels, using integer division, so a 1080 px wide
        // screen gives 360.
        int width = getBaseContext().getResources().getDisplayMetrics().widthPixels / 3;
        slidingMenu.e(width);
        int radius = DeviceInfo.dpToPx(this, 10.0F);
        slidingMenu.p(radius);
        slidingMenu.g(false);
        slidingMenu.b(0.35f);
        slidingMenu.a(false);
        slidingMenu.a(this, 1);
        setSlidingMenuListeners();
    }

    private void setSlidingMenuListeners() {
        slidingMenu.a(new SlidingMenuOpenListener(this));
        slidingMenu.a(new SlidingMenuCloseListener(this));
    }
}
