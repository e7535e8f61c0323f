/*
 * Runs LogoActivity's posted messages on the handler's thread. Code 2 enters the lobby, 3 shows
 * the retry dialog and 20 carries the SDK login result; any other code finishes the activity.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.LoginCallbackInfo;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;

final class LogoActivityHandler extends Handler {
	final LogoActivity activity;

	LogoActivityHandler(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			LogoActivity.enterLobby(activity);
			break;
		case 3:
			LogoActivity.showRetryDialog(activity);
			break;
		case 20:
			LoginCallbackInfo info = (LoginCallbackInfo) msg.obj;
			// Success needs status 0 and a live activity. The user is stored in GameApplication
			// before onLoginSuccess runs.
			if (info.statusCode == 0 && !activity.destroyed) {
				GameApplication.getInstance().setUserId(info.userId);
				GameApplication.getInstance().setUserName(info.userName);
				LogoActivity.onLoginSuccess(activity, info.userId,
						info.userName, info.desc, info.timestamp, info.sign);

				GoldenFUtils.setSmsAmounts(info.amounts);
				break;
			}
			// Status -1 reposts message 3 only while the activity is waiting. A status of 0 on a
			// destroyed activity drops through to the recycle below.
			if (info.statusCode == -1) {
				if (activity.waiting) {
					LogoActivity.onLoginCancelled(activity);
					activity.handler.sendEmptyMessage(3);
				}
				break;
			}
			activity.sdkManager.recycle();
			// any other login result closes the activity
		default:
			activity.finish();
		}
	}
}
