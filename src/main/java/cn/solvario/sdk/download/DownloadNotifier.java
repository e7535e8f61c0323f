/*
 * A single shared listener that turns job progress and state changes into status-bar
 * notifications, with the job's type as the notification id. Notification objects are kept in a
 * map per type, so later updates for a job change the same object. When a job finishes, it may
 * report an event on a DownloadInstallThread, depending on the install mode, and it always opens
 * the package installer for the file.
 */
package cn.solvario.sdk.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class DownloadNotifier implements DownloadListener {

	Context context;
	private NotificationManager notificationManager;
	private Map notifications;
	/**
	 * Created with the first context passed to getInstance; contexts passed on later calls are
	 * ignored.
	 */
	private static DownloadNotifier instance;

	private DownloadNotifier(Context context) {
		notifications = new HashMap();
		this.context = context;
		notificationManager = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static synchronized DownloadNotifier getInstance(Context context) {
		if (instance == null)
			instance = new DownloadNotifier(context);
		return instance;
	}

	private void showNotification(DownloadJob job, String tickerText,
			String title, String text, int resId) {
		Notification notification = null;

		// Jobs with the same type share one notification, so their updates overwrite each other.
		if (notifications.containsKey(job.getType())) {
			notification = (Notification) notifications.get(job.getType());
			Logger.d("存在了---->");
		}
		if (notification == null) {
			notification = new Notification();
			notification.when = System.currentTimeMillis();
			Logger.d("创建一个新的");
			notifications.put(job.getType(), notification);
		}
		notification.tickerText = tickerText;

		notification.icon = resId;
		// Warning notifications clear when tapped, while all others stay until they are replaced
		// or cancelled.
		if (resId == android.R.drawable.stat_sys_warning) {
			notification.flags = Notification.FLAG_AUTO_CANCEL;
		} else
			notification.flags = Notification.FLAG_NO_CLEAR;
		// Only the completion icon gets an intent that opens the downloaded file as an APK. Every
		// other notification gets an empty intent. The job type is the request code, and
		// FLAG_UPDATE_CURRENT refreshes the intent for that code.
		if (resId == android.R.drawable.stat_sys_upload_done) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(job.getFile()),
					"application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pi = PendingIntent.getActivity(context,
					job.getType(), intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(context, title, text, pi);
		} else {
			Intent intent = new Intent();
			PendingIntent pi = PendingIntent.getActivity(context,
					job.getType(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(context, title, text, pi);
		}
		notificationManager.notify(job.getType(), notification);
	}

	@Override
	public void onDownloadProgress(DownloadJob downloadjob) {
		int percent = downloadjob.getProgress();
		Logger.d((new StringBuilder()).append(percent).append(">>>>>>>>>>>>>")
				.toString());
		// Only multiples of 5 are shown, so 37% is skipped and 40% is posted, giving about 21
		// updates per download.
		if (percent % 5 == 0)
			showNotification(downloadjob, downloadjob.getName(),
					(new StringBuilder()).append(downloadjob.getName())
							.append("正在下载").toString(),
					(new StringBuilder()).append(percent).append("%")
							.toString(),
					android.R.drawable.stat_sys_download);
	}

	@Override
	public void onStateChanged(DownloadJob job, int newState) {
		switch (newState) {
		case 2:
			showNotification(job, job.getName(), "正在下载", "0%",
					android.R.drawable.stat_sys_download);
			break;

		case 3:
			showNotification(job, job.getName(),
					(new StringBuilder()).append(job.getName())
							.append("下载暂停").toString(), "请继续下载",
					android.R.drawable.stat_sys_warning);
			break;

		case 4:
			// Cancelling first removes the ongoing notification before the completion one is
			// posted under the same id.
			notificationManager.cancel(job.getType());
			showNotification(job, job.getName(),
					(new StringBuilder()).append(job.getName())
							.append("下载完成").toString(), "点击安装,图标自动消失",
					android.R.drawable.stat_sys_upload_done);
			String installMode = job.getInstallMode();
			if (!StringUtil.isEmpty(installMode)) {
				AppInfo appInfo = new AppInfo();
				appInfo.productId = job.getType();
				appInfo.packageName = job.getPackageName();
				OperateType options = new OperateType();
				options.attach0 = "1";
				// Before install, modes 1, 2 and 3 report crud 13, 6 and 8. The install receiver
				// reports 14, 7 and 9 for the same modes.
				if ("1".equals(installMode)) {
					options.crud = 13;
					
				} else if ("2".equals(installMode.trim())) {

					options.crud = 6;
				} else if ("3".equals(installMode.trim())) {
					options.crud = 8;
				}
				new DownloadInstallThread(this, appInfo, options).start();
			}
			// The installer is opened whether or not an install mode is set.
			SolvaRioSdkUtils.installApk(job.getContext(), job.getFile());
			break;

		case 5:
			notificationManager.cancel(job.getType());
			showNotification(job, job.getName(),
					(new StringBuilder()).append(job.getName())
							.append("下载失败").toString(), "请检查您的网络配置！",
					android.R.drawable.stat_sys_warning);
			break;
		}

	}
}
