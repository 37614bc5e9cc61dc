/*
 * Checks the tab screen's three-tab bar and the path screen's ComposerLayout, whose toggle fans
 * items out along an arc. Both tests apply the bundled config first and compare loaded pages
 * against PAGE plus a name. The composer test taps by dispatching raw touch events. It then runs
 * the main looper forward so the fan-out and fold-back end before positions and visibility are
 * read.
 */
package com.fenlaren.jinsha.activity;

import static com.fenlaren.jinsha.Screens.PAGE;
import static com.fenlaren.jinsha.Screens.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.Screens;
import com.fenlaren.jinsha.view.ComposerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TabPathActivityTest {

    private static TextView label(ViewGroup tabs, int i) {
        return (TextView) tabs.getChildAt(i).findViewById(R.id.tvName);
    }

    @Test
    public void tabsShareTheBarAndMoveTheHighlight() {
        Screens.applyBundledConfig();
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        int red = activity.getResources().getColor(R.color.red_b);
        int white = activity.getResources().getColor(R.color.white_a);
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.lltab);
        assertEquals(3, tabs.getChildCount());
        assertEquals(PAGE + "tab-home", web(activity).getLastLoadedUrl());
        for (int i = 0; i < 3; i++) {
            // Each tab takes a third of the bar's width, within 1 px for rounding; with a 1080 px
            // bar, each tab is 360.
            assertEquals(tabs.getWidth() / 3f, tabs.getChildAt(i).getWidth(), 1);
            assertEquals(0xFFFDD835, Screens.centrePixel((ImageView) tabs.getChildAt(i).findViewById(R.id.ivIcon)));
        }
        assertEquals("我的", label(tabs, 2).getText().toString());
        // The first tab starts highlighted in red_b and the others in white_a; clicking tab 2
        // loads its page and swaps the colours.
        assertEquals(red, label(tabs, 0).getCurrentTextColor());
        assertEquals(white, label(tabs, 2).getCurrentTextColor());

        tabs.getChildAt(2).performClick();
        assertEquals(PAGE + "tab-mine", web(activity).getLastLoadedUrl());
        assertEquals(red, label(tabs, 2).getCurrentTextColor());
        assertEquals(white, label(tabs, 0).getCurrentTextColor());

        // Back finishes the tab screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static void settle() {
        // 600 ms of looper time lets the composer's animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Down and up land at one point 50 ms apart, so they form a tap, not a drag.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** At xxhdpi the arc's 500 px radius fits on the screen. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void composerItemsComeOutOnTheArcAndOpenTheirPage() {
        Screens.applyBundledConfig();
        PathActivity activity = Robolectric.buildActivity(PathActivity.class).setup().get();
        assertEquals(PAGE + "path-home", web(activity).getLastLoadedUrl());
        ComposerLayout composer = (ComposerLayout) activity.findViewById(R.id.btn_path);
        ViewGroup arc = (ViewGroup) composer.getChildAt(0);
        ViewGroup toggle = (ViewGroup) composer.getChildAt(1);
        ImageView plus = (ImageView) toggle.getChildAt(0);
        // The toggle's background and icon come from composer_button and composer_icn_plus, and
        // the three arc items start invisible.
        assertEquals(R.drawable.composer_button, shadowOf(toggle.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.composer_icn_plus, shadowOf(plus.getDrawable()).getCreatedFromResId());
        assertEquals(3, arc.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(View.INVISIBLE, arc.getChildAt(i).getVisibility());
        }

        // Kept so the rotation started by the toggle can be told apart from any animation set at
        // setup.
        Animation spinAtSetup = plus.getAnimation();
        toggle.performClick();
        settle();
        // One toggle makes isCollapsed true and fans the items out.
        assertTrue(composer.isCollapsed());
        assertTrue(plus.getAnimation() instanceof RotateAnimation);
        assertNotSame(spinAtSetup, plus.getAnimation()); // the icon turns
        // bottom left anchor: from straight up to straight right
        assertEquals(0, arc.getChildAt(0).getTranslationX(), 0.5);
        // The items sit 500 px from the anchor at 0, 45 and 90 degrees: item 0 at (0, -500), item
        // 1 at about (353.6, -353.6) and item 2 at (500, 0).
        assertEquals(-500, arc.getChildAt(0).getTranslationY(), 0.5);
        assertEquals(500 * Math.sqrt(0.5), arc.getChildAt(1).getTranslationX(), 0.5);
        assertEquals(500, arc.getChildAt(2).getTranslationX(), 0.5);
        assertEquals(0, arc.getChildAt(2).getTranslationY(), 0.5);
        ViewGroup news = (ViewGroup) arc.getChildAt(1);
        assertEquals(View.VISIBLE, news.getVisibility());
        assertEquals("活动", ((TextView) news.getChildAt(1)).getText().toString());

        // A second toggle folds them back: no translation, invisible again, and isCollapsed false.
        toggle.performClick();
        settle();
        assertFalse(composer.isCollapsed());
        assertEquals(0, news.getTranslationX(), 0.5);
        assertEquals(View.INVISIBLE, news.getVisibility());

        // Fans the items out again so the tap can land on the middle item.
        toggle.performClick();
        settle();
        // a tap where the item has landed
        tap(composer, news.getLeft() + news.getTranslationX() + news.getWidth() / 2f,
                news.getTop() + news.getTranslationY() + news.getHeight() / 2f);
        // Tapping the item loads its page and folds the arc, leaving the item invisible.
        settle();
        assertEquals(PAGE + "path-news", web(activity).getLastLoadedUrl());
        assertFalse(composer.isCollapsed());
        assertEquals(View.INVISIBLE, news.getVisibility());
    }
}
