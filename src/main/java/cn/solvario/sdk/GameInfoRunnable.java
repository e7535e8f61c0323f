/*
 * Fetches details of the game item picked in LoginActivity on the executor thread and posts them
 * to the activity's handler.
 */
package cn.solvario.sdk;

import android.os.Message;

import cn.solvario.sdk.model.GameNotice;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.Logger;

class GameInfoRunnable implements Runnable {
	final GameItemClickListener owner;

	GameInfoRunnable(GameItemClickListener gameItemClickListener) {
		this.owner = gameItemClickListener;
	}

	@Override
	public void run() {
		Logger.d("请求单个游戏 -> " + this.owner.owner.accountInfo.productId);
		GameNotice gamenotice = ApiClient.getInstance(owner.owner).getAppInfo(this.owner.owner.accountInfo);
		final Message message = owner.owner.handler.obtainMessage();
		// The receiving handler tells this reply apart by what 10001; obj carries whatever
		// getAppInfo returned.
		message.what = 10001;
		message.obj = gamenotice;
		message.sendToTarget();
	}
}
