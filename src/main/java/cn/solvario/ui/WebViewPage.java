/*
 * Shows a service web page with JavaScript enabled under the base title view, with a centred
 * spinner layer over it while pages load. The constructor calls initView, which builds the layout
 * inside mainLayout and starts loading. LoadingWebViewClient hides the spinner layer when a page
 * finishes and shows it when one starts. Both accessor overrides return null.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.solvario.sdk.model.BannerInfo;
import cn.solvario.sdk.model.ChargeRequest;

public class WebViewPage extends BaseTitleView {
	private Activity activity;

	public WebViewPage(Activity activity) {
		super(activity);
		this.activity = activity;
		initView();
	}

	public void initView() {
		super.init(activity);
		//===================== mainLayout下的子布局====================================
		RelativeLayout root = new RelativeLayout(activity);
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(-1, -1);
		mainLayout.addView(root, ll);
		//===================================================
		WebView webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		ScrollView scrollView = new ScrollView(activity);
		scrollView.addView(webView, -1, -1);
		
		ProgressBar progressBar = new ProgressBar(activity);
		progressBar.setInterpolator(activity,
						android.R.anim.linear_interpolator);
		// Visible from the start, so the spinner shows before the first page callback.
		progressBar.setVisibility(View.VISIBLE);
		LinearLayout ll2 = new LinearLayout(activity);
		ll2.setGravity(Gravity.CENTER);
		ll2.addView(progressBar);

		root.addView(scrollView, -1, -1);
		// Added after the scroll view, so the spinner layer is drawn on top of the page.
		root.addView(ll2, -1, -1);
		
		webView.setWebViewClient(new LoadingWebViewClient(this, ll2));
		// The address goes through AppConfig.server before loading.
		webView.loadUrl(cn.solvario.sdk.AppConfig.server("https://sdk.service.example/service.html"));
	}

	@Override
	public ChargeRequest getPresenter() {
		return null;
	}

	@Override
	public BannerInfo getNavigator() {
		return null;
	}
}
