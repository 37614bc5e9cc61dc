/*
 * Builds a bottom tab bar from TabController's tabs over a single web view and opens the first tab
 * at start. A tab tap passes its build index to selectTab, which loads that tab's page and
 * recolours the labels. initBaseLayout must run before applyEnterAnimation, because the second
 * method adds views to tabContainer and loads pages into webView.
 */
package com.fenlaren.jinsha.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.base.ZeusActivity;
import com.fenlaren.jinsha.controller.TabController;
import com.fenlaren.jinsha.model.LinkItem;
import com.fenlaren.jinsha.util.DeviceInfo;
import com.fenlaren.jinsha.util.image.ImageLoader;
import com.fenlaren.jinsha.util.image.ImageOptions;
import com.fenlaren.jinsha.util.image.LoaderImageView;
import com.fenlaren.jinsha.util.webview.WebViewTool;

import java.util.List;

public class TabActivity extends ZeusActivity {
	private List<LinkItem> tabItems;
	private LinearLayout tabContainer;
	private WebViewTool webView;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
        this.setContentView(R.layout.activity_tab);
        initBaseLayout();
        applyEnterAnimation();
	}

	private void initBaseLayout() {
         this.webView = new WebViewTool(this);
         this.tabContainer = (LinearLayout) findViewById(R.id.lltab);
	}
	
	private void applyEnterAnimation() {
        tabItems = TabController.getInstance().getTabs();

		// build nav items
		for (int i = 0; i < tabItems.size(); i++) {
             LinkItem item = tabItems.get(i);
			// init view
			View view = getLayoutInflater().inflate(R.layout.item_tab, null);

			LoaderImageView icon = (LoaderImageView) view.findViewById(R.id.ivIcon);//底部图标控件
			TextView tvName = (TextView) view.findViewById(R.id.tvName);

			// load data
			tvName.setText(item.getTitle());
			// Icons are fixed at 25 dp square, scaled to fit, and loaded from the item's url
			// field.
			icon.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo.dpToPx(this.getApplicationContext(), 25), DeviceInfo.dpToPx(this.getApplicationContext(), 25)));
			
			ImageOptions options = new ImageOptions();
			options.scaleType = ImageView.ScaleType.FIT_XY;
			ImageLoader.getInstance().display(this.getApplicationContext(), icon, item.getUrl(), options, null);

			// add view
			android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// Weight 1 with MATCH_PARENT gives every tab an equal share of the bar's width.
			params.weight = 1;
			params.gravity = Gravity.CENTER;
			this.tabContainer.addView(view, params);

			// set Listener
			view.setOnClickListener(new TabClickListener(this, i));
		}

		// open the first tab
		selectTab(0);
	}

     /**
      * Loads the tab's icon field as the page address and then highlights that tab. The index must
      * lie within tabItems.
      */
     final void selectTab(int index) {
            this.webView.loadUrl(tabItems.get(index).getIcon());
            highlightTab(index);
    }

	 private void highlightTab(int index) {
		try {
			int childCount = this.tabContainer.getChildCount();
			for (int i = 0; i < childCount; i++) {
				LinearLayout child = (LinearLayout) this.tabContainer.getChildAt(i);
				TextView tvName = (TextView) child.findViewById(R.id.tvName);
				// The selected label turns red_b and every other label turns white_a, so exactly
				// one tab shows as active.
				if (index == i) {
					tvName.setTextColor(getResources().getColor(R.color.red_b));
				} else {
					tvName.setTextColor(getResources().getColor(R.color.white_a));
				}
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
