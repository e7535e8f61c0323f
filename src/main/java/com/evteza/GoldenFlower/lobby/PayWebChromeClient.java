/*
 * Shows each JavaScript alert from the payment page as a long toast (1 is Toast.LENGTH_LONG) in
 * the pay dialog's context.
 */
package com.evteza.GoldenFlower.lobby;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

final class PayWebChromeClient extends WebChromeClient
{
    final PayWebDialog dialog;

    PayWebChromeClient(PayWebDialog dialog)
    {
        this.dialog = dialog;
    }

    public final boolean onJsAlert(WebView webview, String url, String message, JsResult result)
    {
        Toast.makeText(dialog.context, message, 1).show();
        // The default handling still runs after the toast; it returns false, so the WebView keeps
        // its usual alert handling.
        return super.onJsAlert(webview, url, message, result);
    }
}
