/*
 * Fetches the GameNotice for the activity's selectedItem on whatever thread runs it. It posts the
 * result, possibly null, as msg.obj to the activity's handler, with what left at its default of 0.
 */
package cn.solvario.sdk;

import android.os.Message;

import cn.solvario.sdk.model.GameNotice;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.Logger;

class PersonalGameInfoRunnable implements Runnable {

		final PersonalcenterActivity activity;

		PersonalGameInfoRunnable(PersonalcenterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			Logger.d("请求单个游戏 -> " + activity.selectedItem.productId);
			ApiClient client = ApiClient.getInstance(activity);
			GameNotice app = client.getAppInfo(activity.selectedItem);
			Message msg = activity.handler.obtainMessage();
			msg.obj = app;
			msg.sendToTarget();
		}

	}
