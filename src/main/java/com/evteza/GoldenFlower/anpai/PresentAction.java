/*
 * Click handler for the present button: hides the info panel, then opens the send panel for that
 * user with mode byte 0.
 */
package com.evteza.GoldenFlower.anpai;

final class PresentAction implements ClickCallback {
	final UserInfoPanel panel;

	PresentAction(UserInfoPanel owner) {
		this.panel = owner;
	}

	@Override
	public final void onClick() {
		// 隐藏个人信息面板，显示礼物界面
		panel.hide();
		panel.activity.getTable().getSendPanel().show(panel.userId, (byte) 0);
	}
}
