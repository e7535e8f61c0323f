/*
 * Asks the user whether to go on with a game download, using two buttons routed through one
 * onClick by view id. Continue (id 1) builds and starts a DownloadJob for the given AppInfo and
 * target apkFile, queues an event report on TaskExecutor, then closes. Cancel (id 2) only closes.
 * Both paths dismiss the dialog and finish the owning activity.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvario.sdk.download.DownloadJob;
import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.task.TaskExecutor;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.Logger;

import java.io.File;

class DownloadConfirmDialog extends Dialog implements
		android.view.View.OnClickListener {
	Activity activity;
	AppInfo appInfo;
	/**
	 * Destination for the download; it must be non-null when Continue is pressed, because its path
	 * is logged first.
	 */
	File apkFile;

	public DownloadConfirmDialog(Activity activity, AppInfo appInfo,
			File apkFile) {
		super(activity);
		this.activity = activity;
		this.appInfo=appInfo;
		this.apkFile = apkFile;

		Window window = getWindow();
		window.setBackgroundDrawable(BitmapLoader.loadNinePatch(activity, "dialogbg.9.png"));

		// Requested before any setContentView call, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);

		int padding = DensityUtil.dipToPx(activity, 15);
		layout.setPadding(padding, padding, padding, padding);
		// The content is fixed at 200 dip wide and is as tall as its children.
		setContentView(layout, new LinearLayout.LayoutParams(
				DensityUtil.dipToPx(activity, 200), LinearLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.bottomMargin = DensityUtil.scaledSize(activity, 15);

		TextView tv = new TextView(activity);
		tv.setText("目前是2G/3G环境，建议在wifi环境下载游戏");

		layout.addView(tv, params);

		RelativeLayout rLayout = new RelativeLayout(activity);
		// rLayout spans the full width, so its two buttons can be pinned to the left and right
		// edges.
		layout.addView(rLayout, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		rParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		Button btn = new Button(activity);
		btn.setText("继续下载");
		// Ids 1 and 2 pick the branch in onClick; changing either id means changing the matching
		// case.
		btn.setId(1);
		btn.setBackgroundDrawable(BitmapLoader.loadNinePatch(activity, "dialogbtn.9.png"));
		btn.setPadding(DensityUtil.dipToPx(activity, 5), DensityUtil.dipToPx(activity, 5), DensityUtil.dipToPx(activity, 5),
				DensityUtil.dipToPx(activity, 5));
		btn.setOnClickListener(this);
		rLayout.addView(btn, rParams);

		rParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		btn = new Button(activity);
		btn.setId(2);
		btn.setOnClickListener(this);
		btn.setBackgroundDrawable(BitmapLoader.loadNinePatch(activity, "dialogbtn.9.png"));
		btn.setText("  取消  ");
		btn.setPadding(DensityUtil.dipToPx(activity, 10), DensityUtil.dipToPx(activity, 5), DensityUtil.dipToPx(activity, 10),
				DensityUtil.dipToPx(activity, 5));

		rLayout.addView(btn, rParams);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case 2:
				// Cancel closes the dialog and ends the hosting activity without starting any
				// download.
				dismiss();
				activity.finish();
				break;
			case 1:
				Logger.d("APKFile path"+apkFile.getAbsolutePath());
				DownloadJob job=new DownloadJob(getContext(),
						appInfo.iconUrl,apkFile,1);
				job.setType(appInfo.productId);//下载的应用id
				job.setMode(1);
				job.setName(appInfo.productName);//下载的应用名称
				job.setCategory(appInfo.appKey);//下载的appkey
				job.setPackageName(appInfo.packageName);//包名
				job.setInstallMode("3");
				job.start();
				// The report is handed to TaskExecutor instead of running here, which keeps
				// reportEvent off the UI thread; the runnable reads appInfo and the context from
				// this dialog.
				TaskExecutor.getInstance().execute(new DownloadReportRunnable(this));
				dismiss();
				activity.finish();
				break;
		}
	}

}
