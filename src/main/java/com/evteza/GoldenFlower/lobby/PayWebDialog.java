/*
 * Hosts the points-payment web page in a fullscreen dialog. onCreate turns on JavaScript, pop-up
 * windows and cookies, and builds a signed request from the user id and an MD5 signature. That
 * request carries the value passed in as url, then loads it. Every way of closing, by button, back
 * key or dismiss, goes through the overridden dismiss, which puts ShopActivity back to landscape.
 */
package com.evteza.GoldenFlower.lobby;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.utils.MD5Encoder;
import com.kldyj.dz.R;

import java.net.URLEncoder;
import java.util.Locale;

public final class PayWebDialog extends Dialog implements android.view.View.OnClickListener {

	Context context;

	WebView webView;

	/**
	 * The constructor's url is not loaded as a page; it is sent as the out_trade_no query value.
	 */
	String url;

	ImageView closeButton;

	public PayWebDialog(Context context, String url) {
		super(context, R.style.Login_Fullscreen);
		this.context = context;
		this.url = url;
	}

	@Override
	public void dismiss() {
		// This needs ShopActivity.getInstance() to be non-null whenever the dialog closes.
		ShopActivity.getInstance()
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.dismiss();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The extra dismiss makes the back key also run the landscape reset.
		dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_button_close:
			dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_esurfing_webview);
		webView = (WebView) findViewById(R.id.wv_exhchange);
		// JavaScript and automatic window opening are turned on because the payment page depends
		// on them; alerts reach PayWebChromeClient and navigation goes to PayWebViewClient.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebViewClient(new PayWebViewClient(this));
		webView.setWebChromeClient(new PayWebChromeClient(this));
		CookieManager.getInstance().setAcceptCookie(true);
		closeButton = (ImageView) findViewById(R.id.dialog_button_close);
		closeButton.setClickable(true);
		closeButton.setOnClickListener(this);
		// 签名：MD5(合作方编号 & 用户ID + 密钥)
		String MD5str = "PARTNER_ID&"
				+ GameApplication.getInstance().getUserId() + "SIGN_SECRET";
		// The MD5 hex of partner id, "&", user id and key is lowercased, then URL-encoded when put
		// into the query.
		String sign = MD5Encoder.encode(MD5str).toLowerCase();
		// Query order: partner, sign, userId, the two callback URLs, out_trade_no from url, then a
		// fixed subject and a quantity of 1.
		String my = String
				.format(Locale.getDefault(),
						"http://points.example/interface/payJF?partner=%s&sign=%s&userId=%d&notify_url=%s&return_url=%s&out_trade_no=%s&subject=%d&quantity=%d",
						"PARTNER_ID", URLEncoder.encode(sign), GameApplication
								.getInstance().getUserId(),
						"http://203.0.113.41:58182/zjhfee/tianyicallbackArync",
						"http://203.0.113.41:58182/zjhfee/tianyicallback",
						url, 68978, 1);
		webView.loadUrl(my);
	}
}
