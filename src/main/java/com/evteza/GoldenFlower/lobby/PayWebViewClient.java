/*
 * WebViewClient for the payment dialog that keeps every link in the same WebView:
 * shouldOverrideUrlLoading loads the URL itself and returns true, so no other app takes over
 * navigation.
 */
package com.evteza.GoldenFlower.lobby;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PayWebViewClient extends WebViewClient {
    final PayWebDialog payDialog;

    PayWebViewClient(PayWebDialog paramPayWebDialog) {
        super();
        this.payDialog = paramPayWebDialog;
    }

    /**
     * The byte argument is ignored; this constructor only delegates.
     */
    PayWebViewClient(PayWebDialog paramPayWebDialog, byte marker) {
        this(paramPayWebDialog);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        paramWebView.loadUrl(paramString);
        return true;
    }
}
