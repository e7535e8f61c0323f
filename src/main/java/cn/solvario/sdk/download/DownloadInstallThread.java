/*
 * Background thread that reports an install-related event for an app through the API client, using
 * the notifier's context, so the network call stays off the caller's thread.
 */
package cn.solvario.sdk.download;

import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.util.ApiClient;

class DownloadInstallThread extends Thread {
	final DownloadNotifier notifier;
	final AppInfo info;
	final OperateType options;

	DownloadInstallThread(DownloadNotifier downloadnotifier, AppInfo appinfo,
			OperateType operatetype) {
		super();
		notifier = downloadnotifier;
		info = appinfo;
		options = operatetype;
	}

	@Override
	public void run() {
		ApiClient.getInstance(notifier.context).reportEvent(info, options);
	}
}
