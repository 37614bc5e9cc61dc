/*
 * Hosts a web view inside a sliding-menu screen whose menu is built from the left menu layout.
 * Taps on menu items come back through onMenuItemClick and load that item's URL in the same web
 * view.
 */
package com.fenlaren.jinsha.activity;

import android.os.Bundle;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.base.SlidingActivity;
import com.fenlaren.jinsha.controller.SlidingMenuController;
import com.fenlaren.jinsha.listener.OnMenuItemClickListener;
import com.fenlaren.jinsha.model.MenuItem;
import com.fenlaren.jinsha.util.webview.WebViewTool;

public class LeftSlideActivity extends SlidingActivity implements OnMenuItemClickListener {
    private WebViewTool webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two);
        initBaseLayout();
    }

    private void initBaseLayout() {
        webView = new WebViewTool(this);

        // configure the sliding menu
        slidingMenu.d(0);
        slidingMenu.b(R.layout.layout_sliding_menu_left);
        slidingMenu.k(1);
        slidingMenu.a(true);
        getTitleBar().setIconClickListeners(new LeftSlideClickListener(this), null);
        // The first page is the URL of the first left menu item, so that list must not be empty.
        webView.loadUrl(SlidingMenuController.getInstance().getLeftMenuItems().get(0).getUrl());
    }

    @Override
    public void onMenuItemClick(MenuItem item, int position) {
        // When d() returns true, h() is called before the chosen URL is loaded.
        if (slidingMenu.d())
            slidingMenu.h();
        webView.loadUrl(item.getUrl());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onBackPressed(){
        handleWebViewBack(webView.getWebView());
    }
}
