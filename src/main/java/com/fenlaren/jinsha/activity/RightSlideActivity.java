/*
 * Hosts a web view inside a sliding-menu screen built from the right menu layout. The title bar
 * gets two icons with separate close and open listeners. Menu taps return through onMenuItemClick
 * and load the chosen URL.
 */
package com.fenlaren.jinsha.activity;

import android.os.Bundle;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.base.SlidingActivity;
import com.fenlaren.jinsha.controller.SlidingMenuController;
import com.fenlaren.jinsha.listener.OnMenuItemClickListener;
import com.fenlaren.jinsha.model.MenuItem;
import com.fenlaren.jinsha.util.webview.WebViewTool;

public class RightSlideActivity extends SlidingActivity implements OnMenuItemClickListener {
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
        slidingMenu.d(1);
        slidingMenu.b(R.layout.layout_sliding_menu_right);
        slidingMenu.k(1);
        slidingMenu.a(true);
        getTitleBar().setIconResources(R.drawable.back_layout, R.drawable.back_layout);
        // The left icon gets RightSlideCloseListener and the right icon gets
        // RightSlideClickListener. Both use the back_layout image.
        getTitleBar().setIconClickListeners(new RightSlideCloseListener(this), new RightSlideClickListener(this));
        // The first page is the URL of the first right menu item, so that list must not be empty
        // or get(0) throws.
        webView.loadUrl(SlidingMenuController.getInstance().getRightMenuItems().get(0).getUrl());
    }

    @Override
    public void onMenuItemClick(MenuItem item, int position) {
        // When d() returns true, h() is called before the chosen URL loads.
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
