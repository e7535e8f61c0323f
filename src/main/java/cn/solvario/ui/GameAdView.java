/*
 * Builds a full-screen ad overlay and starts app downloads from it. The constructor takes the ad
 * list from the app service's static items field and clears that field. If the list was null or
 * empty, it finishes the host Activity and returns without building any children, which leaves
 * gridView null. Otherwise it lays out a dimmed background and a framed box with a title bar,
 * whose close button uses CloseClickListener. Below that sits a one-column grid filled by
 * GameAdapter, whose row clicks go to ItemClickListener. That listener calls handleDownload, which
 * either passes off-Wi-Fi downloads to DialogHelper's confirm dialog or calls download.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.download.DownloadJob;
import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.task.TaskExecutor;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.ChatFiles;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.NetworkUtil;

import java.io.File;

/**
 * SDK广告的显示控件
 */
public class GameAdView extends LinearLayout {
	public GridView gridView;

	/**
	 * Ads shown by this view; GameAdapter and ItemClickListener read this array directly.
	 */
	AppInfo[] ads;

	/**
	 * Field initializers run before the constructor body, so both listeners exist even when the
	 * constructor returns early.
	 */
	private View.OnClickListener clickListener = new CloseClickListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

	Context context;

	public GameAdView(Context context) {
		super(context);

		this.context = context;

		ads = CmgeAppService.items;
		if (ads == null || ads.length < 1) {
			Logger.d("没有广告");
			if (this.context instanceof Activity)
				((Activity) this.context).finish();
			return;
		}
		// Cleared after being taken, so a later GameAdView does not show the same list again
		// unless the field is set anew.
		CmgeAppService.items = null;

		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		// 0xa0000000 is black at alpha 160 of 255, which dims whatever lies behind the overlay.
		setBackgroundColor(0xa0000000);
		setGravity(Gravity.CENTER);

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(VERTICAL);
		content.setBackgroundDrawable(BitmapLoader.loadNinePatch(context,
				"ad_kuang_bg.9.png"));
		addView(content, SolvaRioSdkUtils.scaleBy480(context, 406),
				SolvaRioSdkUtils.scaleBy800(context, 371));

		LinearLayout titleBar = new LinearLayout(context);
		titleBar.setOrientation(HORIZONTAL);
		titleBar.setBackgroundDrawable(BitmapLoader.loadNinePatch(context,
				"ad_title_bg.9.png"));
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		content.addView(titleBar, LayoutParams.MATCH_PARENT,
				SolvaRioSdkUtils.scaleBy800(context, 56));

		TextView title = new TextView(context);
		title.setTextSize(18);
		title.setText("接着玩其他精品游戏吗？");
		title.setTextColor(0xff447eae);
		title.setPadding(DensityUtil.dipToPx(context, 10), 0, 0, 0);
		titleBar.addView(title);

		{
			LinearLayout contentTitle = new LinearLayout(context);
			contentTitle.setOrientation(VERTICAL);
			titleBar.addView(contentTitle, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

			LinearLayout close = new LinearLayout(context);
			close.setOrientation(HORIZONTAL);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			close.setGravity(Gravity.CENTER);
			lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

			contentTitle.addView(close, lp);
			{
				TextView line = new TextView(context);
				line.setBackgroundDrawable(BitmapLoader.loadDrawable(context,
						"solvario_res/ad_gap.png"));
				close.addView(line);

				ImageButton button = new ImageButton(context);
				button.setImageDrawable(BitmapLoader.loadDrawable(context,
						"solvario_res/ad_close.png"));
				button.setBackgroundDrawable(null);
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				button.setOnClickListener(clickListener);
				close.addView(button);
			}
		}

		LinearLayout contentGridContainer = new LinearLayout(context);
		contentGridContainer.setOrientation(VERTICAL);
		contentGridContainer.setBackgroundColor(0xffffffff);
		content.addView(contentGridContainer, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		{
			LinearLayout gridContainer = new LinearLayout(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// Weight 1 lets the grid container take the space left in the white area.
			lp.weight = 1;
			contentGridContainer.addView(gridContainer, lp);

			gridView = new GridView(context);
			// A single column makes each ad a full-width row.
			gridView.setNumColumns(1);
			// The transparent selector hides the default highlight when a row is pressed or
			// selected.
			gridView.setSelector(android.R.color.transparent);

			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			lp2.leftMargin = SolvaRioSdkUtils.scaleBy480(context, 5);
			lp2.rightMargin = SolvaRioSdkUtils.scaleBy480(context, 5);
			lp2.topMargin = SolvaRioSdkUtils.scaleBy800(context, 5);
			lp2.bottomMargin = SolvaRioSdkUtils.scaleBy800(context, 5);

			gridContainer.addView(gridView, lp2);

			gridView.setAdapter(new GameAdapter(this));

			gridView.setOnItemClickListener(itemClickListener);
		}
	}

	/**
	 * 下载
	 */
	final void handleDownload(AppInfo ai) {
		// A null file from getApkFile means there is nowhere to save the download, so the user
		// only sees a toast. Off Wi-Fi, the context is cast to Activity for the confirm dialog, so
		// this path needs the view to be hosted in an Activity.
		File appFile = ChatFiles.getApkFile(ai, ai.iconUrl);
		if (appFile == null) {
			SolvaRioSdkUtils.showToast(getContext(),
					"您手机没有挂载SDcard，没法保存下载内容！\n如果您手机正在连接着USB，可以试试断开USB连接，然后重新下载！");
		} else {
			if (!NetworkUtil.isWifi(context)) {
				DialogHelper.showDownloadConfirmDialog((Activity) context, ai, appFile);
			} else {
				download(appFile, ai);
			}
		}
	}

	/**
	 * Builds a DownloadJob from ai's iconUrl and appFile and starts it. It then reports the
	 * download on the task executor and finishes the host Activity. The job's type is set to
	 * productId, which ItemClickListener later matches to find an existing job for the same ad.
	 */
	public void download(File appFile, AppInfo ai) {
		Logger.d("APKFile path" + appFile.getAbsolutePath());
		DownloadJob job = new DownloadJob(getContext(), ai.iconUrl, appFile,
				1);
		job.setType(ai.productId);
		job.setMode(1);
		job.setName(ai.productName);
		job.setCategory(ai.appKey);
		job.setPackageName(ai.packageName);
		job.setInstallMode("3");
		job.start();
		TaskExecutor.getInstance().execute(new ReportDownloadTask(this, ai));
		if (context instanceof Activity)
			((Activity) context).finish();
	}
}
