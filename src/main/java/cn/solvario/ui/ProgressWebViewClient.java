/*
 * Shows the given progress bar when a page starts loading and sets it to GONE when the page
 * finishes, so the spinner is visible only while a page loads.
 */
package cn.solvario.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class ProgressWebViewClient extends WebViewClient {
	final WebContentView owner;
	final ProgressBar progressBar;
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
				
		progressBar.setVisibility(View.GONE);
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Runs on every new page load, so the bar comes back after onPageFinished hid it.
		progressBar.setVisibility(View.VISIBLE);
	}
	ProgressWebViewClient(WebContentView webContentView, ProgressBar progressBar) {
		super();
		owner = webContentView;
		this.progressBar = progressBar;
	}
	
}
