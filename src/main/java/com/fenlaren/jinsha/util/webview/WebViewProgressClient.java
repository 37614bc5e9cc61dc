/*
 * Drives the load progress bars and the activity title for a web view set up by WebViewTool,
 * reading from the tool's package-visible direction field on every progress callback which of its
 * two bars to show and update.
 */
package com.fenlaren.jinsha.util.webview;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.fenlaren.jinsha.base.ZeusActivity;
import com.fenlaren.jinsha.util.LogUtil;
import com.fenlaren.jinsha.util.StringUtil;

class WebViewProgressClient extends WebChromeClient {
	final WebViewTool tool;
	final ZeusActivity activity;
	
	WebViewProgressClient(WebViewTool tool,ZeusActivity activity){
		this.tool = tool;
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);
		// At 100 the active bar turns INVISIBLE, which keeps its layout space, while the other bar
		// is GONE. A null direction, the state before setDirection is called, takes the TOP
		// branch.
		if(progress == 100){//加载完毕
			
			if(tool.direction == WebViewTool.Direaction.BOTTOM){
				tool.topProgressBar.setVisibility(android.view.View.GONE);
				tool.bottomProgressBar.setVisibility(android.view.View.INVISIBLE);
			}else{
				tool.topProgressBar.setVisibility(android.view.View.INVISIBLE);
				tool.bottomProgressBar.setVisibility(android.view.View.GONE);
			}
			
		}else {
			
			if(tool.direction == WebViewTool.Direaction.BOTTOM){
				//加载未完毕
				tool.bottomProgressBar.setVisibility(android.view.View.VISIBLE);
				// Values under 10 are not applied, so the bar stays at the 10 preset by
				// WebViewTool until loading passes it.
				if (progress >= 10) {
					tool.bottomProgressBar.setProgress(progress);
				}
			}else{
				//加载未完毕
				tool.topProgressBar.setVisibility(android.view.View.VISIBLE);
				if (progress >= 10) {
					tool.topProgressBar.setProgress(progress);
				}
			}
			
			
		}
	}
	
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		
		LogUtil.log("WebViewTool","-->onReceivedTitle:"+title);
		// Empty titles are skipped, leaving the title bar's earlier text in place.
		if(!StringUtil.isEmpty(title)){
			activity.getTitleBar().setTitle(title);
		}
	}
	
}
