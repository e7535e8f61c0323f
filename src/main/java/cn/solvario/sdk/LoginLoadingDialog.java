/*
 * Builds in code a modal loading dialog for LoginImageCodeActivity: a message, a Loading spinner
 * and a cancel button stacked vertically on a rounded light background. The cancel button cancels
 * the dialog, so any OnCancelListener a task installs, as QuickLoginTask2 and RegisterTask2 do,
 * learns of it. The spinner is also stored in the activity's loadingView field, so each new dialog
 * replaces the activity's reference. setMessage replaces the default text after construction.
 */
package cn.solvario.sdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.GradientHelper;
import cn.solvario.ui.Loading;

/**
 * 数据加载中的对话框,具有“取消”按钮，和标题提示
 */
class LoginLoadingDialog extends Dialog{
	final LoginImageCodeActivity activity;
	Context appContext;
	private LinearLayout rootLayout;
	private Drawable rootBackground;
	TextView messageView;
	Dialog selfDialog;
	private Button cancelButton;
	private StateListDrawable cancelBackground;

	public LoginLoadingDialog(LoginImageCodeActivity activity, Context context) {
		super(context);
		this.activity = activity;
		this.appContext = context;
		this.selfDialog = this;
		
		// requestFeature has to run before setContentView or Android throws. The transparent
		// window background lets the rounded root drawable show its corners.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		
		if (this.rootLayout == null) {
			this.rootLayout = new LinearLayout(appContext);
			this.rootLayout.setOrientation(LinearLayout.VERTICAL);
			this.rootLayout.setGravity(Gravity.CENTER);
			// Padding is given in dp (70 left and right, 20 top and bottom) and converted to
			// pixels for the screen's density.
			this.rootLayout.setPadding(DensityUtil.dp(appContext, 70), DensityUtil.dp(appContext, 20), DensityUtil.dp(appContext, 70), DensityUtil.dp(appContext, 20));
			if (this.rootBackground == null) {
				this.rootBackground = GradientHelper.createDiagonalGradient(0xfff8f8f8, 7, 0);
			}
			this.rootLayout.setBackgroundDrawable(this.rootBackground);
			
			this.messageView = new TextView(appContext);
			this.messageView.setGravity(Gravity.CENTER_HORIZONTAL);
			this.messageView.setTextColor(0xfff19900);
			this.messageView.setText("正在登录...");
			this.messageView.setTextSize(18F);
			
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			this.rootLayout.addView(messageView, layoutParams);
			
			// Writes into the activity's loadingView field, so the activity holds the spinner of
			// the most recently built dialog.
			activity.loadingView = new Loading(appContext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.topMargin = DensityUtil.dp(activity, 10);
			this.rootLayout.addView(activity.loadingView, params);
			
			
			this.cancelButton = new Button(appContext);
			this.cancelButton.setId(110);
			this.cancelButton.setText(" 取  消 ");
			this.cancelButton.setTextColor(Color.WHITE);
			this.cancelButton.setTextSize(18F);
			
			if (this.cancelBackground == null) {
			    this.cancelBackground = SolvaRioSdkUtils.createRoundedStateDrawable(context, 0xff858585, 0xffadadad, 7);
			}
			this.cancelButton.setBackgroundDrawable(this.cancelBackground);
			// Clicking cancels rather than dismisses, so the installed cancel listener fires.
			this.cancelButton.setOnClickListener(new CancelClickListener2(this, activity));
			
			LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			btnLayoutParams.topMargin = DensityUtil.dp(activity, 10);
			this.rootLayout.addView(this.cancelButton, btnLayoutParams);

		}

		setContentView(this.rootLayout);
		// Touches outside do not close the dialog, which leaves the button or the back key as the
		// ways to cancel it.
		setCanceledOnTouchOutside(false);
	}

	protected void setMessage(String message) {
		this.messageView.setText(message);
	}
}
