/*
 * Close button callback for TrendPanel; hides the panel it was built with.
 */
package com.evteza.GoldenFlower.wanren;

final class TrendCloseListener
	implements ButtonClickListener
{
	final TrendPanel panel;

	TrendCloseListener(TrendPanel panel1) { panel = panel1; }

	@Override
	public final void clearDiscount() {
		panel.hide();
	}
}
