/*
 * Shows a payment page in a WebView and reports an outcome string to a caller's Handler. The start
 * methods store the handler, the message code, POST data, expected-result markers and the result
 * mode in static fields before launching, so only one page's settings are live at a time. The page
 * can end by calling JsAndroid.callback, or the user can press back. On back, in expected-result
 * mode, the last text passed to setHtmlText is checked against the markers to choose success, fail
 * or unknown. onDestroy resets the POST data and the expected-results flag.
 */
package com.zallator.sdk.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallator.sdk.common.ui.LoadingDialog;
import com.zallator.sdk.utils.ResUtil;

import java.io.UnsupportedEncodingException;

public class WebViewActivity extends Activity implements OnClickListener{
	private static String URL_EXTRA = "url";
	private static String TITLE_EXTRA = "title";
	private LinearLayout titleBarLayout;
	private TextView     titleView;
	private ImageView    backView;
	WebView             webView;
	/**
	 * Static so the start methods can pass them to the new instance. When a handler is set, the
	 * title bar is hidden.
	 */
	static Handler      messageHandler;
	static int          messageWhat;
	// 是否检测预期结果? 
	static boolean      hasExpectedResults = false;
	private static String[] expectedResults = null;
	String url;
	private static String postData = null;
	/**
	 * Set by startWithOptions; only the value 2 is tested, in WebViewCancelListener.
	 */
	static int           resultMode = 0;
	private LinearLayout titleBar;
	/**
	 * Last text pushed by the page through setHtmlText, and null until then.
	 */
	String				 htmlText;
	Dialog loadingDialog;

	public static void start(Context context,Handler messageHandler,int messageWhat,String url,String title) {
        WebViewActivity.messageHandler = messageHandler;
        WebViewActivity.messageWhat = messageWhat;
        // Clears options that an earlier startWithOptions left behind, so a plain start never
        // checks expected results.
        WebViewActivity.postData = null;
        WebViewActivity.hasExpectedResults = false;
        WebViewActivity.resultMode = 0;
		Intent intent = new Intent();
		intent.putExtra(URL_EXTRA, url);
		intent.putExtra(TITLE_EXTRA, title);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(context, WebViewActivity.class);
		context.startActivity(intent);
	}

	public static void startWithOptions(Context context,Handler _messageHandler,int _messageWhat,String _url,String _title
			,String _postData,String[] _expectedResults,int _resultMode) {
		WebViewActivity.messageHandler = _messageHandler;
		WebViewActivity.messageWhat = _messageWhat;
        // Null or empty postData loads the URL with GET, and null or empty markers make back
        // report unknown.
        WebViewActivity.postData = _postData;
        WebViewActivity.hasExpectedResults = true;
        WebViewActivity.expectedResults = _expectedResults;
        WebViewActivity.resultMode = _resultMode;
		Intent intent = new Intent();
		intent.putExtra(URL_EXTRA, _url);
		intent.putExtra(TITLE_EXTRA, _title);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(context, WebViewActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResUtil.getLayoutId(this, "zallator_pay_web_activity"));
		titleBarLayout = (LinearLayout)this.findViewById(ResUtil.getId(this, "zallator_pay_web_bar"));
		titleView = (TextView)this.findViewById(ResUtil.getId(this, "zallator_pay_title"));
		backView = (ImageView)this.findViewById(ResUtil.getId(this, "zallator_pay_back"));
		// With a handler present the title bar is hidden, so back can only come from the key or
		// the page.
		if (messageHandler != null){
			titleBarLayout.setVisibility(View.GONE);
		}
		backView.setOnClickListener(this);
		webView = (WebView)this.findViewById(ResUtil.getId(this, "zallator_pay_wv"));
		Intent intent = getIntent();
		url = intent.getStringExtra(URL_EXTRA);
		titleView.setText(intent.getStringExtra(TITLE_EXTRA));
		setupWebView();
		// Cancelling this dialog finishes the activity through WebViewCancelListener.
		loadingDialog = LoadingDialog.showWaiting(this,new WebViewCancelListener(this));
	}

	private void setupWebView() {
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setAppCacheEnabled(false);
		webView.getSettings().setDatabaseEnabled(false);
		webView.getSettings().setDomStorageEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Non-empty POST data is sent encoded as UTF-8 through postUrl; otherwise the URL is
		// loaded with GET.
		if (postData != null && postData.length() > 0){
			try {
				webView.postUrl(url, postData.getBytes("utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			webView.loadUrl(url);
		}
		// Exposes callback and setHtmlText to page scripts under the name JsAndroid.
		webView.addJavascriptInterface(new JavascriptInterface(), "JsAndroid");
		webView.setWebViewClient(new PayWebViewClient(this));
	}
	
	@Override
	protected void onDestroy() {
		// Resets these statics so a later start does not inherit them. The handler, messageWhat,
		// expectedResults and resultMode keep their values.
		WebViewActivity.postData = null;
		WebViewActivity.hasExpectedResults = false;
		LoadingDialog.dismissDialog(loadingDialog);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// The back key always goes through onBackPressed so that the handler gets a result.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public void onBackPressed() {
		if (messageHandler != null) {
			Message message = messageHandler.obtainMessage();
			message.what = messageWhat;
			if (WebViewActivity.hasExpectedResults) {
				// 检测预期结果
				if (expectedResults == null || expectedResults.length == 0){
					message.obj = "unknown";
				} else {
					// Every marker must appear in htmlText for success, and the first missing one
					// gives fail. Example with markers A and B: if the text holds only A, i=0
					// passes and i=1 gives fail; if it holds both, i=1 is the last index and gives
					// success.
					for (int i=0; i<expectedResults.length; i++){
						if (htmlText == null || !htmlText.contains(expectedResults[i])){
							message.obj = "fail";
							break;
						} else if (expectedResults.length == i + 1){
							message.obj = "success";
						}
					}
				}
			} else {
				// Outside expected-result mode, back reports the localized cancelled text.
				message.obj = getResources().getString(ResUtil.getStringId(this,"zallator_operate_cancelled")); 
			}
			messageHandler.sendMessage(message);
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResUtil.getId(this, "zallator_pay_back")){
			onBackPressed();
		}
	}

	// exposed to page scripts as "JsAndroid"
	class JavascriptInterface {
		@android.webkit.JavascriptInterface
		public void callback(final String result){
			if (WebViewActivity.messageHandler != null) {
				Message message = WebViewActivity.messageHandler.obtainMessage();
				message.what = WebViewActivity.messageWhat;
				// A null result becomes unknown only in expected-result mode; otherwise null is
				// sent unchanged.
				message.obj = (WebViewActivity.hasExpectedResults && result == null ? "unknown" : result);
				WebViewActivity.messageHandler.sendMessage(message);
			}
			// Finishes even when no handler is set.
			WebViewActivity.this.finish();
		}

		@android.webkit.JavascriptInterface
		public void setHtmlText(String htmlt){
			// Called from page script on the WebView's JavaScript thread, not the main thread.
			// onBackPressed reads the value later.
			WebViewActivity.this.htmlText = htmlt;
			System.out.println(htmlt);
		}
	}
}
