/*
 * Builds an in-app browser: a title bar with a logo and a back icon, a divider, a thin progress
 * bar, a WebView, and a bottom toolbar with home, back, forward and refresh icons, all placed in
 * one RelativeLayout by numeric view ids. The constructor starts loading the given url at once. It
 * hands the WebView to BrowserWebViewClient and BrowserChromeClient, which read the
 * package-visible fields webView, backButton, forwardButton, context and progressBar. onClick
 * dispatches on the ids: the toolbar icons drive the WebView, while the title back icon (id 15)
 * goes to the listener from setClickListener. That listener must be set before the user taps the
 * icon, because onClick calls it with no null check. The static image names are shared by every
 * instance and are rewritten by BrowserWebViewClient after each page.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

public class BrowserView extends LinearLayout implements View.OnClickListener {
	
	
    /**
     * Receives taps on the title back icon (id 15) only; it is null until setClickListener is
     * called.
     */
    private OnClickListener clickListener;
    
	/**
	 * Package-visible so that BrowserWebViewClient can ask it for canGoBack and canGoForward after
	 * each page.
	 */
	WebView webView;
	/**
	 * Start page: the constructor loads it, and the home icon reloads it on every tap.
	 */
	public String url;
	/**
	 * BrowserWebViewClient swaps the backgrounds of the back and forward toolbar icons after each
	 * finished page.
	 */
	ImageView backButton;
	ImageView forwardButton;
	Context context;
	/**
	 * BrowserChromeClient feeds this horizontal bar, and it becomes INVISIBLE once progress
	 * reaches 100.
	 */
	ProgressBar progressBar;
	/**
	 * Static, so all BrowserViews share them; onClick passes them as the second image name to
	 * createImageStateDrawable, and BrowserWebViewClient resets them from the history state.
	 */
	public static String backImageName="back.png";
	public static String forwardImageName="forward.png";
	public BrowserView(Context context,String url){
		super(context);
		this.url=url;
		this.context=context;
		// The view has a single child, the RelativeLayout root, which holds every other view.
		setOrientation(LinearLayout.VERTICAL);
		
		RelativeLayout root = new RelativeLayout(context);
		RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		//构造标题布局
		RelativeLayout titleLayout = new RelativeLayout(this.context);
		
		titleLayout.setBackgroundColor(0xfffcfcfc);
		titleLayout.setPadding(0, DensityUtil.dip2px(this.context, 10), 0,  DensityUtil.dip2px(this.context, 10));
		LinearLayout centerLayout = new LinearLayout(this.context);
		centerLayout.setGravity(Gravity.CENTER);
		centerLayout.setPadding(0, DensityUtil.dip2px(this.context, 5), 0,  DensityUtil.dip2px(this.context, 5));
		titleLayout.setId(2);
		
		//布局的转件参数。
		RelativeLayout.LayoutParams titleParam =new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		titleParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		
		 //构造LOGO图片布局。
		LinearLayout logoll = new LinearLayout(context);
		logoll.setGravity(Gravity.CENTER);
		ImageView logoView = new ImageView(this.context);
		logoView.setBackgroundDrawable(BitmapLoader.loadDrawable(this.context, "solvario_res/cmge_logo.png"));
		logoll.addView(logoView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		centerLayout.addView(logoll);
		
		RelativeLayout.LayoutParams param =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_IN_PARENT);
		param.bottomMargin=DensityUtil.dip2px(context, 20);
		//通过布局的转件参数。LOGO两端靠边对其。
		titleLayout.addView(centerLayout,param);
		//构造返回图标 。
		ImageView titleBackButton = new ImageView(this.context);
		RelativeLayout.LayoutParams backPara = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		//通过返回图片的描述文件加载图片。
		titleBackButton.setImageDrawable(SolvaRioSdkUtils.createImageStateDrawable(this.context, "fanhui2_03.png", "fanhui_03.png"));
		backPara.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backPara.addRule(RelativeLayout.CENTER_VERTICAL);
		backPara.leftMargin = DensityUtil.dip2px(this.context, 15);
		// Id 15 makes onClick pass taps on this icon to the external listener rather than to the
		// WebView.
		titleBackButton.setId(15);
		titleBackButton.setOnClickListener(this);
		//通过布局的转件参数。
		titleLayout.addView(titleBackButton, backPara);
		param =new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		//通过布局的转件参数。设备靠边对其
		root.addView(titleLayout,param);
		//end 标题布局。
		
		//添加标题分割线。
		ImageView line = new ImageView(context);
		// Id 3 lets the progress bar align its bottom edge with this divider.
		line.setId(3);
		line.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/titleline.9.png"));
		param =new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		//通过布局的转件参数。设备在主parentview的上边。
		param.addRule(RelativeLayout.ALIGN_BOTTOM,2);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		root.addView(line,param);
		//end 标题布局分割线。
		
		//构造progressbar
		progressBar = new ProgressBar(this.context,null,android.R.attr.progressBarStyleHorizontal);
		param =new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,DensityUtil.dip2px(context, 2));
		// Id 4 is the anchor below which the WebView is placed.
		progressBar.setId(4);
		//progressbar的高度只能自己设置。
		param.addRule(RelativeLayout.ALIGN_BOTTOM,3);
		// A max of 100 matches the 0 to 100 range that WebChromeClient reports, so newProgress
		// goes straight to setProgress.
		progressBar.setMax(100);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		root.addView(progressBar,param);
		//end progressbar
		
		//构造菜单布局
		LinearLayout bottom = new LinearLayout(context);
		param = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		bottom.setBackgroundColor(0xfffcfcfc);
		// Id 161 is the anchor above which the WebView ends.
		bottom.setId(161);
		
		bottom.setGravity(Gravity.CENTER_VERTICAL);
		bottom.setOrientation(LinearLayout.HORIZONTAL);
		
		// Replaces the params built above: the toolbar is a 45dp strip pinned to the bottom of
		// root.
		param =new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,DensityUtil.dip2px(context, 45));
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		
		 //构造home按钮图片布局。
		LinearLayout homell = new LinearLayout(context);
		homell.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams llparam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		// Each of the four toolbar cells has weight 1 and a FILL_PARENT width, so the weights
		// split the row into four equal parts.
		llparam.weight=1;
		ImageView home = new ImageView(context);
		home.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/not_home.png"));
		// Ids 162 to 165 select the toolbar branches of onClick; 165 is home.
		home.setId(165);
		home.setOnClickListener(this);
		homell.addView(home);
		bottom.addView(homell,llparam);
		//end home
		
		 //构造返回按钮图片布局。
		LinearLayout backll = new LinearLayout(this.context);
		backll.setGravity(Gravity.CENTER);
		backButton = new ImageView(context);
		backButton.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/back.png"));
		backButton.setId(162);
		backButton.setOnClickListener(this);
		llparam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		llparam.weight=1;
		backll.addView(backButton);
		bottom.addView(backll,llparam);
		//end back
		
		//构造向前按钮图片布局。
		LinearLayout forwardll = new LinearLayout(context);
		
		forwardButton = new ImageView(context);
		
		forwardll.setGravity(Gravity.CENTER);
		llparam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		llparam.weight=1;
		forwardButton.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/forward.png"));
		forwardButton.setId(163);
		forwardButton.setOnClickListener(this);
		forwardll.addView(forwardButton);
		bottom.addView(forwardll,llparam);
		//end forward
		
		 //构造刷新按钮图片布局。
		LinearLayout refreshll = new LinearLayout(context);
		
		llparam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		refreshll.setGravity(Gravity.CENTER);
		llparam.weight=1;
		
		ImageView refresh = new ImageView(context);
		
		refresh.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/notrefresh.png"));
		refresh.setId(164);
		refresh.setOnClickListener(this);
		refreshll.addView(refresh);
		bottom.addView(refreshll,llparam);
		//end refresh
		
		root.addView(bottom,param);
		//end 菜单布局
		
		
		webView = new WebView(context);
		
		webView.setId(166);
		webView.setPadding(0, 0, 0, 0);
		webView.setScrollBarStyle(android.view.View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setBackgroundColor(Color.WHITE);
		webView.requestFocus();
		webView.setBackgroundColor(Color.WHITE);
		//setting my webview;
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// With LOAD_DEFAULT, the WebView uses cached responses under the normal HTTP cache rules.
		webSettings.setCacheMode(webSettings.LOAD_DEFAULT);
		webSettings.setSaveFormData(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setBuiltInZoomControls(true);
		// After every finished page, this client updates the back and forward icons and the shared
		// image names.
		webView.setWebViewClient(new BrowserWebViewClient(this));
		
 		param = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		// The WebView fills the space between the progress bar (id 4) and the toolbar (id 161).
		param.addRule(RelativeLayout.BELOW,4);
		param.addRule(RelativeLayout.ABOVE,161);
		webView.setWebChromeClient(new BrowserChromeClient(this));
		// Both clients are attached before this call, so the first page already drives the
		// progress bar and the icon updates.
		webView.loadUrl(url);
		webView.setOnClickListener(this);
		root.addView(webView,param);
		
		this.addView(root);
		
		
		
		
	}
	
	/**
	 * Only the title back icon (id 15) reaches this listener; the toolbar icons never do.
	 */
	public void setClickListener(OnClickListener listener) {
        clickListener=listener;
    }
	
	@Override
	public void onClick(View v) {
		// Views are told apart only by the ids set in the constructor; any other id, such as the
		// WebView's 166, falls to default and does nothing.
		switch (v.getId()) {
			case 165:
				// Home swaps the icon's drawable, then reloads the start url instead of stepping
				// back through history.
				v.setBackgroundDrawable(
						SolvaRioSdkUtils.createImageStateDrawable(context,"home.png","not_home.png"));
				webView.loadUrl(url);
				break;
			case 164: //刷新
				v.setBackgroundDrawable(
						SolvaRioSdkUtils.createImageStateDrawable(context,"refresh.png","notrefresh.png"));
				// Refresh reloads the current page, not the start url.
				webView.reload();
				break;
			case 162:  //上一页
				v.setBackgroundDrawable(
						SolvaRioSdkUtils.createImageStateDrawable(context,"comfrie_back.png",backImageName));
				// With no back history, a tap only changes the icon.
				if(webView.canGoBack()) {
			        webView.goBack();
			    }
				break;
			case 163:  //下一页
				v.setBackgroundDrawable(
						SolvaRioSdkUtils.createImageStateDrawable(context,"comfrie_forward.png",forwardImageName));
				if(webView.canGoForward()) {
			        webView.goForward();
			    }
				break;
			case 15:
				// Throws NullPointerException if setClickListener was never called.
				clickListener.onClick(v);
				break;
			default:
				break;
		}
	}
	
	
	

}
