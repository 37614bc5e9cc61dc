/*
 * Shows a web page taken from BannerController with a looping image gallery of the controller's
 * banner items on top. onCreate sets the layout; initBaseLayout then starts the page load, sizes
 * and fills the gallery, and attaches the item click listener last, because that step needs the
 * gallery already bound.
 */
package com.fenlaren.jinsha.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.adapter.GalleryAdapter;
import com.fenlaren.jinsha.base.ZeusActivity;
import com.fenlaren.jinsha.controller.BannerController;
import com.fenlaren.jinsha.model.StringTriple;
import com.fenlaren.jinsha.util.DeviceInfo;
import com.fenlaren.jinsha.util.webview.WebViewTool;
import com.fenlaren.jinsha.view.IndicatorScrollGallery;

import java.util.List;

public class BannerActivity extends ZeusActivity {
	private IndicatorScrollGallery gallery;
	private WebViewTool webView;
    List<StringTriple> banners;
    GalleryAdapter adapter;

    @Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.setContentView(R.layout.activity_banner);
		initBaseLayout();
	}
	
	private void initBaseLayout() {
         banners = BannerController.getInstance().getItems();
		this.webView = new WebViewTool(this);
		// The controller's title value is the address passed to the web view.
		webView.loadUrl(BannerController.getInstance().getTitle());
        bindGallery(getParentView(),banners);
		applyEnterAnimation();
	}

	private void bindGallery(View view, List<StringTriple>items) {
		try {
			gallery = (IndicatorScrollGallery) view.findViewById(R.id.galleryHeader);
			gallery.getPageIndicator().setColors(getResources().getColor(R.color.white_a),getResources().getColor(R.color.red_b));
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gallery.getLayoutParams();
			layoutParams.width = DeviceInfo.getScreenWidth(getApplicationContext());
			// Height keeps a 64:29 ratio to the screen width in integer math, so a 1080 px wide
			// screen gives 1080 * 29 / 64 = 489 px.
			layoutParams.height = layoutParams.width * 29 / 64;
			
			gallery.requestLayout();
			adapter = new GalleryAdapter(getApplicationContext(), items,layoutParams.height);
			adapter.setLoop(true);
			gallery.replaceAdapter(adapter);
			// With two or more items the start position becomes ten times the count, such as 30
			// for three items: a multiple of the count far from 0, so the looping gallery can also
			// be swiped backward. A single item stays at position 0.
			if (items.size()>1)
			gallery.setSelection(items.size() * 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void applyEnterAnimation() {
		try {
			gallery.setOnItemClickListener(new BannerItemClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    public void onBackPressed(){
        // Back is passed to the base class handler along with the inner web view instead of
        // closing the screen.
        handleWebViewBack(webView.getWebView());
    }
}
