/*
 * After each finished page, updates the owning BrowserView's back and forward icons to match the
 * WebView's history, and stores the matching image names in BrowserView's static fields, which
 * onClick reads later. Because those fields are static, the last page finished in any BrowserView
 * sets them for every instance.
 */
package cn.solvario.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.solvario.sdk.util.BitmapLoader;

class BrowserWebViewClient extends WebViewClient {
	final BrowserView owner;
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		
		if(owner.webView.canGoBack()){
			owner.backButton.setBackgroundDrawable(BitmapLoader.loadDrawable(owner.context, "solvario_res/not_back.png"));
			owner.backImageName="not_back.png";
		}else{
			owner.backButton.setBackgroundDrawable(BitmapLoader.loadDrawable(owner.context, "solvario_res/back.png"));
			owner.backImageName="back.png";
		}
		
		if(owner.webView.canGoForward()){
			owner.forwardButton.setBackgroundDrawable(BitmapLoader.loadDrawable(owner.context, "solvario_res/not_forward.png"));
			owner.forwardImageName="not_forward.png";
		}else{
			owner.forwardButton.setBackgroundDrawable(BitmapLoader.loadDrawable(owner.context, "solvario_res/forward.png"));
			owner.forwardImageName="forward.png";
		}
				
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Only delegates to the superclass, so nothing changes the icons while a page starts
		// loading.
		super.onPageStarted(view, url, favicon);
	}
	BrowserWebViewClient(BrowserView browserView) {
		super();
		owner = browserView;
	}
	
}
