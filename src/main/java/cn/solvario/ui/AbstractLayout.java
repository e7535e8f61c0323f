/*
 * Fills the screen with a RelativeLayout whose background depends on isDark, and centres a
 * vertical LinearLayout, contentLayout, inside it. Its size comes from SolvaRioSdkUtils.scaleBy480
 * and scaleBy800 applied to 410, and subclasses add their views to contentLayout.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.Logger;


public class AbstractLayout extends RelativeLayout {

	protected Context context;
	/**
	 * Display size in pixels, read once in initLayout, for subclasses to size their own views.
	 */
	protected int screenWidth, screenHeight;
	protected LinearLayout contentLayout;

	public AbstractLayout(Activity a, boolean isDark) {
		super(a);
		context = a;
		initLayout(isDark);
	}

	
	private void initLayout(boolean isDark){
		Logger.d(isDark+"AbstractLayout");

		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		
		new ColorDrawable(0xffececec);
		
		// The dark case uses a nearly transparent grey so what lies behind shows through, while
		// the light case is the same grey fully opaque.
		if( isDark){
			setBackgroundColor(0x0aefefef);
		} else {
			setBackgroundColor(0xffefefef);
		}

		int width = SolvaRioSdkUtils.scaleBy480(context, 410);
		int height = SolvaRioSdkUtils.scaleBy800(context, 410);
		
		LayoutParams params = new LayoutParams(width, height);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.CENTER);
		addView(contentLayout, params);
		
	}
	
	
}
