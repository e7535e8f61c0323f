/*
 * Builds a full-screen page: a light title bar with a centred logo and a back icon, a divider,
 * then a WebView that fills the rest of the height. The constructor loads the url held in
 * CmgeAppService.vipInfo straight away, so that object must be set before the view is created.
 * Taps on the back icon are forwarded to the listener from setClickListener, and with no listener
 * they are ignored.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

public class WebPageView extends LinearLayout implements View.OnClickListener {

	public WebView webView;
	public WebPageView(Activity context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(0xffefefef);
		this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		RelativeLayout titleLayout = new RelativeLayout(context);
		titleLayout.setPadding(0, DensityUtil.dip2px(context, 10), 0,  DensityUtil.dip2px(context, 10));
		LinearLayout centerLayout = new LinearLayout(context);
		centerLayout.setGravity(Gravity.CENTER);
		centerLayout.setPadding(0, DensityUtil.dip2px(context, 5), 0,  DensityUtil.dip2px(context, 5));
		titleLayout.setId(2);
		titleLayout.setBackgroundColor(0xffefefef);
		RelativeLayout.LayoutParams param =new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// Order in this vertical LinearLayout follows the order of the addView calls: title bar,
		// then divider, then WebView.
		this.addView(titleLayout,param);
		LinearLayout logoll=new LinearLayout(context);
		logoll.setGravity(Gravity.CENTER);
		ImageView logoView = new ImageView(context);
		logoView.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/cmge_logo.png"));
		logoll.addView(logoView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		centerLayout.addView(logoll);
		
		
		 param =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleLayout.addView(centerLayout,param);
		
		//add back button;
		ImageView backButton = new ImageView(context);
		RelativeLayout.LayoutParams backPara = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		backButton.setImageDrawable(SolvaRioSdkUtils.createImageStateDrawable(context, "fanhui2_03.png", "fanhui_03.png"));
		backPara.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backPara.leftMargin = DensityUtil.dip2px(context, 15);
		backPara.addRule(RelativeLayout.CENTER_VERTICAL);
		// Every tap on this icon goes through onClick to clickListener, which receives this view
		// with id 15.
		backButton.setId(15);
		backButton.setOnClickListener(this);
		titleLayout.addView(backButton, backPara);
		
		//add line
		ImageView line = new ImageView(context);
		line.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/titleline.9.png"));
		this.addView(line,new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		webView =new WebView(context);
		// The FILL_PARENT height takes whatever space is left below the title bar and the divider.
		this.addView(webView,LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		//setting my webview;
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setBuiltInZoomControls(true);
		// The url is read once from the static vipInfo here, so a later change to it does not
		// reload this page.
		webView.loadUrl(cn.solvario.sdk.CmgeAppService.vipInfo.url);
		// Setting a WebViewClient keeps link navigation inside this WebView instead of handing the
		// link to another app.
		webView.setWebViewClient(new WebViewClient());
		
		
	}
	
	public void setClickListener(OnClickListener listener){
		this.clickListener=listener;
		
	}
	/**
	 * It can be set directly or through setClickListener; while it is null, taps are ignored.
	 */
	public OnClickListener clickListener;
	@Override
	public void onClick(View v) {
		// The null check means taps before setClickListener do nothing and throw nothing.
		if(clickListener!=null)
			clickListener.onClick(v);
		
	}
	
	

}
