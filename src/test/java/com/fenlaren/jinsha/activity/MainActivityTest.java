/*
 * Checks that each launcher button on the main screen opens its own screen. It clicks every button
 * in turn and reads the intent that Robolectric recorded for that click.
 */
package com.fenlaren.jinsha.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenlaren.jinsha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonStartsItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The buttons sit in the parent view's second child, and both casts need that child and
        // its parent to be ViewGroups.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.getParentView()).getChildAt(1);
        // The order must match the buttons: entry i is the screen that button i should start.
        Class<?>[] screens = {OneActivity.class, LeftSlideActivity.class, RightSlideActivity.class,
                PathActivity.class, TabActivity.class, BannerActivity.class, GridViewActivity.class};
        assertEquals(screens.length, buttons.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            ((Button) buttons.getChildAt(i)).performClick();
            // getNextStartedActivity takes the intent off the queue, so each check sees only the
            // click just made.
            assertEquals(screens[i].getName(),
                    shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
