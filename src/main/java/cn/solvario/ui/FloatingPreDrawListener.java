/*
 * Before every draw, refreshes FloatingView.screenWidth from the display metrics, so
 * getScreenWidth follows rotation; returning true lets each draw go ahead.
 */
package cn.solvario.ui;

import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;


class FloatingPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	
	final FloatingView floatingView;

	FloatingPreDrawListener(FloatingView floatingView) {
		this.floatingView = floatingView;
	}

	
	@Override
	public boolean onPreDraw() {
		DisplayMetrics dm = new DisplayMetrics();
		floatingView.windowManager.getDefaultDisplay().getMetrics(dm);
		floatingView.screenWidth = dm.widthPixels;
			
		return true;
	}

}
