/*
 * Fetches the GameNotice for the activity's authHelper on whatever thread runs it. It posts the
 * result, possibly null, to the activity's uiHandler with what set to 10001.
 */
package cn.solvario.sdk;

import android.os.Message;

import cn.solvario.sdk.model.GameNotice;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.Logger;

class LoginGameInfoRunnable implements Runnable{
		
		final ImageCodeItemClickListener owner;
		
		LoginGameInfoRunnable(ImageCodeItemClickListener owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			Logger.d("请求单个游戏 -> " + owner.activity.authHelper.productId);
			GameNotice app = ApiClient.getInstance(owner.activity).getAppInfo(owner.activity.authHelper);
			Message msg = owner.activity.uiHandler.obtainMessage();
			msg.what = 10001;
			msg.obj = app;
			msg.sendToTarget();
		}
	}
