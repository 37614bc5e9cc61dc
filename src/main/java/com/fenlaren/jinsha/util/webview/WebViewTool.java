/*
 * Finds the web view and two progress bars in the given activity's layout, configures the web
 * view, and offers navigation calls that each print and swallow any exception. Construction
 * attaches a WebViewClient, either the caller's or a DefaultWebViewClient, and a
 * WebViewProgressClient. That progress client reads this object's bar and direction fields on
 * every progress event. The direction stays null until setDirection is called, which makes the
 * progress client use the top bar.
 */
package com.fenlaren.jinsha.util.webview;

import android.annotation.SuppressLint;
import android.os.Build;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.base.ZeusActivity;

/**
 * 使用方式：
 *    1.activity的布局中需包含 webview、pbLoadProgress、pbLoadProgressTwo 三个控件
 *    2.在activity的onCreate方法中：
 *      tool = new WebViewTool(this);
 *      tool.loadUrl(url);
 */
public class WebViewTool {
	private WebView webView;
	/**
	 * Package-visible so WebViewProgressClient can toggle and update them directly.
	 */
	ProgressBar topProgressBar, bottomProgressBar;
	Direaction direction;
	private static final String TAG = "WebViewTool";
	
	
	public WebViewTool(ZeusActivity activity){
		initWebView(activity, null);
	}
	
	public WebViewTool(ZeusActivity activity,WebViewClient webViewClient){
		initWebView(activity, webViewClient);
	}
	
	/**
	 * 启用webView并初始化
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	private void initWebView(final ZeusActivity activity, WebViewClient webViewClient) {try{
		// An exception here, such as a null view from a missing id, is printed and leaves later
		// fields unset. The navigation methods then catch their own resulting failures.
		webView = (WebView) activity.findViewById(R.id.webview);
		topProgressBar = (ProgressBar) activity.findViewById(R.id.pbLoadProgress);
		// Both bars start at 10 because the progress client ignores values below 10.
		topProgressBar.setProgress(10);
		bottomProgressBar = (ProgressBar) activity.findViewById(R.id.pbLoadProgressTwo);
		bottomProgressBar.setProgress(10);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
        // SDK_INT > 16 means API 17 and up; on those levels media may play without a user tap.
        if (Build.VERSION.SDK_INT > 16) {
        	webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        }
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
        } 
        
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        
        // A null client, including the one the one-argument constructor passes, falls back to a
        // DefaultWebViewClient bound to this tool.
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        } else {
        	webView.setWebViewClient(new DefaultWebViewClient(this));
        }
        webView.setWebChromeClient(new WebViewProgressClient(this,activity));
        
	}catch (Exception e){
		e.printStackTrace();
	}}

	/**
	 * Read on each later progress event, so changing it mid-load switches bars from the next
	 * callback on.
	 */
	public void setDirection(Direaction direct){
		direction = direct;
	}
	
	/**
	 * 加载指定url的网页
	 * 
	 * @param url
	 */
	public void loadUrl(String url) {
		try{
		//清除历史
		webView.clearHistory();
		//加载URL
		webView.loadUrl(url);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void goBack() {
		try{
	    // The canGoBack check makes this a no-op at the start of history; goForward below guards
	    // the same way.
	    if (webView.canGoBack()) {
	        webView.goBack();
	    }
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void goForward() {
		try{
	    if (webView.canGoForward()) {
	        webView.goForward();
	    }
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void reload() {
		try{
			webView.reload();
		}catch (Exception e) {
			e.printStackTrace();
		}
	    
	}

	public WebView getWebView() {
		return webView;
	}
	
	public ProgressBar getTopProgressBar() {
		return topProgressBar;
	}

	public ProgressBar getBottomProgressBar() {
		return bottomProgressBar;
	}

	public enum Direaction{
		TOP,BOTTOM
	}
}
