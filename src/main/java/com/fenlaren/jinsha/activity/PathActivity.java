/*
 * Shows a web view with a ComposerLayout button in the bottom-left corner that fans out one entry
 * per PathController item. The item list, kept in pathItems, is turned into parallel url and icon
 * arrays for the composer. Later, openPath maps a selected index back to the same list to load
 * that item's page.
 */
package com.fenlaren.jinsha.activity;

import android.os.Bundle;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.base.ZeusActivity;
import com.fenlaren.jinsha.controller.PathController;
import com.fenlaren.jinsha.model.NamedItem;
import com.fenlaren.jinsha.util.webview.WebViewTool;
import com.fenlaren.jinsha.view.ComposerLayout;

import java.util.List;

public class PathActivity extends ZeusActivity {
    private ComposerLayout composer;
    private WebViewTool webView;
    private List<NamedItem> pathItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four);
        initBaseLayout();
    }

    private void initBaseLayout() {
        pathItems = PathController.getInstance().getItems();
        // The arrays share indexes with pathItems, so index i in the composer means item i here.
        String[] urls = new String[pathItems.size()];
        String[] icons=new String[pathItems.size()];
        for (int i = 0; i < pathItems.size(); i++) {
            urls[i] = pathItems.get(i).getUrl();
            icons[i]=pathItems.get(i).getIcon();
        }

        webView = new WebViewTool(this);
        // The first page is the first item's name value, so an empty item list throws here.
        webView.loadUrl(pathItems.get(0).getName());

        composer = (ComposerLayout) findViewById(R.id.btn_path);
        composer.setupItems(urls,icons, R.drawable.composer_button, R.drawable.composer_icn_plus, ComposerLayout.BOTTOM_LEFT, 500, 300);

        PathIdClickListener selectionListener=new PathIdClickListener(this);
        composer.setSelectionListener(new PathComposerListener(this));
        composer.setItemClickListener(selectionListener);
    }

     /**
      * An index outside the list is caught and printed, and the current page stays as it is.
      */
     final void openPath(int index) {
        try {
            NamedItem item=pathItems.get(index);
            if (item!=null){
                webView.loadUrl(item.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed(){
        handleWebViewBack(webView.getWebView());
    }
}
