/*
 * A GridView that measures the full height of its content, so it grows to show every row rather
 * than scrolling.
 */
package cn.solvario.ui;

import android.content.Context;
import android.widget.GridView;

class ExpandedGridView extends GridView
{
	final PayChannelView dialog;

	public ExpandedGridView(PayChannelView dialog, Context ctx)
	{
		super(ctx);
		this.dialog = dialog;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		// Uses AT_MOST with Integer.MAX_VALUE >> 2 (536870911). This bound fits the size bits of a
		// MeasureSpec and no real grid reaches it, so the grid reports the height of all its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(
			Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST
		);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
