/*
 * Mirrors a WebView's load progress onto the owning BrowserView's progress bar: below 100 it shows
 * the bar at that value, and at 100 it hides the bar while keeping its layout space.
 */
package cn.solvario.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.solvario.sdk.util.Logger;

class BrowserChromeClient extends WebChromeClient {
	final BrowserView owner;
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		Logger.d("progress"+newProgress);
		if(newProgress<100){
			owner.progressBar.setVisibility(View.VISIBLE);
			owner.progressBar.setProgress(newProgress);
		}else{
			owner.progressBar.setVisibility(View.INVISIBLE);
		}
	}
	
	BrowserChromeClient(BrowserView browserView) {
		super();
		owner = browserView;
	}
}
