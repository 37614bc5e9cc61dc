/*
 * Shared test setup and inspection. Configs are parsed with JsonUtil.parseList and handed to
 * AppController.applyConfig. Screens are inspected either through the Robolectric shadow of the
 * platform WebView inside the X5 WebView, or through the pixel an ImageView draws.
 */
package com.fenlaren.jinsha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.fenlaren.jinsha.controller.AppController;
import com.fenlaren.jinsha.model.ConfigModel;
import com.fenlaren.jinsha.util.AssetReader;
import com.fenlaren.jinsha.util.JsonUtil;
import com.tencent.smtt.sdk.WebView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * Test helpers: configs applied the way WelcomeActivity applies them, and the platform web view
 * behind a screen's X5 WebView.
 */
public final class Screens {
    /**
     * The configs' pages are anchors within one bundled page, so tests compare exact URLs such as
     * PAGE + "banner".
     */
    public static final String PAGE = "file:///android_asset/web/index.html#";

    /** The bundled webconfig.json, as WelcomeActivity's fallback applies it. */
    public static void applyBundledConfig() {
        applyConfig(AssetReader.readAsset(RuntimeEnvironment.getApplication(), "webconfig.json"));
    }

    public static void applyConfig(String json) {
        // For empty or malformed json, parseList gives null, and that null is passed on to
        // applyConfig unchanged.
        AppController.getInstance().applyConfig(JsonUtil.parseList(json, ConfigModel.class));
    }

    public static android.webkit.WebView platformWebView(Activity activity) {
        // The cast assumes that, in tests, the X5 view's getView returns a platform WebView.
        return (android.webkit.WebView) ((WebView) activity.findViewById(R.id.webview)).getView();
    }

    public static ShadowWebView web(Activity activity) {
        return shadowOf(platformWebView(activity));
    }

    /** The colour at the centre of what an ImageView shows. */
    public static int centrePixel(ImageView view) {
        // Works only when the drawable is a BitmapDrawable, such as one set through
        // setImageBitmap. A drawable of any other type makes the cast throw ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
