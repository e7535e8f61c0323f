/*
 * Builds a game's detail screen entirely in code: a top bar, a scrolling panel with header,
 * screenshot gallery and expandable description, and a footer whose buttons launch, install or
 * download the game. The constructor builds the three parts in order and fixes the panel between
 * the two bars through their ids. refreshButtons picks the footer state from whether the package
 * is installed, whether an APK file exists and any matching job in the DownloadManager. The
 * install button's click handler pushes that state forward by launching, installing, restarting or
 * starting a DownloadJob. Download callbacks become messages for handler, and icons come from a
 * BitmapCache lookup with a bundled fallback and a background prefetch.
 */
package cn.solvario.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.solvario.sdk.adapter.CaptureGridAdapter;
import cn.solvario.sdk.task.TaskExecutor;
import cn.solvario.sdk.download.DownloadJob;
import cn.solvario.sdk.download.DownloadListener;
import cn.solvario.sdk.download.DownloadManager;
import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.GameNotice;
import cn.solvario.sdk.util.BitmapCache;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.ChatFiles;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.StringUtil;

import java.io.File;
import java.util.List;

/**
 * One instance is both the click target for every view it builds, routed by id (15 back, 16 and 17
 * description toggle, 50 install, 52 delete prompt), and the listener for DownloadJob events.
 */
