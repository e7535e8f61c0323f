/*
 * Shows DownloadPromptLayout in an untitled dialog with a transparent window. The download button
 * (id 1) resolves a package URL, asks ChatFiles for a target file and starts a DownloadJob, while
 * the later button (id 2) just closes the dialog.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.download.DownloadJob;
import cn.solvario.sdk.util.ChatFiles;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.StringUtil;

import java.io.File;


class DownloadPromptDialog extends Dialog implements View.OnClickListener {

	

	public DownloadPromptDialog(Activity context) {
		super(context);
		ColorDrawable drawable = new ColorDrawable(0);
		
		// A fully transparent window background leaves the layout's own card as the only visible
		// frame.
		getWindow().setBackgroundDrawable(drawable);
		// Must precede setContentView, because window features cannot be requested once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DownloadPromptLayout layout = new DownloadPromptLayout(context);
		layout.laterDownloadButton.setOnClickListener(this);
		layout.downloadNowButton.setOnClickListener(this);
		setContentView(layout);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case 1:
				{
					String url;
					// A present, non-empty configured URI wins; otherwise AppConfig.server
					// supplies the fallback address.
					if(CmgeAppService.configInfo != null && !StringUtil.isEmpty(CmgeAppService.configInfo.solvaRioUri)){
						url = CmgeAppService.configInfo.solvaRioUri;
					} else {
						url = cn.solvario.sdk.AppConfig.server("http://downloads.example/upload/app/3.1.0/appV3.1.1.apk");
					}
		        	
		        	StringBuffer sb = new StringBuffer(url);
		        	// Keeps only the last path segment with its leading slash, e.g. /pkg_2_5.apk,
		        	// and what removeNonDigits leaves of it becomes ChatFiles' second argument.
		        	sb.delete(0, sb.lastIndexOf("/"));
		        	File apkFile = ChatFiles.getApkFile("cn.solvario.game", SolvaRioSdkUtils.removeNonDigits(sb.toString()), url);
		        	// With no file, the user gets a toast and the dialog stays open; dismiss runs
		        	// only after the job starts.
		        	if(apkFile == null){
		        		SolvaRioSdkUtils.showToast(getContext(), "您手机没有挂载SDcard，没法保存下载内容！\n如果您手机正在连接着USB，可以试试断开USB连接，然后重新下载！");
		        	} else {
		        		DownloadJob job = new DownloadJob(v.getContext().getApplicationContext(), url, apkFile, 
								1, 1, "示例应用平台", "cn.solvario.game");
						job.start();
		        		dismiss();
		        	}
				}
				break;
				
			case 2:
	        	dismiss();
				break;
		}
	}

}
