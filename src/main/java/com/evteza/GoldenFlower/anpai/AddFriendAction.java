/*
 * Click handler for the add-friend button: hides the info panel, then opens the send panel for
 * that user with mode byte 1.
 */
package com.evteza.GoldenFlower.anpai;

final class AddFriendAction implements ClickCallback {
	final UserInfoPanel panel;

	AddFriendAction(UserInfoPanel owner) {
		this.panel = owner;
	}

	@Override
	public final void onClick() {
		// 隐藏个人信息面板，显示添加好友界面
		panel.hide();
		panel.activity.getTable().getSendPanel().show(panel.userId, (byte) 1);
	}
}
