package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

/**
 * The chat's connection steps on the main thread: 1 address known (connect), 2 no address, 3
 * connect failed, 5 heartbeat lost (ask for the address again).
 */
class ServiceHandler extends Handler {

	final ServiceSystemActivity activity;

	ServiceHandler(ServiceSystemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.connectToServer();
			break;
		case 2:
		case 3:
			activity.connecting = false;
			activity.dismissLoading();
			activity.showStatus("无法连接到服务器，请稍后重试...", true);
			break;
		case 5:
			if (activity.protocol != null) {
				activity.protocol.close2();
				activity.protocol = null;
			}
			activity.showStatus("连接已断开，正在重新连接...", true);
			activity.requestServerInfo();
			break;
		default:
			break;
		}
	}
}
