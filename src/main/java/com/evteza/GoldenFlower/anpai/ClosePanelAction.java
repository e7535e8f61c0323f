/*
 * Click handler for the close button; it only hides the owning panel.
 */
package com.evteza.GoldenFlower.anpai;

final class ClosePanelAction implements ClickCallback {
	final UserInfoPanel panel;

	ClosePanelAction(UserInfoPanel owner) {
		this.panel = owner;
	}

	@Override
	public final void onClick() {
		// 隐藏个人信息
		this.panel.hide();
	}

}
