/*
 * Robolectric tests of the grid and banner screens built from the configs. They check what the
 * screens show, how the banner loops and follows its dots, and that taps start WebViewActivity
 * with the right page stored in WebPageRepository. Native graphics mode makes drawing real, so dot
 * colours and image centres are read from bitmaps. Each test applies its config before it builds
 * the activity.
 */
package com.fenlaren.jinsha.activity;

import static com.fenlaren.jinsha.Screens.PAGE;
import static com.fenlaren.jinsha.Screens.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.Screens;
import com.fenlaren.jinsha.adapter.GalleryAdapter;
import com.fenlaren.jinsha.controller.BannerController;
import com.fenlaren.jinsha.controller.WebPageRepository;
import com.fenlaren.jinsha.view.AutoScrollGallery;
import com.fenlaren.jinsha.view.IndicatorScrollGallery;
import com.fenlaren.jinsha.view.YiPageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridBannerActivityTest {

    /**
     * Checks both halves of opening a page: an intent for WebViewActivity was started, and the
     * repository holds the URL that activity will load.
     */
    private static void assertOpensWebView(android.app.Activity activity, String url) {
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, WebPageRepository.getInstance().getUrl());
    }

    @Test
    public void gridShowsFourColumnsOfCellsAndATapOpensTheCellsPage() {
        Screens.applyBundledConfig();
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // grid has laid out its child views.
        GridViewActivity activity = Robolectric.buildActivity(GridViewActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        assertEquals(4, grid.getNumColumns());
        // Four children in four columns means the bundled config fills exactly one row.
        assertEquals(4, grid.getChildCount());
        View cell = grid.getChildAt(2);
        assertEquals("客服", ((TextView) cell.findViewById(R.id.tvName)).getText().toString());
        assertEquals(activity.getResources().getColor(R.color.colour_b),
                ((ColorDrawable) cell.findViewById(R.id.llContainer).getBackground()).getColor());
        // Asset images are decoded at once, and their bitmap is posted to the main looper, which
        // has run by the time setup returns.
        assertEquals(0xFF00897B, Screens.centrePixel((ImageView) cell.findViewById(R.id.ivIcon)));

        // Calls the grid's item click listener for position 2, just as a tap on that cell would.
        grid.performItemClick(cell, 2, 0);
        assertOpensWebView(activity, PAGE + "grid-help");
    }

    private static IndicatorScrollGallery banner(BannerActivity activity) {
        return (IndicatorScrollGallery) activity.findViewById(R.id.galleryHeader);
    }

    /** The colour of the indicator's dot i, as drawn. */
    private static int dot(YiPageIndicator indicator, int i) {
        // Draws the indicator into a fresh bitmap, which native graphics mode renders for real.
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        // With no padding, dot i of two is centred at (2i + 1) quarters of the width. So this
        // samples the right spot only on a two-dot indicator.
        return bitmap.getPixel(indicator.getWidth() * (2 * i + 1) / 4, indicator.getHeight() / 2);
    }

    /**
     * Lets the gallery's scroll run its course. Its fling reposts itself without a delay until
     * the clock has moved on, so the clock is stepped a frame at a time.
     */
    private static void settle() {
        // 300 frames of 16 ms is about 4.8 s of simulated time. One task runs per frame, so each
        // repost lands on a later clock reading.
        for (int frame = 0; frame < 300; frame++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    @Test
    public void bannerLoopsFollowsItsDotsAndOpensTheTappedBannersLink() throws Exception {
        Screens.applyBundledConfig();
        BannerActivity activity = Robolectric.buildActivity(BannerActivity.class).setup().get();
        int red = activity.getResources().getColor(R.color.red_b);
        int white = activity.getResources().getColor(R.color.white_a);
        // The banner screen's web view has loaded the page that the config gives for the banner
        // entry.
        assertEquals(PAGE + "banner", web(activity).getLastLoadedUrl());
        IndicatorScrollGallery banner = banner(activity);
        AutoScrollGallery gallery = banner.getGallery();
        YiPageIndicator dots = banner.getPageIndicator();
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, banner.getWidth());
        // The height is 29/64 of the width; for example, a 320 px wide screen gives 145 px.
        assertEquals(banner.getWidth() * 29 / 64, banner.getHeight());
        // A looping adapter reports Integer.MAX_VALUE items. The selection starts at 20, which is
        // page 0, so dot 0 is red.
        assertEquals(Integer.MAX_VALUE, gallery.getCount());
        assertEquals(20, gallery.getSelectedItemPosition());
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(red, dot(dots, 0));
        assertEquals(white, dot(dots, 1));
        assertEquals(0xFF1E88E5, Screens.centrePixel((ImageView) gallery.getSelectedView()));

        // the auto-scroll timer's tick moves on one banner, and the dot follows
        shadowOf(Looper.getMainLooper()).idle();
        // The Timer fires on a real thread every 300 ms, so the test has to wait in real time for
        // its first post.
        gallery.setInterval(300);
        gallery.startAutoScroll();
        long end = System.currentTimeMillis() + 5000;
        // Sleeps until the main looper has a task, which is the timer's posted tick, or until 5 s
        // of real time have passed.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(5); // until the timer has posted its first tick
        }
        // Stopped before settling, so no second tick moves the gallery past 21.
        gallery.stopAutoScroll();
        settle();
        // One tick moves position 20 to 21, which is page 0 to page 1.
        assertEquals(21, gallery.getSelectedItemPosition());
        assertEquals(white, dot(dots, 0));
        assertEquals(red, dot(dots, 1));

        // a tapped dot moves to its banner in the round that shows
        long t = SystemClock.uptimeMillis();
        // DOWN and then UP at x = 1, inside dot 0's slot. The indicator acts only on the UP.
        dots.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        dots.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        // Current position 21 is page 1, so dot 0 gives 21 - 1 + 0 = 20: back within the same
        // round, not to position 0.
        assertEquals(20, gallery.getSelectedItemPosition());
        assertEquals(red, dot(dots, 0));

        // position 21 of the loop is the second banner
        gallery.performItemClick(gallery.getSelectedView(), 21, 21);
        assertOpensWebView(activity, PAGE + "banner-2");
    }

    @Test
    public void aSingleBannerNeitherLoopsNorShowsDots() {
        // A config whose banner entry has a single data item.
        Screens.applyConfig("[{\"type\":7,\"url\":\"" + PAGE + "banner\",\"data\":[{\"name\":\"一\",\"url\":\""
                + PAGE + "only\",\"icon\":\"file:///android_asset/img/banner_2.png\"}]}]");
        BannerActivity activity = Robolectric.buildActivity(BannerActivity.class).setup().get();
        IndicatorScrollGallery banner = banner(activity);
        // With one banner the count is 1, not Integer.MAX_VALUE, so the adapter does not loop.
        assertEquals(1, banner.getGallery().getCount());
        // INVISIBLE rather than GONE, so the dots keep their space in the layout.
        assertEquals(View.INVISIBLE, banner.getPageIndicator().getVisibility());
        // Position 0 and id 0 refer to the only item.
        banner.getGallery().performItemClick(banner.getGallery().getSelectedView(), 0, 0);
        assertOpensWebView(activity, PAGE + "only");
    }

    @Test
    public void setAdapterGivesTheGalleryItsFirstAdapter() {
        Screens.applyBundledConfig();
        // Built from the application context without an activity, so setAdapter is tested on its
        // own.
        IndicatorScrollGallery banner = new IndicatorScrollGallery(RuntimeEnvironment.getApplication());
        GalleryAdapter adapter = new GalleryAdapter(RuntimeEnvironment.getApplication(),
                BannerController.getInstance().getItems(), 100);
        banner.setAdapter(adapter);
        // Called so the test leaves no auto-scroll running, whether or not setAdapter started one.
        banner.stopAutoScroll();
        // assertSame checks that the adapter handed in comes back as the very same object.
        assertSame(adapter, banner.getAdapter());
        // The dots show because the bundled config has more than one banner.
        assertEquals(View.VISIBLE, banner.getPageIndicator().getVisibility());
    }
}
