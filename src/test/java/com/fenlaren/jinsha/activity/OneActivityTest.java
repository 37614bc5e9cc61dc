/*
 * Drives OneActivity under Robolectric with either the bundled config or a JSON string. It checks
 * the icon tab bar, the URL rules in its web view client, the top navigation of the no-tab mode,
 * rotation, script injection and back handling. Each test builds a fresh activity through start,
 * then reads results off the ShadowWebView from Screens.web: the last loaded URL and the counts of
 * goBack and reload calls. Links are fed straight to the web view client through follow, so no
 * page really loads and the tests see only the client's answer and what it loaded or started.
 */
package com.fenlaren.jinsha.activity;

import static com.fenlaren.jinsha.Screens.PAGE;
import static com.fenlaren.jinsha.Screens.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class OneActivityTest {
    /**
     * The URL that mode zero is expected to load on start and again from the home view.
     */
    private static final String BUNDLED_HOME = "file:///android_asset/web/index.html";

    /**
     * Applies the config before building, so the activity's setup already runs with it; null
     * selects the bundled config instead of a JSON string.
     */
    private ActivityController<OneActivity> start(String config) {
        if (config == null) {
            Screens.applyBundledConfig();
        } else {
            Screens.applyConfig(config);
        }
        return Robolectric.buildActivity(OneActivity.class).setup();
    }

    private static ViewGroup tabs(OneActivity activity) {
        return (ViewGroup) activity.findViewById(R.id.lltab);
    }

    /** What the web view client says of a link the page follows: true when consumed. */
    private static boolean follow(OneActivity activity, String url) {
        // The platform WebView is needed here because the client's callback takes it, while web
        // returns only its shadow.
        android.webkit.WebView view = Screens.platformWebView(activity);
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
    }

    @Test
    public void showsTheIconTabsAndTheStartPage() {
        OneActivity activity = start(null).get();
        assertEquals(View.GONE, activity.getTitleBar().getVisibility());
        // This is the bundled config's start page; the five tabs below show icons only, with their
        // names gone.
        assertEquals(PAGE + "home", web(activity).getLastLoadedUrl());
        ViewGroup tabs = tabs(activity);
        assertEquals(5, tabs.getChildCount());
        for (int i = 0; i < 5; i++) {
            ViewGroup tab = (ViewGroup) tabs.getChildAt(i);
            assertEquals(View.GONE, tab.findViewById(R.id.tvName).getVisibility());
            // the bundled icon (yellow) has replaced the composer_camera placeholder
            assertEquals(0xFFFDD835, Screens.centrePixel((ImageView) tab.findViewById(R.id.ivIcon)));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.topnav).getVisibility());
    }

    @Test
    public void urlRulesAndIntercepts() {
        OneActivity activity = start(null).get();
        ShadowWebView web = web(activity);

        // jumptype 1: handed to the system
        assertTrue(follow(activity, "tel:10086"));
        // The link comes back as a VIEW intent with NEW_TASK set, and the true answer means the
        // web view does not load it itself.
        Intent view = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("tel:10086", view.getDataString());
        assertTrue((view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // jumptype 0: the rule's page loads instead
        assertTrue(follow(activity, "http://example.invalid/#old"));
        // Following the rule's URL loaded the rule's target, here the home page, instead of the
        // link.
        assertEquals(PAGE + "home", web.getLastLoadedUrl());

        // no rule: loads normally
        assertFalse(follow(activity, PAGE + "mine"));
        // an intercept: on #mine, a link to #logout is swallowed
        assertTrue(follow(activity, PAGE + "logout"));
        // The swallowed link neither started an activity nor loaded anything, so the last load is
        // still home.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        assertEquals(PAGE + "home", web.getLastLoadedUrl());
        // the swallowed link did not become the current page, but a page without the rule's url
        // does, and then #logout goes through
        assertFalse(follow(activity, PAGE + "news"));
        assertFalse(follow(activity, PAGE + "logout"));
    }

    @Test
    public void tabsLoadGoBackReloadAndHighlight() {
        OneActivity activity = start(null).get();
        ShadowWebView web = web(activity);
        ViewGroup tabs = tabs(activity);
        // Highlight colours: the selected tab's name takes red_b and the others take white_a.
        int red = activity.getResources().getColor(R.color.red_b);
        int white = activity.getResources().getColor(R.color.white_a);

        // Tab 4 loads the mine page and tab 0 the home page, and each click moves the highlight to
        // the clicked tab.
        tabs.getChildAt(4).performClick();
        assertEquals(PAGE + "mine", web.getLastLoadedUrl());
        assertEquals(red, ((TextView) tabs.getChildAt(4).findViewById(R.id.tvName)).getCurrentTextColor());
        assertEquals(white, ((TextView) tabs.getChildAt(0).findViewById(R.id.tvName)).getCurrentTextColor());

        tabs.getChildAt(0).performClick();
        assertEquals(PAGE + "home", web.getLastLoadedUrl());
        assertEquals(red, ((TextView) tabs.getChildAt(0).findViewById(R.id.tvName)).getCurrentTextColor());
        assertEquals(white, ((TextView) tabs.getChildAt(4).findViewById(R.id.tvName)).getCurrentTextColor());

        // Tab 1 steps back in history, so canGoBack is forced true first; tab 3 reloads.
        web.setCanGoBack(true);
        tabs.getChildAt(1).performClick();
        assertEquals(1, web.getGoBackInvocations());
        tabs.getChildAt(3).performClick();
        assertEquals(1, web.getReloadInvocations());
        // back and reload leave the page and the highlight alone
        assertEquals(PAGE + "home", web.getLastLoadedUrl());
        assertEquals(red, ((TextView) tabs.getChildAt(0).findViewById(R.id.tvName)).getCurrentTextColor());
    }

    @Test
    public void modeZeroShowsTheBundledPageAndTheTopNav() {
        // isnav 0 selects the no-tab mode: the tab bar is gone, the top navigation is shown and
        // the bundled page is loaded.
        OneActivity activity = start("[{\"type\":1,\"url\":\"http://example.invalid/\",\"isnav\":0}]").get();
        ShadowWebView web = web(activity);
        assertEquals(View.GONE, tabs(activity).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topnav).getVisibility());
        assertEquals(BUNDLED_HOME, web.getLastLoadedUrl());

        // The top nav's back view reloads, and the home view returns to the bundled page even
        // after another URL was loaded directly.
        activity.findViewById(R.id.backView).performClick();
        assertEquals(1, web.getReloadInvocations());
        Screens.platformWebView(activity).loadUrl("http://example.invalid/other");
        activity.findViewById(R.id.homeView).performClick();
        assertEquals(BUNDLED_HOME, web.getLastLoadedUrl());
    }

    @Test
    public void landscapeHidesTheTabBarExceptItStaysHiddenInModeZero() {
        ActivityController<OneActivity> controller = start(null);
        OneActivity activity = controller.get();
        // These are copies of the current configuration that differ only in orientation, so each
        // change is an orientation change and nothing else.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        Configuration portrait = new Configuration(activity.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;

        // the manifest's configChanges keep the same activity
        controller.configurationChange(landscape);
        assertTrue(controller.get() == activity);
        assertEquals(View.GONE, tabs(activity).getVisibility());
        controller.configurationChange(portrait);
        assertEquals(View.VISIBLE, tabs(activity).getVisibility());

        // A second activity in mode zero; rotating it to portrait must not bring the tab bar back.
        ActivityController<OneActivity> modeZero = start("[{\"type\":1,\"isnav\":0}]");
        modeZero.configurationChange(portrait);
        assertEquals(View.GONE, tabs(modeZero.get()).getVisibility());
    }

    @Test
    public void injectsTheSubmitScriptOnTheDepositPageOnly() {
        OneActivity activity = start(null).get();
        android.webkit.WebView view = Screens.platformWebView(activity);
        WebViewClient client = shadowOf(view).getWebViewClient();

        // A finished page other than the deposit page loads nothing, so the last URL is still
        // home.
        client.onPageFinished(view, PAGE + "news");
        assertEquals(PAGE + "home", web(activity).getLastLoadedUrl());
        // The deposit URL with actionType goPay gets a javascript: load that defines toSubmit.
        client.onPageFinished(view, "http://example.invalid/wap/memberCenter/onlineDeposit?actionType=goPay&banktype=3");
        assertTrue(web(activity).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(web(activity).getLastLoadedUrl().contains("function toSubmit()"));
    }

    @Test
    public void backGoesBackInHistoryThenFinishes() {
        OneActivity activity = start(null).get();
        // With history, the back key steps back and the activity stays; without history, it
        // finishes.
        web(activity).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web(activity).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
