/*
 * Handles a tap on an ad row by trying each option in turn. With no network it only shows a toast.
 * An installed package is launched, and an APK file already present is installed. Otherwise it
 * looks for a download job whose type equals the ad's productId, which GameAdView.download sets,
 * and acts on that job's state. When no such job is found, it starts a new download through
 * handleDownload.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import cn.solvario.sdk.download.DownloadJob;
import cn.solvario.sdk.download.DownloadManager;
import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.util.ChatFiles;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.NetworkUtil;

import java.io.File;
import java.util.Iterator;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final GameAdView adView;

	ItemClickListener(GameAdView adView) {
		this.adView = adView;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (!NetworkUtil.isNetworkAvailable(adView.context)) {
			SolvaRioSdkUtils.showToast(adView.context, "网络连接失败，请检查网络设置");
			return;
		}
		AppInfo ai = (AppInfo) parent.getAdapter().getItem(position);
		if (ai != null && SolvaRioSdkUtils.isPackageInstalled(adView.getContext(), ai.packageName)) {
			// 说明，该游戏已经安装了，则只需调起即可。
			SolvaRioSdkUtils.launchApp(adView.getContext(), ai.packageName);
			return;
		}
		File appFile = ChatFiles.getApkFile(ai, ai.iconUrl);
		if (ChatFiles.isApkFile(appFile)) {
			// 说明，文件存在，不用下载了，直接安装吧
			SolvaRioSdkUtils.installApk(adView.getContext(),
					ChatFiles.getApkFile(ai, ai.iconUrl));
			return;
		}

		DownloadJob ds = null;

		Iterator it2 = DownloadManager.getInstance(adView.getContext()).getJobs()
				.iterator();
		while (it2.hasNext()) {
			DownloadJob _ds = (DownloadJob) it2.next();
			if (_ds.getType() == ai.productId) {
				ds = _ds;
				break;
			}
		}
		if (ds == null) {
			adView.handleDownload(ai);
			return;
		} else {
			// States 0 to 2 only close the screen. States 3 and 5 restart the job and then close.
			// State 4 installs the APK if the file is valid and otherwise downloads again. State 6
			// downloads again, and any other state does nothing.
			switch (ds.getState()) {
			case 0:
			case 1:
			case 2:
				if (adView.context instanceof Activity) {
					((Activity) adView.context).finish();
				}
				break;
			case 3:
			case 5:
				ds.restart2();
				if (adView.context instanceof Activity) {
					((Activity) adView.context).finish();
				}
				break;
			case 4:
				if (ChatFiles.isApkFile(ChatFiles.getApkFile(ai, ai.iconUrl))) {
					// 说明，文件存在，不用下载了，直接安装吧
					SolvaRioSdkUtils.installApk(adView.getContext(),
							ChatFiles.getApkFile(ai, ai.iconUrl));
				} else {
					adView.handleDownload(ai);
				}
				break;
			case 6:
				adView.handleDownload(ai);
				break;
			default:
				break;
			}
		}
	}
}
