/*
 * Close-button callback for the result panel; clicking it hides the panel and resets its round
 * state.
 */
package com.evteza.GoldenFlower.wanren;

final class WrcResultCloseListener implements ButtonClickListener {
	
	WrcResultCloseListener(WrcResultPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void clearDiscount() {
		this.panel.hide();
	}

	final WrcResultPanel panel;
}
