/*
 * An abstract LinearLayout that holds one main view in mainView. The view is either inflated from
 * a layout resource or passed in, and can sit below a header view. One constructor gives the
 * inflated view a fixed size and pads the container's top so the view sits vertically centered on
 * the screen. The bare constructor adds nothing, so the WebView setters can attach content later.
 * Subclasses must supply onClick, because the class declares OnClickListener without implementing
 * it.
 */
package com.zallator.sdk.common.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zallator.sdk.common.utils.Logger;
import com.zallator.sdk.common.utils.ScreenUtils;

/**
 * Base Layout
 */
public abstract class BaseLayout extends LinearLayout implements OnClickListener{

	/**
	 * Set only by the two constructors that inflate a layout id; null otherwise.
	 */
	LayoutInflater inflater;
	/**
	 * The content child; every constructor except the bare one, and both setters, assign it and
	 * add it as a child.
	 */
	public View mainView;

	/**
	 * Adds no children and leaves mainView null until setProgressAndWebView or
	 * setMainViewAsWebView assigns it.
	 */
	public BaseLayout(Context context) {
		super(context);
	}
	
	public BaseLayout(Context context, int layoutId) {
		super(context);
		inflater = LayoutInflater.from(context);
		mainView = inflater.inflate(layoutId, null);
		mainView.setLayoutParams(new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT));			
		addView(mainView, new LinearLayout.LayoutParams(  
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT));
	} 
	
	/**
	 * positionType 0 centers using the view's measured height, 1 centers using viewHeight, and any
	 * other value adds no padding.
	 */
	public BaseLayout(Context context, int layoutId, 
			int viewWidth, int viewHeight, final int positionType) {
		super(context);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER);
		inflater = LayoutInflater.from(context);
		mainView = inflater.inflate(layoutId, null);
		mainView.setLayoutParams(new LinearLayout.LayoutParams(
				viewWidth,
				viewHeight));	
		
		// Unspecified specs make the measured size the view's natural size, independent of this
		// container.
		int w = View.MeasureSpec.makeMeasureSpec(0, 
				View.MeasureSpec.UNSPECIFIED); 
		int h = View.MeasureSpec.makeMeasureSpec(0, 
				View.MeasureSpec.UNSPECIFIED); 
		this.mainView.measure(w, h); 
		int measureHeight = mainView.getMeasuredHeight(); 
		int measureWidth = mainView.getMeasuredWidth();
		WindowManager mWindowManager = (WindowManager) this.getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		mWindowManager.getDefaultDisplay().getMetrics(metrics);
		int screenHeight = metrics.heightPixels;
		Log.e("real view data", viewWidth + "   ..... " + "  " + viewHeight);
		Log .e("measure data", measureWidth + "   :   " + measureHeight);
		// Only the top is padded: with a 1920 px screen and a measured height of 600, type 0 gives
		// (1920 - 600) / 2 = 660. No padding is set when the screen is not taller than the
		// measured view.
		if(screenHeight>measureHeight) {
			if(positionType==0) { // center by measured height
				this.setPadding(0, (screenHeight - measureHeight)/2, 0, 0);				
			} else if(positionType==1) { // center by given view height
				this.setPadding(0, (screenHeight - viewHeight)/2, 0, 0);
			}
		}
	        
		Logger.print_red("loginView" + " - width=" + measureWidth + ",height=" + measureHeight);

		// Added without params, so the viewWidth and viewHeight set on mainView above are the ones
		// used.
		addView(mainView);
	}
	
	public BaseLayout(Context context, View view) {
		super(context);
		mainView = view;
		mainView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));			
			addView(mainView, new LinearLayout.LayoutParams(  
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}
	
	/**
	 * Vertical stack: the header keeps its wrapped height on top and the main view fills the rest.
	 */
	public BaseLayout(Context context, View headerView, View view) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		addView(headerView, new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT));
		
		mainView = view;
		mainView.setLayoutParams(new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT));			
		addView(mainView, new LinearLayout.LayoutParams(  
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT));
	}
	
	/**
	 * Adds children without removing any, so calling it after a constructor that already added a
	 * main view keeps the old child and only repoints mainView.
	 */
	public void setProgressAndWebView(ProgressBar progress, WebView webView) {

		setOrientation(LinearLayout.VERTICAL);
		// The progress bar is a full-width strip 2 dp tall, above the WebView.
		addView(progress, new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT, ScreenUtils.dpToPx(getContext(), 2)));
		
		mainView = webView;
		// No params are passed, so the WebView's own params apply, or the vertical LinearLayout
		// defaults if it has none.
		addView(mainView);
	
	}

	public void setMainViewAsWebView(WebView webView) {

		setOrientation(LinearLayout.VERTICAL);

		mainView = webView;
		addView(mainView);
	}

	/**
	 * Empty here; a subclass may override it.
	 */
	public void setEnabledState(boolean isEnabled) {
		
	}
}
