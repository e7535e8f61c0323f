package com.zallator.sdk.pay.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class PayGridView extends GridView {

	public PayGridView(Context context) {
		super(context);
	}

	/**
	 * Measuring at AT_MOST with a very large height makes the grid report its full content height
	 * instead of scrolling. This lets it sit inside a scroll container.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// let the grid take as much height as it needs so all items are shown
		 int expandSpec =
				 View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
		 			View.MeasureSpec.AT_MOST);
		 super.onMeasure(widthMeasureSpec, expandSpec);
	}

	public PayGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	

}
