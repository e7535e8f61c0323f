package com.zallator.sdk.pay;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zallator.sdk.common.ui.LoadingDialog;

/**
 * Keeps the pay pages inside the WebView; when a page has loaded it closes the waiting dialog and,
 * where a result is expected, hands the page's HTML to the "JsAndroid" bridge.
 */
class PayWebViewClient extends WebViewClient {
	final WebViewActivity activity;

	PayWebViewClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		LoadingDialog.dismissDialog(activity.loadingDialog);
		if (WebViewActivity.hasExpectedResults) {
			view.loadUrl("javascript:window.JsAndroid.setHtmlText(document.documentElement.outerHTML);");
		}
	}
}
