/*
 * Covers WebViewActivity together with the parts it is built from. These are loading the
 * repository's URL, the title and progress callbacks of its chrome client, its link handling, the
 * refusal of a View passed to setContentView, and the title bar's setters. Each test sets the
 * repository's current URL and builds a fresh activity. The progress test also builds OneActivity
 * to compare which bar it drives.
 */
package com.fenlaren.jinsha.activity;

import static com.fenlaren.jinsha.Screens.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.Screens;
import com.fenlaren.jinsha.controller.WebPageRepository;
import com.fenlaren.jinsha.view.TitleBarCommon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WebViewActivity, and through it WebViewTool, ZeusActivity and TitleBarCommon. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String URL = "http://example.invalid/page";

    private static WebViewActivity start() {
        // The URL is set on the shared repository before building, so the page loaded during setup
        // is this one.
        WebPageRepository.getInstance().setCurrentUrl(URL);
        return Robolectric.buildActivity(WebViewActivity.class).setup().get();
    }

    @Test
    public void loadsTheRepositoryPageBelowTheTitleBarAndTakesItsTitle() {
        WebViewActivity activity = start();
        assertEquals(URL, web(activity).getLastLoadedUrl());
        View webView = activity.findViewById(R.id.webview);
        // The web view's container starts where the title bar ends, so the page is not covered.
        assertEquals(activity.getTitleBar().getBottom(), ((View) webView.getParent()).getTop());

        android.webkit.WebView view = Screens.platformWebView(activity);
        WebChromeClient chrome = web(activity).getWebChromeClient();
        TextView title = activity.getTitleBar().getTitleText();
        chrome.onReceivedTitle(view, "第一页");
        assertEquals("第一页", title.getText().toString());
        // An empty title is ignored and the previous one stays.
        chrome.onReceivedTitle(view, "");
        assertEquals("第一页", title.getText().toString());

        // links open in the same web view
        assertTrue(web(activity).getWebViewClient().shouldOverrideUrlLoading(view, URL + "/next"));
        // The answer is true here, with the client loading the link itself in the same web view.
        assertEquals(URL + "/next", web(activity).getLastLoadedUrl());
    }

    @Test
    public void theProgressBarOfTheToolsDirectionFollowsLoading() {
        WebViewActivity activity = start(); // no direction: the top bar
        ProgressBar top = (ProgressBar) activity.findViewById(R.id.pbLoadProgress);
        ProgressBar bottom = (ProgressBar) activity.findViewById(R.id.pbLoadProgressTwo);
        android.webkit.WebView view = Screens.platformWebView(activity);
        WebChromeClient chrome = web(activity).getWebChromeClient();
        // A progress of 5 reads back as 10 while 60 reads back as 60, and reaching 100 hides the
        // bar.
        chrome.onProgressChanged(view, 5);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(10, top.getProgress());
        chrome.onProgressChanged(view, 60);
        assertEquals(60, top.getProgress());
        chrome.onProgressChanged(view, 100);
        assertEquals(View.INVISIBLE, top.getVisibility());
        // Only the bar for the tool's direction is used; the other one stays gone.
        assertEquals(View.GONE, bottom.getVisibility());

        Screens.applyBundledConfig();
        OneActivity one = Robolectric.buildActivity(OneActivity.class).setup().get(); // BOTTOM
        top = (ProgressBar) one.findViewById(R.id.pbLoadProgress);
        bottom = (ProgressBar) one.findViewById(R.id.pbLoadProgressTwo);
        chrome = web(one).getWebChromeClient();
        // OneActivity drives the bottom bar; the top one reads 10 and stays gone.
        chrome.onProgressChanged(Screens.platformWebView(one), 40);
        assertEquals(40, bottom.getProgress());
        assertEquals(10, top.getProgress());
        chrome.onProgressChanged(Screens.platformWebView(one), 100);
        assertEquals(View.INVISIBLE, bottom.getVisibility());
        assertEquals(View.GONE, top.getVisibility());
    }

    @Test
    public void contentGoesThroughTheLayoutIdAndTheTitleBarsLeftIconFinishes() {
        WebViewActivity activity = start();
        try {
            // Content must come from a layout id; passing a View throws, and the test fails if it
            // does not.
            activity.setContentView(new View(activity));
            fail("setContentView(View) is refused");
        } catch (RuntimeException expected) {
        }
        assertFalse(activity.isFinishing());
        // The title bar's left icon finishes the activity.
        activity.getTitleBar().getLeftIconView().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleBarSettersActOnTheHeaderViews() {
        TitleBarCommon bar = start().getTitleBar();
        // A valid string id sets the title; -1 hides the title text.
        bar.setTitleResId(R.string.app_name);
        assertEquals("金沙", bar.getTitleText().getText().toString());
        bar.setTitleResId(-1);
        assertEquals(View.GONE, bar.getTitleText().getVisibility());

        bar.setRightTextString("登录");
        assertEquals(View.VISIBLE, bar.getRightText().getVisibility());
        // Setting a right icon shows it and hides the right text set just before.
        bar.setRightIconRes(R.drawable.back_layout);
        assertEquals(View.VISIBLE, bar.getRightIcon().getVisibility());
        assertEquals(View.GONE, bar.getRightText().getVisibility());
        // In setIconResources, -1 for the left icon hides it, while the right icon takes the given
        // drawable.
        bar.setIconResources(-1, R.drawable.back_layout);
        assertEquals(View.GONE, bar.getLeftIcon().getVisibility());
        assertEquals(R.drawable.back_layout, shadowOf(bar.getRightIcon().getDrawable()).getCreatedFromResId());

        // A colour sets a ColorDrawable on the root; -1 removes the background.
        bar.setRootBackground(0xFF123456);
        assertEquals(0xFF123456, ((ColorDrawable) bar.getRootLayout().getBackground()).getColor());
        bar.setRootBackground(-1);
        assertNull(bar.getRootLayout().getBackground());
    }
}
