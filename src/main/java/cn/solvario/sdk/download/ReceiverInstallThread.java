/*
 * Background thread that reports an event through the receiver's apkInstaller, which onReceive
 * sets before starting it, keeping the call off the broadcast thread.
 */
package cn.solvario.sdk.download;

import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.OperateType;

class ReceiverInstallThread extends Thread {
	final DownApkInstallReciver receiver;
	final AppInfo appInfo;
	final OperateType options;

	ReceiverInstallThread(DownApkInstallReciver downapkinstallreciver, AppInfo appinfo,
			OperateType operatetype) {
		super();
		receiver = downapkinstallreciver;
		appInfo = appinfo;
		options = operatetype;
	}

	@Override
	public void run() {
		receiver.apkInstaller.reportEvent(appInfo, options);
	}
}
