/*
 * Shows a web page in a small dialog. The constructor builds a vertical layout with a title, a
 * thin horizontal progress bar, a separator image and a WebView that loads the given url. It then
 * sets that layout as the dialog's content at a fixed 200 by 300 dp size. The progress bar is
 * handed to ProgressChromeClient together with the dialog, so page loading can drive it. All setup
 * happens in the constructor, and the stored activity is the context for every child view.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;

/**
 * 显示支持的银行列表
 */
class BankListDialog extends Dialog {

	private String url;

	private LinearLayout container;

	private Drawable background;

	private Activity activity;

	public BankListDialog(Activity context, String url) {
		super(context);

		this.activity = context;

		this.url = url;

		// A ColorDrawable of 0 is fully transparent, so only the container's nine-patch background
		// shows as the dialog frame.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Must run before setContentView below, because Android rejects window feature requests
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		container = new LinearLayout(activity);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setGravity(Gravity.CENTER_HORIZONTAL);

		if (background == null) {
			background = BitmapLoader.loadNinePatch(context, "chargebackgrd.9.png");
		}
		container.setBackgroundDrawable(background);
		int padding = DensityUtil.dipToPx(activity, 10);
		container.setPadding(padding, padding, padding, padding);

		TextView titleView = new TextView(activity);
		titleView.setTextColor(0xff009ddf);
		titleView.setTextSize(18);
		titleView.setText("支持银行卡列表");

		titleView.setGravity(Gravity.CENTER_HORIZONTAL);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.bottomMargin = DensityUtil.dipToPx(activity, 10);
		container.addView(titleView, params);

		ProgressBar progressBar = new ProgressBar(activity, null,
				android.R.attr.progressBarStyleHorizontal);
		progressBar.setId(4);

		// WebChromeClient reports page progress from 0 to 100, so a max of 100 lets that value be
		// used unchanged.
		progressBar.setMax(100);

		container.addView(progressBar, LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dipToPx(activity, 2));

		ImageView line = new ImageView(activity);
		line.setId(3);
		line.setBackgroundDrawable(BitmapLoader.loadDrawable(activity,
				"solvario_res/titleline.9.png"));
		container.addView(line, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		WebView wv = new WebView(activity);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setWebChromeClient(new ProgressChromeClient(this, progressBar));
		wv.loadUrl(url);
		container.addView(wv, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dipToPx(context, 200),
				DensityUtil.dipToPx(context, 300));
		setContentView(container, lp);
	}
}
