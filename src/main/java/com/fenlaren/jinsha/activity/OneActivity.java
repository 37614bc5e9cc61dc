/*
 * Runs the main web screen. Its behaviour depends on OneController's mode. In mode 0 it shows a
 * bundled local page with a top bar and hides the tab bar. In any other mode it loads the
 * controller's URL and builds a bottom bar of icon tabs whose taps go to switchTab. handleUrl
 * checks each navigated URL against the controller's intercept rule and the config entries, and
 * remembers the last URL in currentUrl. Rotation hides the tab bar in landscape and shows it in
 * portrait, except in mode 0.
 */
package com.fenlaren.jinsha.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebSettings;
import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.base.ZeusActivity;
import com.fenlaren.jinsha.controller.OneController;
import com.fenlaren.jinsha.model.ConfigModel;
import com.fenlaren.jinsha.model.LinkItem;
import com.fenlaren.jinsha.util.ActivityLauncher;
import com.fenlaren.jinsha.util.DeviceInfo;
import com.fenlaren.jinsha.util.StringUtil;
import com.fenlaren.jinsha.util.image.ImageLoader;
import com.fenlaren.jinsha.util.image.ImageOptions;
import com.fenlaren.jinsha.util.image.LoaderImageView;
import com.fenlaren.jinsha.util.webview.WebViewTool;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class OneActivity extends ZeusActivity {
    private Context context;
    WebViewTool webView;
    private LinearLayout tabContainer;
    private LinearLayout topNav;
    private ImageView backView;
    private ImageView homeView;
    private List<LinkItem> tabItems;
    private List<ConfigModel.ConfigSubModel> configItems;
    private String currentUrl;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
        context=this;
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // The full sensor orientation lets the screen rotate every way, and onConfigurationChanged
        // reacts to each rotation.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		this.setContentView(R.layout.activity_tab);
		initBaseLayout();
		applyEnterAnimation();
	}

	private void initBaseLayout() {
        getTitleBar().setVisibility(View.GONE);
         // The custom client receives this activity, so its callbacks can reach handleUrl and the
         // other package-private members.
         webView = new WebViewTool(this, new OneWebViewClient(this));
        webView.getBottomProgressBar().setVisibility(View.VISIBLE);
        webView.getTopProgressBar().setVisibility(View.GONE);
        webView.setDirection(WebViewTool.Direaction.BOTTOM);
		this.tabContainer = (LinearLayout) findViewById(R.id.lltab);
        WebSettings webSettings=webView.getWebView().getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // always allow mixed content
            webSettings.setMixedContentMode(0);
        }
	}
	
	private void applyEnterAnimation() {
        tabItems = OneController.getInstance().getItems();
        configItems=OneController.getInstance().getConfigs();
		// build nav items
		for (int i = 0; i < tabItems.size(); i++) {
             LinkItem item = tabItems.get(i);
			// init view
			View view = getLayoutInflater().inflate(R.layout.item_tab, null);

			final LoaderImageView icon = (LoaderImageView) view.findViewById(R.id.ivIcon);//底部图标控件
			TextView tvName = (TextView) view.findViewById(R.id.tvName);

			// load data
			tvName.setVisibility(View.GONE);
			// Tab text is hidden, so each tab is only a 25 dp square icon.
			icon.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo.dpToPx(this.getApplicationContext(), 25), DeviceInfo
					.dpToPx(this.getApplicationContext(), 25)));
			
			ImageOptions options = new ImageOptions();
			options.scaleType = ImageView.ScaleType.FIT_XY;
			options.placeholder =R.drawable.composer_camera;
			
			// The icon image comes from the item's url field, and the placeholder shows until it
			// has loaded.
			ImageLoader.getInstance().display(this.getApplicationContext(), icon, item.getUrl(), options, null);

			// add view
			android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// Equal weight of 1 divides the bar evenly: five tabs get a fifth each.
			params.weight = 1;
			params.gravity = Gravity.CENTER;
			this.tabContainer.addView(view, params);

			// set Listener
			view.setOnClickListener(new OneIndexClickListener(this, i));
		}

		// webView symbolize the start page
		if (OneController.getInstance().getMode() != 0) {
			// A non-zero mode keeps the tab bar and starts on the controller's URL.
			webView.loadUrl(OneController.getInstance().getUrl());
		} else {
			// hide other tabs
			tabContainer.setVisibility(View.GONE);
			webView.loadUrl("file:///android_asset/web/index.html");
			// show index navigation bar
			this.topNav = (LinearLayout) findViewById(R.id.topnav);
			this.topNav.setVisibility(View.VISIBLE);
			backView = (ImageView) this.topNav.findViewById(R.id.backView);
			backView.setOnClickListener(new OneReloadClickListener(this));
			homeView = (ImageView) this.topNav.findViewById(R.id.homeView);
            homeView.setOnClickListener(new OneHomeClickListener(this));
		}
	}

    /**
     * Returns true when the URL was dealt with here and false to leave it to the caller. An
     * intercept match against the previous URL returns true before currentUrl is updated.
     * Otherwise the URL is stored and checked against each config entry as a substring. Any
     * exception, for example while configItems is still null, is printed and gives false.
     */
    boolean handleUrl(String url){
        try{
            Log.i("info","url:"+url);
            if (!StringUtil.isEmpty(currentUrl)){
                if (OneController.getInstance().matchesIntercept(currentUrl,url)){
                    return true;
                }
            }
            currentUrl=url;
            for (ConfigModel.ConfigSubModel m:configItems){
                String fuzzy=m.getUrl();
                Log.i("info",fuzzy);
                // Matching is by substring. An entry whose url is "pay" catches any address that
                // contains "pay". Jump type 1 opens the address outside this view, and type 0
                // loads the entry's jump address instead. Any other type falls through to the next
                // entry.
                if (url.indexOf(fuzzy)!=-1){
                    if (m.getJumptype()==1){
                        ActivityLauncher.launchUrl(getApplicationContext(), url);
                        return true;
                    }else if (m.getJumptype()==0){
                        webView.loadUrl(m.getJump());
                        return true;
                    }
                }
                if (url.equals(fuzzy)){
                }
            }
        }catch (Exception ex){

            ex.printStackTrace();
        }
        return false;
    }
	
	/**
	 * Tab indices follow their build order: 0 goes home, 1 goes back, 2 goes forward, 3 reloads,
	 * and 4 opens the fifth item. Only cases 0 and 4 change the highlight.
	 */
	void switchTab(int i) {
		switch (i) {
		case 0:
			if (OneController.getInstance().getMode() != 0) {
			    // The tab's icon field is the address that gets loaded.
			    webView.loadUrl(tabItems.get(i).getIcon());
                highlightTab(i);
			} else {
				webView.loadUrl("file:///android_asset/web/index.html");
                highlightTab(i);
			}
			break;
		case 1:
			this.webView.goBack();
			break;
		case 2:
			this.webView.goForward();
			break;
		case 3:
			this.webView.reload();
			break;
		case 4:
            // In mode 0 the fifth tab does nothing.
            if (OneController.getInstance().getMode() != 0) {
                webView.loadUrl(tabItems.get(i).getIcon());
                highlightTab(i);
            }
			break;
		}

	}
	
	private void highlightTab(int index) {
		try {
			int childCount = this.tabContainer.getChildCount();
			for (int i = 0; i < childCount; i++) {
				// Each tab's root view is expected to be a LinearLayout. A cast failure is caught
				// and printed, and the remaining tabs are then left unrecoloured.
				LinearLayout child = (LinearLayout) this.tabContainer.getChildAt(i);
				TextView tvName = (TextView) child.findViewById(R.id.tvName);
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE){ //切换到横屏
            tabContainer.setVisibility(View.GONE);
            Log.d("ZeusActivity", "onConfigurationChanged: ");
        }else {//切换到竖屏
            tabContainer.setVisibility(View.VISIBLE);
            Log.d("ZeusActivity", "onConfigurationChanged: ");
        }
        // This check runs after the orientation branch, so in mode 0 it overrides the portrait
        // case and the tab bar stays hidden.
        if (OneController.getInstance().getMode() == 0){
            tabContainer.setVisibility(View.GONE);
        }
    }
}
