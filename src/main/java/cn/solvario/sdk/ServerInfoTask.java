package cn.solvario.sdk;

import cn.solvario.sdk.util.ApiClient;

/**
 * Asks the SDK server for the customer-service socket's address; message 1 connects to it,
 * message 2 reports that none came.
 */
class ServerInfoTask implements Runnable {

	final ServiceSystemActivity activity;

	ServerInfoTask(ServiceSystemActivity activity) {
		this.activity = activity;
	}

	public void run() {
		String data = ApiClient.getInstance(activity).getAddrInfo();
		activity.serverParams = activity.parseServerParams(data);
		activity.handler.sendEmptyMessage(activity.hasServerParams() ? 1 : 2);
	}
}
