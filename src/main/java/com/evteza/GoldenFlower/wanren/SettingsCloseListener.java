/*
 * Button callback that hides the given settings panel when the close button fires clearDiscount.
 */
package com.evteza.GoldenFlower.wanren;

final class SettingsCloseListener implements ButtonClickListener {
	final SettingsView settingsView;

	SettingsCloseListener(SettingsView settingsView) {
		this.settingsView = settingsView;
	}

	@Override
	public final void clearDiscount() {
		this.settingsView.hide();
	}
}
