/*
 * Borderless login progress dialog for ChangeLoginActivity. It stacks a message, a Loading spinner
 * and a cancel button in a centred vertical layout, and outside touches do not close it. The
 * spinner is also stored on the activity. The cancel button routes through CancelClickListener3 to
 * cancel(), so any OnCancelListener attached by LoginTask2 marks that task cancelled.
 */
package cn.solvario.sdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.GradientHelper;
import cn.solvario.ui.Loading;

/**
 * 显示进度条
 * 
 */
class LoadingDialog extends Dialog {

	final ChangeLoginActivity activity;

	public LoadingDialog(ChangeLoginActivity activity1, Context context) {
		super(context);
		activity = activity1;
		this.context = context;
		dialog = this;
		// Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView,
		// which runs at the end of this constructor.
		getWindow().requestFeature(1);
		// A transparent window background leaves the layout's own gradient drawable as the only
		// visible frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		if (layout == null) {
			layout = new LinearLayout(context);
			// Orientation 1 is vertical and gravity 17 is centre, so the three views stack
			// centred. The padding values are in dp and are converted to pixels by
			// DensityUtil.toPx.
			layout.setOrientation(1);
			layout.setGravity(17);
			layout.setPadding(DensityUtil.toPx(context, 70),
					DensityUtil.toPx(context, 20),
					DensityUtil.toPx(context, 70),
					DensityUtil.toPx(context, 20));
			if (background == null) {
				background = GradientHelper
						.createDiagonalGradient(-460552, 7, 0);
			}
			layout.setBackgroundDrawable(background);
			messageView = new TextView(context);
			messageView.setGravity(1);
			messageView.setTextColor(-943872);
			messageView.setText("\u6B63\u5728\u767B\u5F55...");
			messageView.setTextSize(18F);
			LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
					-2, -2);
			layout.addView(messageView, layoutparams);
			// The spinner is written into the activity's loading field, so each new LoadingDialog
			// replaces the view the activity refers to.
			activity.loading = new Loading(context);
			layoutparams = new LinearLayout.LayoutParams(-2, -2);
			layoutparams.topMargin = DensityUtil.toPx(activity, 10);
			layout.addView(activity.loading, layoutparams);
			// The button's listener cancels the dialog rather than dismissing it, so the cancel
			// listener attached to the dialog is notified.
			cancelButton = new Button(context);
			cancelButton.setId(110);
			cancelButton.setText(" \u53D6  \u6D88 ");
			cancelButton.setTextColor(-1);
			cancelButton.setTextSize(18F);
			if (buttonBackground == null)
				buttonBackground = SolvaRioSdkUtils.createRoundedStateDrawable(
						context, -8026747, -5395027, 7);
			cancelButton.setBackgroundDrawable(buttonBackground);
			cancelButton.setOnClickListener(new CancelClickListener3(this,
					activity1));
			layoutparams = new LinearLayout.LayoutParams(-2, -2);
			layoutparams.topMargin = DensityUtil.toPx(activity, 10);
			layout.addView(cancelButton, layoutparams);
		}
		setContentView(layout);
		// Touches outside the dialog do not close it. The back key still cancels it, because the
		// dialog stays cancelable.
		setCanceledOnTouchOutside(false);
	}

	Context context;
	/**
	 * Always this same instance, assigned in the constructor.
	 */
	Dialog dialog;
	TextView messageView;
	private LinearLayout layout;
	private Drawable background;
	private Button cancelButton;
	private StateListDrawable buttonBackground;
}
