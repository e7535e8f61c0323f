/*
 * Click callback for the help overlay's close region; it only calls hide, which does nothing if
 * the overlay is already hidden.
 */
package com.evteza.GoldenFlower.vcr;

import com.evteza.GoldenFlower.game.ClickCallback;

/**
 * 帮助窗口关闭监听器
 * 
 * @see com.evteza.GoldenFlower.vcr.VcrLogic
 * 
 */
final class HelpOverlayCloseListener implements ClickCallback {
	final HelpOverlay overlay;

	HelpOverlayCloseListener(HelpOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public final void onPressed() {
		overlay.hide();
	}
}
