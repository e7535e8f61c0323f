package cn.solvario.sdk;

import cn.solvario.sdk.net.SocketSession;

/**
 * Opens the customer-service socket; the server then answers with its auth state. Message 3
 * reports a failed connect.
 */
class ConnectTask implements Runnable {

	final ServiceSystemActivity activity;

	ConnectTask(ServiceSystemActivity activity) {
		this.activity = activity;
	}

	public void run() {
		SocketSession session = new SocketSession(activity);
		if (session.connect2(activity.serverParams.dns, activity.serverParams.port)) {
			activity.protocol = session;
			activity.connecting = false;
		} else {
			activity.handler.sendEmptyMessage(3);
		}
	}
}
