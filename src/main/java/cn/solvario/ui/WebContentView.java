/*
 * Builds a dimmed full-screen panel that holds a card. The card has a title bar whose centre shows
 * either the logo or a text title, a back icon, a divider, and a WebView with a centred spinner
 * laid over it in a FrameLayout. init sets up the WebView with JavaScript on and with caching and
 * web storage off, and it hands the spinner to ProgressWebViewClient, which shows it while each
 * page loads. Callers then show content through loadUrl and may expose a native object to the
 * page's scripts with setJavascriptInterface. Taps on the back icon go to the Activity passed in,
 * which must implement OnClickListener.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvario.sdk.js.JavascriptInterface;
import cn.solvario.sdk.model.BannerInfo;
import cn.solvario.sdk.model.ChargeRequest;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

public class WebContentView extends BaseTitleView {

	/**
	 * Hidden until setTitle receives a non-empty title, which then replaces the logo.
	 */
	protected TextView titleView;
	protected ImageView logoView;
	private WebView webView;

	public WebContentView(Activity context) {
		super(context);
		// init builds every child view, so no field is usable until the constructor returns.
		init(context);
	}
	@Override
	protected void init(Activity context) {
		this.activity = context;
		
		setOrientation(LinearLayout.VERTICAL);
		// 0xa0000000 is a translucent black (alpha 0xa0), which dims whatever lies behind the
		// panel.
		setBackgroundColor(0xa0000000);
		
		setGravity(Gravity.CENTER);
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		//main layout
		mainLayout = new LinearLayout(context);
		// -1 is FILL_PARENT for both sides, so the card fills the whole panel.
		LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(-1, -1);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setBackgroundColor(0xffefefef);
		this.addView(mainLayout, mainParams);

		//构造标题布局
		RelativeLayout titleLayout = new RelativeLayout(context);
		titleLayout.setId(2);
		titleLayout.setBackgroundColor(0xfffcfcfc);
		titleLayout.setPadding(0, DensityUtil.dip2px(context, 10), 0,  DensityUtil.dip2px(context, 10));
		//end 构造标题布局
		
		//布局的转件参数。
		RelativeLayout.LayoutParams titleParam =new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		titleParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// Inside mainLayout, vertical order follows the order of the addView calls: title bar,
		// then divider, then the web area.
		mainLayout.addView(titleLayout,titleParam);
		
		//construct logolayout and title
		LinearLayout centerLayout = new LinearLayout(context);
		centerLayout.setGravity(Gravity.CENTER);
		centerLayout.setPadding(0, DensityUtil.dip2px(context, 5), 0, DensityUtil.dip2px(context, 5));
		
		
		LinearLayout ll=new LinearLayout(context);
		ll.setGravity(Gravity.CENTER);
		//LOGO
		logoView = new ImageView(context);
		logoView.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/cmge_logo.png"));
		// -2 is WRAP_CONTENT for both sides.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-2, -2);
		ll.addView(logoView, param);
		
		//Title
		titleView=new TextView(context);
		titleView.setTextSize(20);
		titleView.setTextColor(0xff4c4c4c);
		// Starts as GONE, so only the logo shows until setTitle gets text.
		titleView.setVisibility(View.GONE);
		titleView.setGravity(Gravity.CENTER);
		param = new LinearLayout.LayoutParams(-2, -2);
		ll.addView(titleView, param);
		
		//添加
		centerLayout.addView(ll);
		RelativeLayout.LayoutParams rparam = new RelativeLayout.LayoutParams(-2,-2);
		rparam.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleLayout.addView(centerLayout,rparam);
		//construct logolayout and title end 
		
		//back button 
		backButton = new ImageView(context);
		RelativeLayout.LayoutParams backPara = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		backButton.setImageDrawable(SolvaRioSdkUtils.createImageStateDrawable(context, "fanhui2_03.png", "fanhui_03.png"));
		backPara.addRule(RelativeLayout.CENTER_VERTICAL);
		backPara.leftMargin = DensityUtil.dip2px(context, 15);
		// The Activity's listener receives taps from this icon with id 40001.
		backButton.setId(40001);
		// The Activity must implement View.OnClickListener; if it does not, this cast throws
		// ClassCastException while the view is being built.
		backButton.setOnClickListener((OnClickListener)context);
		titleLayout.addView(backButton, backPara);
		//back button end end
		
		//line
		ImageView line = new ImageView(context);
		line.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/titleline.9.png"));
		LinearLayout.LayoutParams param_line =new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		mainLayout.addView(line,param_line);
		//line end
		
		FrameLayout framell = new FrameLayout(context);
		// The frame takes all the height left below the title bar and the divider.
		param_line =new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		mainLayout.addView(framell,param_line);
		
		webView = new WebView(context);
		// With LOAD_NO_CACHE and the app cache, database and DOM storage all off, each load goes
		// to the network and pages cannot keep data in web storage.
		webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setAppCacheEnabled(false); 
		webView.getSettings().setDatabaseEnabled(false);  
		webView.getSettings().setDomStorageEnabled(false); 
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setJavaScriptEnabled(true);
		// Lets scripts call window.open without a user gesture.
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		framell.addView(webView,FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
		
		LinearLayout ll2=new LinearLayout(context);
		ll2.setOrientation(LinearLayout.VERTICAL);
		ll2.setGravity(Gravity.CENTER);
		// Added after the WebView, so the centred spinner is drawn on top of it.
		framell.addView(ll2,FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
		
		// A default indeterminate spinner, which ProgressWebViewClient switches between VISIBLE
		// and GONE.
		final ProgressBar bar=new ProgressBar(context);
		ll2.addView(bar);
		
		webView.setWebViewClient(new ProgressWebViewClient(this,bar));
		// Progress values are not passed to the spinner; only page start and page finish change
		// it.
		webView.setWebChromeClient(new WebChromeClient());
	}
	//添加js交换接口。
	public void setJavascriptInterface(JavascriptInterface ji){
		// Scripts reach ji as window.androidJSInterface; a page sees it only on a load that starts
		// after this call.
		webView.addJavascriptInterface(ji, "androidJSInterface");
	}
	@Override
	public ChargeRequest getPresenter() {
		// This panel has no presenter or navigator, so both getters return null and callers must
		// handle that.
		return null;
	}
	@Override
	public BannerInfo getNavigator() {
		return null;
	}
	
	public void loadUrl(String url){
		webView.loadUrl(url);
	}
	@Override
	public void setTitle(String title){
		// A null or empty title leaves the logo showing; a non-empty title sets the logo to GONE
		// and shows the text, and this method gives no way back to the logo.
		if(title!=null&&title.length()!=0){
			logoView.setVisibility(View.GONE);
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		}
	}

}
