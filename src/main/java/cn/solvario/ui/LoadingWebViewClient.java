/*
 * Web client that shows the loading layer when a page starts loading and hides it when loading
 * finishes; each callback first runs the base WebViewClient behaviour.
 */
package cn.solvario.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

class LoadingWebViewClient extends WebViewClient {
	final WebViewPage page;
	final LinearLayout loadingView;

	LoadingWebViewClient(WebViewPage page, LinearLayout loadingView) {
		this.page = page;
		this.loadingView = loadingView;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// This also shows the layer again for later navigations inside the same WebView.
		loadingView.setVisibility(View.VISIBLE);
	}


}
