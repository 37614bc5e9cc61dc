/*
 * Checks the two sliding-menu screens, which differ in the side their menu opens from. Touch
 * events are dispatched straight to the content root, and the main looper is then run forward so
 * the menu's movement completes before each assertion. Menu rows are read as TextViews by tv_name,
 * and the page each row loads is matched against PAGE plus a name.
 */
package com.fenlaren.jinsha.activity;

import static com.fenlaren.jinsha.Screens.PAGE;
import static com.fenlaren.jinsha.Screens.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.Screens;
import com.fenlaren.jinsha.base.SlidingActivity;
import com.slidingmenu.lib.SlidingMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SlideActivityTest {

    /**
     * Builds the given screen after applying the bundled config, so the menus and pages checked
     * below come from it.
     */
    private static <T extends SlidingActivity> T start(Class<T> screen) {
        Screens.applyBundledConfig();
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** A horizontal swipe over the middle of the screen, by dx px. */
    private static void swipe(SlidingActivity activity, float dx) {
        // The activity's own root inside the content frame, which receives the gesture.
        View screen = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Centres the gesture: on a 480 px wide view with dx 200, the finger goes down at 140,
        // moves to 240 and lifts at 340.
        float x = screen.getWidth() / 2f - dx / 2;
        float y = screen.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, move and up are 50 ms apart and share one down time, so they form a single
        // gesture.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
        settle();
    }

    private static void settle() {
        // Half a second of looper time lets the menu's scroll finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static ListView menu(SlidingActivity activity) {
        return (ListView) activity.findViewById(R.id.lv_menu);
    }

    /**
     * Screen x of the view's left edge, used to tell which side the menu sits on.
     */
    private static int left(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0];
    }

    private static TextView row(SlidingActivity activity, int i) {
        return (TextView) menu(activity).getChildAt(i).findViewById(R.id.tv_name);
    }

    @Test
    public void leftMenuOpensBySwipeAndItsRowsLoadTheirPages() {
        LeftSlideActivity activity = start(LeftSlideActivity.class);
        int red = activity.getResources().getColor(R.color.menu_red_color);
        int grey = activity.getResources().getColor(R.color.menu_color);
        assertEquals(PAGE + "left-home", web(activity).getLastLoadedUrl());
        assertFalse(activity.slidingMenu.isOpen());
        // told[0] and told[1] count calls to the two listeners registered below; the test expects
        // one each, after the opening swipe and after the row click.
        final int[] told = new int[2];
        activity.slidingMenu.a(new SlidingMenu.e() {
            @Override
            public void a() {
                told[0]++;
            }
        });
        activity.slidingMenu.a(new SlidingMenu.c() {
            @Override
            public void a() {
                told[1]++;
            }
        });

        swipe(activity, -200); // towards the menu's side: stays shut
        assertFalse(activity.slidingMenu.isOpen());
        // A swipe away from the menu's side opens it, and the first listener fires once.
        swipe(activity, 200);
        assertTrue(activity.slidingMenu.isOpen());
        assertEquals(1, told[0]);
        ListView list = menu(activity);
        assertTrue(list.isShown());
        assertEquals(0, left(list)); // a third of the screen, at its left edge
        assertEquals(activity.slidingMenu.getWidth() / 3, list.getWidth());
        // There are two rows, and the first is highlighted in menu_red_color as the current page.
        assertEquals(2, list.getChildCount());
        assertEquals("首页", row(activity, 0).getText().toString());
        assertEquals("活动", row(activity, 1).getText().toString());
        assertEquals(red, row(activity, 0).getCurrentTextColor());
        assertEquals(0xFFFDD835, Screens.centrePixel((ImageView) list.getChildAt(1).findViewById(R.id.iv_icon)));

        // Clicking row 1 loads its page, shuts the menu, fires the second listener and moves the
        // highlight from row 0 to row 1.
        list.performItemClick(list.getChildAt(1), 1, 1);
        settle();
        assertEquals(PAGE + "left-news", web(activity).getLastLoadedUrl());
        assertFalse(activity.slidingMenu.isOpen());
        assertEquals(1, told[1]);
        assertEquals(red, row(activity, 1).getCurrentTextColor());
        assertEquals(grey, row(activity, 0).getCurrentTextColor());

        // With the menu shut, the back key finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leftTitleIconOpensAndClosesTheMenu() {
        LeftSlideActivity activity = start(LeftSlideActivity.class);
        View left = activity.getTitleBar().getLeftIconView();
        // The left title icon toggles the menu, and closing it this way does not finish the
        // screen.
        left.performClick();
        settle();
        assertTrue(activity.slidingMenu.isOpen());
        left.performClick();
        settle();
        assertFalse(activity.slidingMenu.isOpen());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rightMenuOpensItsOwnFirstPageAndOpensFromTheRight() {
        RightSlideActivity activity = start(RightSlideActivity.class);
        assertEquals(PAGE + "right-home", web(activity).getLastLoadedUrl());
        swipe(activity, 200); // towards the menu's side: stays shut
        assertFalse(activity.slidingMenu.isOpen());
        swipe(activity, -200);
        assertTrue(activity.slidingMenu.isOpen());
        ListView list = menu(activity);
        assertTrue(list.isShown());
        // The list's right edge meets the sliding menu's right edge, so this menu opens from the
        // right.
        assertEquals(activity.slidingMenu.getWidth(), left(list) + list.getWidth());
        assertEquals("客服", row(activity, 1).getText().toString());
        assertEquals(activity.getResources().getColor(R.color.menu_red_color), row(activity, 0).getCurrentTextColor());

        // Row 1 of this menu loads right-help and shuts the menu.
        list.performItemClick(list.getChildAt(1), 1, 1);
        settle();
        assertEquals(PAGE + "right-help", web(activity).getLastLoadedUrl());
        assertFalse(activity.slidingMenu.isOpen());
    }

    @Test
    public void rightTitleIconsShowBackAndCloseTheMenuOrTheScreen() {
        RightSlideActivity activity = start(RightSlideActivity.class);
        ImageView left = activity.getTitleBar().getLeftIcon();
        ImageView right = activity.getTitleBar().getRightIcon();
        assertEquals(View.VISIBLE, right.getVisibility());
        // Both title icons are shown, with the same centre pixel colour.
        assertEquals(0xFF424242, Screens.centrePixel(left));
        assertEquals(0xFF424242, Screens.centrePixel(right));

        // After h() and settling, the right icon leaves the menu shut and the screen open, while
        // the left icon finishes the screen.
        activity.slidingMenu.h();
        settle();
        right.performClick();
        settle();
        assertFalse(activity.slidingMenu.isOpen());
        assertFalse(activity.isFinishing());
        left.performClick();
        assertTrue(activity.isFinishing());
    }
}
