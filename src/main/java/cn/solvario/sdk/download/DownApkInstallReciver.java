/*
 * Reacts to the package-added broadcast by matching the newly installed package against the
 * download manager's jobs. onReceive stores the notification manager, the broadcast's data string,
 * the job list and the API client in fields, and then calls handleInstalledJobs, which reads those
 * fields. For each job whose package matches, it cancels the notification posted under the job's
 * type. If the job carries an install mode, it also reports an event on a ReceiverInstallThread,
 * which reads the apkInstaller field.
 */
package cn.solvario.sdk.download;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.StringUtil;

import java.util.List;

public class DownApkInstallReciver extends BroadcastReceiver {
	private DownloadManager downloadManager;
	private List jobs;
	private String dataString;
	private NotificationManager notificationManager;
	ApiClient apkInstaller;

	private void handleInstalledJobs(List list) {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			DownloadJob job = (DownloadJob) list.get(i);
			Logger.d("packagejob:" + job.getPackageName());
			// The broadcast's data string has the form "package:<name>", so the prefix is added
			// before comparing.
			if (("package:" + job.getPackageName()).equals(dataString)) {
				notificationManager.cancel(job.getType());
				String installMode = job.getInstallMode();
				// Jobs without an install mode only lose their notification; nothing is reported
				// for them.
				if (StringUtil.isEmpty(installMode)) {
					continue;
				} else {
					AppInfo appInfo = new AppInfo();
					appInfo.productId = job.getType();
					appInfo.packageName = job.getPackageName();
					OperateType options = new OperateType();
					options.attach0 = "1";
					// Mode "1" is compared untrimmed while "2" and "3" are trimmed; any other
					// value leaves crud at whatever OperateType starts with.
					if ("1".equals(installMode)) {
						options.crud = 14;
						
					} else if ("2".equals(installMode.trim())) {

						options.crud = 7;
					} else if ("3".equals(installMode.trim())) {
						options.crud = 9;
					}
					new ReceiverInstallThread(this, appInfo, options).start();
				}

			} else {
				Logger.d("not our package");
			}
		}
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
			notificationManager = (NotificationManager) ctx
					.getSystemService(Context.NOTIFICATION_SERVICE);
			dataString = intent.getDataString();
			Logger.d("packageName" + dataString);
			downloadManager = DownloadManager.getInstance(ctx);
			jobs = downloadManager.getJobs();
			// Must be set before handleInstalledJobs, because the threads it starts read this
			// field.
			apkInstaller = ApiClient.getInstance(ctx);
			handleInstalledJobs(jobs);
		}
	}
}
