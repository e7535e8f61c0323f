/*
 * Stores a friend-added notice and posts UI message 20 so the handler can show it; showMessage
 * displays whatever text was last stored as a long toast.
 */
package com.evteza.GoldenFlower.game;

import android.widget.Toast;

import com.evteza.GoldenFlower.game.message.GameNetHandler;

/**
 * <strong>FriendToast</strong>是促发信息类. <p>可以创建<code>FriendToast</code>类的实例.</p> 
 * <p>用于发出新增好友时的弹出框.</p>
 */

public final class FriendToast {

	private GameActivity activity;
	//---- 要显示的String
	private String message;

	public FriendToast(GameActivity activity) {

		this.activity = activity;
	}
	/** 显示信息 */
	public final void showMessage() {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}

	public final void onFriendAdded(int seatIndex, int reqFlag) {
		// Seat 0 gets the success text; other seats get text only when reqFlag is 0, and otherwise
		// nothing is stored or posted.
		if (seatIndex == 0) {
			message = "添加好友成功！";
			activity.getUiHandler().sendEmptyMessage(20);
		} else if (reqFlag == 0) {
			message = GameNetHandler.getSeat(seatIndex).getNickname() + "加您为好友。";
			activity.getUiHandler().sendEmptyMessage(20);
		}

	}
}
