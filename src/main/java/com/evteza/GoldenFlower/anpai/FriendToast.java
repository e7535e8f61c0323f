/*
 * Holds one friend-notification message: notifyFriendAdded picks the text and posts empty message
 * 12 to the activity's UI handler, and show displays whatever message was last stored as a long
 * Toast.
 */
package com.evteza.GoldenFlower.anpai;

import android.widget.Toast;

public final class FriendToast {

	private ApActivity activity;

	private String message;

	public FriendToast(ApActivity activity) {
		this.activity = activity;
	}

	public final void show() {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}

	public final void notifyFriendAdded(int friendId, int charmIncrease) {
		// If friendId is the local user's id the fixed success text is used; otherwise a text
		// naming the other player is built only when charmIncrease is 0, and any other case leaves
		// message unchanged and posts nothing.
		if (friendId == activity.getTable().getPlayerManager().getGameInfo().getUserId()) {
			message = "添加好友成功！";
			activity.getUiHandler().sendEmptyMessage(12);
		} else if (charmIncrease == 0) {
			// findPlayerById must return a player here, since its nickname is read directly.
			message = activity.getTable().getPlayerManager().findPlayerById(friendId)
					.getNickname() + "加您为好友。";
			activity.getUiHandler().sendEmptyMessage(12);
		}

	}

}