public class GameDetailView extends LinearLayout implements
		View.OnClickListener, DownloadListener {
	/**
	 * The game shown; its packageName, productId and iconUrl drive the install check, the job
	 * lookup and the APK file path.
	 */
	AppInfo gameInfo;
	Context context;
	private Drawable defaultIcon;
	private Gallery screenshotGallery;

	/**
	 * Label that refreshButtons and onClick set to the start game, install or free download text.
	 */
	TextView statusText;
	/**
	 * Hidden once the game is installed or its APK file is ready.
	 */
	ImageView badgeImage;
	LinearLayout.LayoutParams buttonParams;
	private LinearLayout.LayoutParams iconParams;
	private IconLabelLayout installButton;
	/**
	 * Footer row with the follow, install and share buttons; the code sets it and progressRow to
	 * opposite visibilities in each state change.
	 */
	LinearLayout primaryButtons;
	/**
	 * Footer row with a follow button, the two progress bars and a share button, shown while a
	 * download runs.
	 */
	LinearLayout progressRow;
	private ProgressBar installProgress;
	private ProgressBar downloadProgress;
	private TextView descriptionText;
	private ImageButton expandButton;
	GameItemView headerView;
	/**
	 * Receives clicks on the back image (id 15); while it is null those clicks are ignored.
	 */
	private OnClickListener clickListener;
	/**
	 * Gets message 1 for state changes and message 2 for progress from the download callbacks
	 * below, with this view passed to its constructor.
	 */
	Handler handler = new DownloadHandler(this);
	private DownloadManager mDownloadManager;
	/**
	 * Jobs read from the DownloadManager once at construction; refreshButtons scans them for a job
	 * whose type equals gameInfo.productId.
	 */
	private List<DownloadJob> downloadTasks;
	private GameNotice gameDetail;
	/**
	 * Current job for this game: set by refreshButtons when a matching job exists and replaced by
	 * startDownload; while null, the install button starts a new download.
	 */
	DownloadJob downloadTask;


	public GameDetailView(Context context, AppInfo info, GameNotice detail) {
		super(context);
		this.context = context;
		gameInfo = info;
		gameDetail = detail;
		// Loaded once and used in the header whenever no cached icon can be resolved.
		defaultIcon = BitmapLoader.loadDrawable(this.context,
				"solvario_res/default_item_icon.png");
		setOrientation(LinearLayout.VERTICAL);
		mDownloadManager = DownloadManager.getInstance(context);
		downloadTasks = mDownloadManager.getJobs();
		{
			RelativeLayout relativeLayout = new RelativeLayout(context);
			relativeLayout.setBackgroundColor(Color.WHITE);
			addView(relativeLayout, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			{
				LinearLayout topBar = (LinearLayout) createTopBar();
				// Ids 100 and 101 let the detail panel anchor BELOW the top bar and ABOVE the
				// button row, so both bars are added before the panel's rules refer to them.
				topBar.setId(100);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				relativeLayout.addView(topBar, layoutParams);
			}
			{
				// createButtonRow ends by calling refreshButtons, so the footer's first visible
				// state already matches install and download state.
				LinearLayout buttonRow = (LinearLayout) createButtonRow();
				buttonRow.setId(101);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams
						.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				relativeLayout.addView(buttonRow, layoutParams);
			}
			{
				ScrollView detailPanel = (ScrollView) createDetailPanel();
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				layoutParams.addRule(RelativeLayout.BELOW, 100);
				layoutParams.addRule(RelativeLayout.ABOVE, 101);
				layoutParams.topMargin = 0;
				relativeLayout.addView(detailPanel, layoutParams);
			}
		}
	}

	/**
	 * Resolves a Drawable for a cached icon path: first the BitmapCache entry keyed by that path,
	 * then a decode of the file, which also fills the cache, and, if the file is absent, the
	 * bundled default icon. Returns null when cached is null or no bitmap is obtained.
	 */
	private Drawable loadIconDrawable(File cached) {
		Drawable drawable = null;
		if (cached != null) {
			Bitmap bitmap = BitmapCache.getInstance(context).getBitmap(
					cached.getPath());
			// The cache is checked before the disk, so a file decoded once is not decoded again on
			// the next call.
			if (bitmap == null && cached.exists() && cached.isFile()) {
				bitmap = loadBitmapFromFile(cached);
			} else if (bitmap == null) {
				bitmap = BitmapLoader.loadBitmap(context,
						"solvario_res/default_item_icon.png");
			}
			if (bitmap != null) {
				DisplayMetrics metrics = new DisplayMetrics();
				WindowManager windowManager = (WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE);
				windowManager.getDefaultDisplay().getMetrics(metrics);
				// Worked numbers: at 320 dpi the factor is 320/240 = 1.333 and the target density
				// is (int)(320 * 1.333) = 426; at 240 dpi the target stays 240.
				int density = metrics.densityDpi;
				drawable = new BitmapDrawable(bitmap);
				// scale the icon relative to a 240 dpi screen
				float factor = density * 1.0f / 240.0f;
				((BitmapDrawable) drawable).setTargetDensity((int) (density * factor));
			}
		}
		return drawable;
	}

	/**
	 * Downloads item's package to the path ChatFiles.getApkFile gives for item and item.iconUrl.
	 * The job's type is set to productId, which is how refreshButtons later finds it among the
	 * manager's jobs. When no path is available the footer goes back to the buttons and a toast
	 * about missing storage is shown.
	 */
	private void startDownload(AppInfo item) {
		File file = ChatFiles.getApkFile(item, item.iconUrl);
		if (file == null) {
			primaryButtons.setVisibility(View.VISIBLE);
			progressRow.setVisibility(View.GONE);
			SolvaRioSdkUtils
					.showToast(
							getContext(),
							"您手机没有挂载SDcard，没法保存下载内容！\n如果您手机正在连接着USB，可以试试断开USB连接，然后重新下载！");
		} else {
			Logger.d("APKFile path" + file.getAbsolutePath());
			// This view is added as the job's listener, so progress and state arrive through
			// onDownloadProgress and onStateChanged.
			DownloadJob task = new DownloadJob(context, item.iconUrl, file, 1);
			task.addListener(this);
			task.setType(item.productId);
			task.setMode(1);
			task.setName(item.productName);
			task.setCategory(item.appKey);
			task.setPackageName(item.packageName);
			task.setInstallMode("1");
			task.start();
			// Stored before the request task is submitted, so the next tap on the install button
			// sees this job.
			downloadTask = task;
			// Alongside the download, a SendRequestTask for item is submitted to the shared
			// TaskExecutor.
			TaskExecutor.getInstance().submit(
					new SendRequestTask(this,item));
		}
	}
	/**
	 * Shows one of the two bars in progressRow and hides the other: the download bar when
	 * downloading is true, otherwise the install bar. Both have max 100, so updateProgress(true,
	 * 40) fills the download bar to 40 of 100.
	 */
	void updateProgress(boolean downloading, int progress) {
		if (downloading) {
			downloadProgress.setVisibility(View.VISIBLE);
			downloadProgress.setProgress(progress);
			installProgress.setVisibility(View.GONE);
		} else {
			downloadProgress.setVisibility(View.GONE);
			installProgress.setProgress(progress);
			installProgress.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Decodes the file and stores the result in BitmapCache under its path, so loadIconDrawable
	 * finds it there next time; a null, missing or directory path yields null.
	 */
	private Bitmap loadBitmapFromFile(File file) {
		Bitmap bitmap = null;
		if ((file != null) && (file.exists()) && (!file.isDirectory())) {
			bitmap = BitmapFactory.decodeFile(file.getPath());
			BitmapCache.getInstance(context).putBitmap(file.getPath(), bitmap);
		}
		return bitmap;
	}

	/**
	 * Maps productId and iconUrl to a cache file through ChatFiles and resolves it with
	 * loadIconDrawable; returns null when ChatFiles gives no path.
	 */
	public Drawable loadIcon(int productId, String iconUrl) {
		Drawable icon = null;
		File iconFile = ChatFiles.getCacheFile(productId, iconUrl);
		if (iconFile != null) {
			icon = loadIconDrawable(iconFile);
		}
		return icon;
	}
	/**
	 * Builds the top bar: a light header with the logo centred and a back image on the left,
	 * followed by a title line image.
	 */
	public View createTopBar() {
		LinearLayout rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		{
			RelativeLayout header = new RelativeLayout(context);
			header.setPadding(0, DensityUtil.dipToPx(context, 14), 0,
					DensityUtil.dipToPx(context, 14));
			header.setBackgroundColor(0xFFFCFCFC);
			rootLayout.addView(header, layoutParams);
			{
					ImageView image = new ImageView(context);
					image.setPadding(0, DensityUtil.dipToPx(context, 5), 0,
							DensityUtil.dipToPx(context, 5));
					image.setBackgroundDrawable(BitmapLoader.loadDrawable(
							context, "solvario_res/cmge_logo.png"));
					RelativeLayout.LayoutParams layoutParamsParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParamsParams
							.addRule(RelativeLayout.CENTER_IN_PARENT);
					header.addView(image, layoutParamsParams);

			}

			{
				ImageView image = new ImageView(context);
				// Id 15 sends taps on the back image to onClick, which forwards them to
				// clickListener.
				int id = 15;
				RelativeLayout.LayoutParams layoutParamsParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				image.setImageDrawable(SolvaRioSdkUtils.createImageStateDrawable(
						context, "fanhui2_03.png", "fanhui_03.png"));
				layoutParamsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layoutParamsParams.addRule(RelativeLayout.CENTER_VERTICAL);
				layoutParamsParams.leftMargin = DensityUtil.dipToPx(context, 15);
				image.setId(id);
				image.setOnClickListener(this);
				header.addView(image, layoutParamsParams);
			}
		}
		{
			ImageView titleLine = new ImageView(context);
			titleLine.setBackgroundDrawable(BitmapLoader.loadDrawable(context,
					"solvario_res/titleline.9.png"));
			rootLayout.addView(titleLine, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		return rootLayout;

	}

	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Needs createDetailPanel to have built screenshotGallery and needs gameDetail to be non-null.
	 * With more than two items and screenshotMode 1 the gallery starts on index 2, the third
	 * screenshot; otherwise it keeps its default selection.
	 */
	public void setScreenshotAdapter(BaseAdapter adapter) {
		screenshotGallery.setAdapter(adapter);
		if (adapter.getCount() > 2) {
			if(gameDetail.screenshotMode == 1){
				screenshotGallery.setSelection(2);
			}
		}
	}

	/**
	 * Called by the DownloadJob; the task is wrapped in message 2 for handler, so no view is
	 * touched inside the callback.
	 */
	@Override
	public void onDownloadProgress(DownloadJob task) {
		handler.obtainMessage(2, task)
				.sendToTarget();
	}

	/**
	 * The task goes to handler as message 1; the state argument is not put in the message, so the
	 * handler has to read the state from the task.
	 */
	@Override
	public void onStateChanged(DownloadJob task, int state) {
		handler.obtainMessage(1, task)
				.sendToTarget();
	}

	/**
	 * Builds the footer: primaryButtons and progressRow sit in one horizontal layout, and the code
	 * toggles them so only one shows at a time. buttonParams is assigned a new object for each
	 * child, so every view keeps its own params and the field ends up holding the last one.
	 */
	public View createButtonRow() {
		LinearLayout rootLayout = new LinearLayout(context);
		rootLayout.setBackgroundDrawable(BitmapLoader.loadDrawable(context,
				"solvario_res/gameinfo_brief_footer_bg.png"));
		rootLayout.setOrientation(LinearLayout.HORIZONTAL);
		rootLayout.setGravity(Gravity.CENTER_VERTICAL);

		{
			primaryButtons = new LinearLayout(context);
			primaryButtons.setGravity(Gravity.CENTER_VERTICAL);
			primaryButtons.setOrientation(LinearLayout.HORIZONTAL);
			buttonParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			buttonParams.rightMargin = DensityUtil.dipToPx(context, 10);
			buttonParams.leftMargin = DensityUtil.dipToPx(context, 10);
			rootLayout.addView(primaryButtons, buttonParams);


			{
				progressRow = new LinearLayout(context);
				progressRow.setOrientation(LinearLayout.HORIZONTAL);
				progressRow.setGravity(Gravity.CENTER_VERTICAL);
				buttonParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				buttonParams.rightMargin = DensityUtil.dipToPx(context, 10);
				buttonParams.leftMargin = DensityUtil.dipToPx(context, 10);
				rootLayout.addView(progressRow, buttonParams);
				// 关注按钮
				{
					ImageButton likeButton = new ImageButton(context);
					// A second button with the same id and images goes into progressRow, so the
					// follow button stays visible whichever row is shown.
					int id = 30;
					likeButton.setScaleType(ScaleType.FIT_CENTER);
					likeButton.setId(id);
					likeButton.setOnClickListener(this);

					likeButton
							.setBackgroundDrawable(SolvaRioSdkUtils
									.createResourceStateDrawable(context,
											"btn_grey_pressed.9.png",
											"btn_grey_normal.9.png"));
					likeButton.setImageDrawable(SolvaRioSdkUtils
							.createImageStateDrawable(context,
									"gameinfo_icon_follow1.png",
									"gameinfo_icon_follow.png"));

					// Fixed 40dp square, matching the height of the install button and progress
					// bars.
					iconParams = new LinearLayout.LayoutParams(
							DensityUtil.dipToPx(context, 40),
							DensityUtil.dipToPx(context, 40));
					primaryButtons.addView(likeButton, iconParams);

					likeButton = new ImageButton(context);
					likeButton.setScaleType(ScaleType.FIT_CENTER);
					likeButton.setId(id);
					likeButton.setOnClickListener(this);
					likeButton
							.setBackgroundDrawable(SolvaRioSdkUtils
									.createResourceStateDrawable(context,
											"btn_grey_pressed.9.png",
											"btn_grey_normal.9.png"));
					likeButton.setImageDrawable(SolvaRioSdkUtils
							.createImageStateDrawable(context,
									"gameinfo_icon_follow1.png",
									"gameinfo_icon_follow.png"));

					buttonParams = new LinearLayout.LayoutParams(
							DensityUtil.dipToPx(context, 40),
							DensityUtil.dipToPx(context, 40));
					progressRow.addView(likeButton, buttonParams);
				}

				// 安装按钮
				{
					// Id 50 sends taps to onClick's launch, install or download branch.
					installButton = new IconLabelLayout(this, context);

					installButton.setGravity(Gravity.CENTER_HORIZONTAL
							| Gravity.CENTER_VERTICAL);
					installButton.setPadding(0,
							DensityUtil.dipToPx(context, 5), 0,
							DensityUtil.dipToPx(context, 5));

					installButton
							.setBackgroundDrawable(SolvaRioSdkUtils
									.createResourceStateDrawable(context,
											"btn_green_pressed.9.png",
											"btn_green_normal.9.png"));
					installButton.setGravity(Gravity.CENTER_HORIZONTAL
							| Gravity.CENTER_VERTICAL);

					int id = 50;
					installButton.setId(id);
					installButton.setOnClickListener(this);

					LinearLayout.LayoutParams linearLayoutParamsParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							DensityUtil.dipToPx(context, 40));
					// Weight 1 with FILL_PARENT lets the install button take the width left by the
					// two 40dp side buttons.
					linearLayoutParamsParams.weight = 1;
					linearLayoutParamsParams.leftMargin = DensityUtil.dipToPx(
							context, 10);
					primaryButtons.addView(installButton,
							linearLayoutParamsParams);
				}
				{
					// 分享按钮
					ImageButton likeButton = new ImageButton(context);
					int id = 31;
					likeButton.setId(id);
					likeButton.setOnClickListener(this);
					likeButton.setScaleType(ScaleType.FIT_CENTER);
					likeButton
							.setBackgroundDrawable(SolvaRioSdkUtils
									.createResourceStateDrawable(context,
											"btn_grey_pressed.9.png",
											"btn_grey_normal.9.png"));
					likeButton.setImageDrawable(SolvaRioSdkUtils
							.createImageStateDrawable(context,
									"gameinfo_icon_share1.png",
									"gameinfo_icon_share.png"));

					buttonParams = new LinearLayout.LayoutParams(
							DensityUtil.dipToPx(context, 40),
							DensityUtil.dipToPx(context, 40));
					buttonParams.leftMargin = DensityUtil.dipToPx(context, 10);
					primaryButtons.addView(likeButton, buttonParams);
				}
			}

		}

		{
			// Download bar: a LayerDrawable whose layers carry the background and progress ids, so
			// the ProgressBar clips the progress layer from the left according to its level.
			downloadProgress = new ProgressBar(context, null,
					android.R.attr.progressBarStyleHorizontal);
			downloadProgress.setIndeterminate(false);
			Drawable[] drawables = new Drawable[2];
			Drawable progressDrawable = new ClipDrawable(
					BitmapLoader.loadNinePatch(context, "bg_download2.9.png"),
					Gravity.LEFT, ClipDrawable.HORIZONTAL);

			drawables[0] = BitmapLoader.loadNinePatch(context, "bg_download.9.png");
			drawables[1] = progressDrawable;

			LayerDrawable layer = new LayerDrawable(drawables);
			layer.setId(0, android.R.id.background);
			layer.setId(1, android.R.id.progress);

			downloadProgress.setProgressDrawable(layer);

			downloadProgress.setMax(100);
			buttonParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					DensityUtil.dipToPx(context, 40));
			buttonParams.weight = 1;
			buttonParams.leftMargin = DensityUtil.dipToPx(context, 10);
			progressRow.addView(downloadProgress, buttonParams);
		}

		{
			// Install bar, built like the download bar with the same track but a different fill
			// image.
			installProgress = new ProgressBar(context, null,
					android.R.attr.progressBarStyleHorizontal);
			installProgress.setIndeterminate(false);
			Drawable[] drawables = new Drawable[2];
			Drawable progressDrawable = new ClipDrawable(
					BitmapLoader.loadNinePatch(context, "bg_download3.9.png"),
					Gravity.LEFT, ClipDrawable.HORIZONTAL);

			drawables[0] = BitmapLoader.loadNinePatch(context, "bg_download.9.png");
			drawables[1] = progressDrawable;

			LayerDrawable layer = new LayerDrawable(drawables);
			layer.setId(0, android.R.id.background);
			layer.setId(1, android.R.id.progress);
			installProgress.setProgressDrawable(layer);

			installProgress.setMax(100);
			buttonParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					DensityUtil.dipToPx(context, 40));
			buttonParams.weight = 1;
			buttonParams.leftMargin = DensityUtil.dipToPx(context, 10);
			progressRow.addView(installProgress, buttonParams);
		}
		{
			// 分享按钮
			ImageButton likeButton = new ImageButton(context);
			int id = 31;
			likeButton.setId(id);
			likeButton.setOnClickListener(this);
			likeButton.setScaleType(ScaleType.FIT_CENTER);
			likeButton.setBackgroundDrawable(SolvaRioSdkUtils
					.createResourceStateDrawable(context,
							"btn_grey_pressed.9.png", "btn_grey_normal.9.png"));
			likeButton.setImageDrawable(SolvaRioSdkUtils
					.createImageStateDrawable(context,
							"gameinfo_icon_share1.png",
							"gameinfo_icon_share.png"));

			buttonParams = new LinearLayout.LayoutParams(
					DensityUtil.dipToPx(context, 40),
					DensityUtil.dipToPx(context, 40));
			buttonParams.leftMargin = DensityUtil.dipToPx(context, 10);
			progressRow.addView(likeButton, buttonParams);

			// progressRow starts INVISIBLE, and refreshButtons right below replaces that with the
			// real state.
			progressRow.setVisibility(View.INVISIBLE);

		}
		// Runs only after both rows and both bars exist, because it toggles and fills them.
		refreshButtons();
		return rootLayout;
	}

	/**
	 * Downloads iconUrl into the same cache file that loadIcon reads, with an IconDownloadListener
	 * built on this view; a null url or a null cache path does nothing.
	 */
	public void prefetchIcon(int productId,String iconUrl) {
		if(iconUrl != null){
			File iconFile = ChatFiles.getCacheFile(productId,iconUrl);
			if (iconFile != null) {
				DownloadJob task = new DownloadJob(context, iconUrl, iconFile, 0);
				task.addListener(new IconDownloadListener(this));
				task.start();
			}
		}
	}
	/**
	 * Chooses the footer state in priority order: installed package, then an existing APK file,
	 * then a matching download job. If none applies, only the label changes and the rows keep
	 * their current visibility.
	 */
	public void refreshButtons() {
		boolean installed = SolvaRioSdkUtils.isPackageInstalled(context,
				gameInfo.packageName);
		if (installed) {
			statusText.setText("开始游戏");
			badgeImage.setVisibility(View.GONE);
			primaryButtons.setVisibility(View.VISIBLE);
			progressRow.setVisibility(View.GONE);
		} else {
			File installFile =ChatFiles.getApkFile(gameInfo, gameInfo.iconUrl);
			if (ChatFiles.isApkFile(installFile)) {
				statusText.setText("点击安装");
				badgeImage.setVisibility(View.GONE);
				primaryButtons.setVisibility(View.VISIBLE);
				progressRow.setVisibility(View.GONE);
			} else {
				statusText.setText("免费下载");
				// Each job whose type equals productId gets this view as a listener and becomes
				// downloadTask. With several matches the last in the list wins; with none,
				// downloadTask keeps its old value.
				for (DownloadJob task : downloadTasks) {
					if (task.getType() == gameInfo.productId) {
						task.addListener(this);
						downloadTask = task;
						switch (task.getState()) {
						// States 0, 1 and 2 show the download bar with the job's progress, so a
						// job at 55 fills it to 55 of 100.
						case 0:
						case 1:
						case 2:
							primaryButtons.setVisibility(View.GONE);
							progressRow.setVisibility(View.VISIBLE);
							updateProgress(true, task.getProgress());
							// 显示下载进度
							break;
						// State 4 goes back to the buttons and switches the label to install only
						// when the APK file now checks out.
						case 4:
							primaryButtons.setVisibility(View.VISIBLE);
							progressRow.setVisibility(View.GONE);
							if (ChatFiles.isApkFile(ChatFiles.getApkFile(gameInfo,
									gameInfo.iconUrl))) {
								statusText.setText("点击安装");
								badgeImage.setVisibility(View.INVISIBLE);
							}
							break;
						// States 3 and 5 go back to the buttons but preload the install bar with
						// the job's progress, so the bar shows that value when progressRow appears
						// again.
						case 3:
						case 5:
							primaryButtons.setVisibility(View.VISIBLE);
							progressRow.setVisibility(View.GONE);
							updateProgress(false, task.getProgress());
							break;
						default:
							primaryButtons.setVisibility(View.VISIBLE);
							progressRow.setVisibility(View.GONE);
							break;
						}
					}
				}
			}

		}

	}

	/**
	 * Builds the scrolling content: a GameItemView header, a screenshots section whose
	 * PageIndicatorGallery is filled later through setScreenshotAdapter, and a description section
	 * whose text starts collapsed to four lines.
	 */
	public View createDetailPanel() {

		ScrollView rootLayout = new ScrollView(context);
		{
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			rootLayout.addView(layout, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			{

				headerView = new GameItemView(context);
				headerView.statusView.setVisibility(View.GONE);
				headerView.setTitle(gameInfo.productName);
				headerView.setSizeInfo(gameInfo.apkUrl, gameInfo.size
						+ "");
				headerView.setLevel((int) gameInfo.rate);

				// The icon is keyed by productId and gameInfo.appKey, and prefetchIcon gets the
				// same pair, so the download lands where loadIcon looks.
				Drawable d = loadIcon(gameInfo.productId, gameInfo.appKey);
				File iconFile = ChatFiles.getCacheFile(gameInfo.productId, gameInfo.appKey);
				// Prefetches when no drawable was found, or when the cache path exists but is not
				// a file. A drawable already in BitmapCache is still shown in the meantime;
				// otherwise defaultIcon is shown.
				if(d == null || (iconFile != null && !iconFile.isFile())){
					if(d == null){
						d = defaultIcon;
					}
					prefetchIcon(gameInfo.productId, gameInfo.appKey);
				}
				headerView.setIconBackground(
						d);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = 0;
				layout.addView(headerView, layoutParams);
			}
			{
				LinearLayout main = new LinearLayout(context);
				main.setOrientation(LinearLayout.VERTICAL);
				main.setPadding(DensityUtil.dipToPx(context, 10),
						DensityUtil.dipToPx(context, 10),
						DensityUtil.dipToPx(context, 10),
						DensityUtil.dipToPx(context, 10));
				layout.addView(main, new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				{
					LinearLayout screenshotLayout = new LinearLayout(context);
					screenshotLayout.setOrientation(LinearLayout.VERTICAL);
					main.addView(screenshotLayout, new LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT));

					{
						LinearLayout header = new LinearLayout(context);
						header.setOrientation(LinearLayout.HORIZONTAL);
						header.setGravity(Gravity.CENTER_VERTICAL);
						screenshotLayout.addView(header, new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT));
						{
							TextView textview = new TextView(context);
							textview.setText("游戏截图");
							textview.setTextSize(16);
							textview.setTextColor(Color.BLACK);
							header.addView(textview);
						}
						{
							ImageView divider = new ImageView(context);
							divider.setBackgroundDrawable(BitmapLoader
									.loadDrawable(context,
											"solvario_res/listview_divide.9.png"));
							divider.setScaleType(ScaleType.FIT_CENTER);
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							layoutParams.weight = 1;
							layoutParams.leftMargin = DensityUtil.dipToPx(
									context, 10);
							header.addView(divider, layoutParams);
						}
					}
					{
						// Kept in a field so setScreenshotAdapter and refreshGallery can reach it;
						// both depend on this method having run.
						screenshotGallery = new PageIndicatorGallery(context);
						screenshotGallery.setSpacing(DensityUtil.dipToPx(
								context, 5));
						screenshotGallery.setPadding(0,
								DensityUtil.dipToPx(context, 20), 0,
								DensityUtil.dipToPx(context, 30));
						screenshotLayout.addView(screenshotGallery);
					}

				}

				{
					LinearLayout descriptionLayout = new LinearLayout(context);
					descriptionLayout.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.topMargin = DensityUtil.dipToPx(context, 10);
					main.addView(descriptionLayout, layoutParams);
					{
						LinearLayout header = new LinearLayout(context);
						header.setOrientation(LinearLayout.HORIZONTAL);
						header.setGravity(Gravity.CENTER_VERTICAL);
						descriptionLayout.addView(header, new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT));
						{
							TextView textview = new TextView(context);
							textview.setText("游戏介绍");
							textview.setTextColor(Color.BLACK);
							textview.setTextSize(16);
							header.addView(textview);
						}
						{
							ImageView divider = new ImageView(context);
							divider.setBackgroundDrawable(BitmapLoader
									.loadDrawable(context,
											"solvario_res/listview_divide.9.png"));
							divider.setScaleType(ScaleType.FIT_CENTER);
							LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							dividerParams.weight = 1;
							dividerParams.leftMargin = DensityUtil.dipToPx(
									context, 10);
							header.addView(divider, dividerParams);
						}

					}

					{
						TextView textview = new TextView(context);
						textview.setText("游戏版本：  " + gameInfo.md5);
						textview.setTextSize(14);
						textview.setTextColor(Color.BLACK);
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						descriptionLayout.addView(textview);
					}
					{
						TextView textview = new TextView(context);
						textview.setTextSize(14);
						textview.setTextColor(Color.BLACK);
						// Reads gameDetail, so the detail object passed to the constructor must be
						// non-null here.
						textview.setText("系统要求：  "+gameDetail.systemRequirement);
						descriptionLayout.addView(textview);
					}
					{
						TextView textview = new TextView(context);
						textview.setText("游戏介绍:");
						textview.setTextColor(Color.BLACK);
						textview.setTextSize(14);
						descriptionLayout.addView(textview);
					}
					{
						// The tag holds the collapse state, less for four lines and more for no
						// limit, and onClick flips it. Id 16 lets a tap on the text toggle it the
						// same way as the arrow button (id 17).
						descriptionText = new TextView(context);
						descriptionText.setText(gameDetail.desc);
						descriptionText.setTextSize(14);
						descriptionText.setMaxLines(4);
						descriptionText.setTag("less");
						int id = 16;
						descriptionText.setId(id);
						descriptionText.setTextColor(Color.BLACK);
						descriptionText.setOnClickListener(this);

						descriptionLayout.addView(descriptionText, -1, -2);

						expandButton = new ImageButton(this.context);
						expandButton
								.setBackgroundDrawable(BitmapLoader.loadDrawable(
										context,
										"solvario_res/jiantou_more.png"));
						LinearLayout.LayoutParams expandParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						expandParams.gravity = Gravity.RIGHT;
						id = 17;
						expandButton.setId(id);
						expandButton.setOnClickListener(this);
						descriptionLayout.addView(expandButton,
								expandParams);
					}
				}
			}

		}
		return rootLayout;
	}

	/**
	 * Clears the captures on the gallery's adapter when both exist; any adapter set through
	 * setScreenshotAdapter must be a CaptureGridAdapter or the cast throws ClassCastException.
	 */
	public void refreshGallery(){
		if(screenshotGallery != null && screenshotGallery.getAdapter() != null){
			((CaptureGridAdapter)screenshotGallery.getAdapter()).clearCapture();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case 15:
			if (clickListener != null) {
				clickListener.onClick(v);
			}
			break;
		// Case 16 has no break, so a tap on the text runs the same toggle as the arrow.
		case 16:
			System.out.println("16");
		case 17:
			System.out.println("17");
			String tag = (String) descriptionText.getTag();
			// A missing or empty tag leaves the text unchanged. Otherwise less expands to
			// Integer.MAX_VALUE lines and more collapses back to 4, with the arrow image swapped
			// to match.
			if(!StringUtil.isEmpty(tag)){
			if("less".equals(tag)){
				descriptionText.setTag("more");
				descriptionText.setMaxLines(Integer.MAX_VALUE);
				expandButton.setBackgroundDrawable(BitmapLoader.loadDrawable(
						context, "solvario_res/jiantou_less.png"));
			}else if("more".equals(tag)){
				descriptionText.setTag("less");
				descriptionText.setMaxLines(4);
				expandButton.setBackgroundDrawable(BitmapLoader.loadDrawable(
						context, "solvario_res/jiantou_more.png"));
			}
			}
			break;
		// Install button: launch the game if installed, else install an existing APK, else switch
		// to the progress row and move the download forward.
		case 50:
			if (gameInfo != null && SolvaRioSdkUtils.isPackageInstalled(context, gameInfo.packageName)) {
				SolvaRioSdkUtils.launchApp(context, gameInfo.packageName);
			} else {
				if (ChatFiles.isApkFile(ChatFiles.getApkFile(gameInfo,
						gameInfo.iconUrl))) {
					SolvaRioSdkUtils.installApk(context, ChatFiles.getApkFile(
							gameInfo, gameInfo.iconUrl));
				} else {
					primaryButtons.setVisibility(View.GONE);
					progressRow.setVisibility(View.VISIBLE);
					if (downloadTask != null) {
						// States 3 and 5 restart the existing job with restart2. State 6, and
						// state 4 without a valid APK, start a new job, and updateProgress then
						// reads the new downloadTask's progress. Any other state leaves the
						// progress row showing with no other change.
						switch (downloadTask.getState()) {
						case 3:
						case 5:
							downloadTask.restart2();
							updateProgress(true, downloadTask.getProgress());
							break;
						case 4:
							if (ChatFiles.isApkFile(ChatFiles.getApkFile(
									gameInfo, gameInfo.iconUrl))) {
								statusText.setText("点击安装");
								badgeImage.setVisibility(View.GONE);
								SolvaRioSdkUtils.installApk(context, ChatFiles
										.getApkFile(gameInfo, gameInfo.iconUrl));
							} else {
								startDownload(gameInfo);
								updateProgress(true, downloadTask.getProgress());
							}
							break;
						case 6:

							startDownload(gameInfo);
							updateProgress(true, downloadTask.getProgress());
							break;
						default:
							break;
						}
					} else {
						// No known job, so a new one starts from an empty download bar; if
						// startDownload found no path it has already brought the buttons back.
						startDownload(gameInfo);
						updateProgress(true, 0);
					}
				}
			}
			break;
		// Asks for confirmation before deleting; each dialog listener is built with this view and
		// handles one of the two answers.
		case 52:
			new AlertDialog.Builder(context)
					.setTitle("提示")
					.setMessage("您确定删除该下载？")
					.setPositiveButton("确定",
							new BindDialogClickListener(this))
					.setNegativeButton("取消",
							new DialogDismissListener(this)).create().show();
			break;
		}
	}
}
