/*
 * Measures the grid with an AT_MOST height of Integer.MAX_VALUE >> 2, so it takes the full height
 * of all its rows instead of scrolling inside a bounded parent.
 */
package cn.solvario.ui;

import android.content.Context;
import android.widget.GridView;

class ExpandedGridView2 extends GridView {

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int newHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(Integer.MAX_VALUE >> 2), MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, newHeightSpec);
	}

	public ExpandedGridView2(RechargePanel rechargePanel, Context context) {
		super(context);
	}
}
