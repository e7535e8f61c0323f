/*
 * Builds a modal progress dialog for the login tasks in code: a vertical panel with a message, a
 * Loading animation and a cancel button. Tasks set their OnCancelListener on it; the cancel button
 * and the back key both cancel the dialog, which sets the task's cancelled flag. setMessage swaps
 * out the default text, as RegisterTask does.
 */
package cn.solvario.sdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.GradientHelper;
import cn.solvario.ui.Loading;

class LoginProgressDialog extends Dialog {
	final LoginActivity activity;

	public LoginProgressDialog(LoginActivity loginActivity, Context ctx) {
		super(ctx);
		this.activity = loginActivity;
	    this.context = ctx;
	    dialog = this;
	    
	    // Android requires requestFeature to run before any content is added, so it comes before
	    // setContentView.
	    getWindow().requestFeature(Window.FEATURE_NO_TITLE);	    
	    // A transparent window background lets only the panel's own gradient drawable show.
	    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
	    if (contentLayout == null) {
			contentLayout = new LinearLayout(context);
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			contentLayout.setGravity(Gravity.CENTER);
			contentLayout.setPadding(DensityUtil.dipToPx(context, 70), DensityUtil.dipToPx(context, 20), DensityUtil.dipToPx(context, 70), DensityUtil.dipToPx(context, 20));

			if (backgroundDrawable == null) {
				backgroundDrawable = GradientHelper.createDiagonalGradient(0xfff8f8f8, 7, Color.TRANSPARENT);
			}
			contentLayout.setBackgroundDrawable(backgroundDrawable);

			messageView = new TextView(context);
			messageView.setGravity(Gravity.CENTER_HORIZONTAL);
			messageView.setTextColor(0xfff19900);
			messageView.setText("正在登录...");
			messageView.setTextSize(18);

			LinearLayout.LayoutParams messageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			contentLayout.addView(messageView, messageLayoutParams);

			// The Loading view is stored on the activity, so each new dialog replaces the
			// activity's reference to it.
			activity.loadingView = new Loading(context);
			LinearLayout.LayoutParams loadingViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			loadingViewParam.topMargin = DensityUtil.dipToPx(activity, 10);
			contentLayout.addView(activity.loadingView, loadingViewParam);
			
			cancelButton = new Button(context);
			cancelButton.setId(110);
			cancelButton.setText(" 取  消 ");
			cancelButton.setTextColor(Color.WHITE);
			cancelButton.setTextSize(18);

			if (buttonDrawable == null) {
				buttonDrawable = SolvaRioSdkUtils.createRoundedStateDrawable(ctx, 0xff858585, 0xffadadad, 7);
			}

			cancelButton.setBackgroundDrawable(buttonDrawable);
			
			// A click calls cancel, which runs whichever OnCancelListener the owning task
			// installed after construction.
			cancelButton.setOnClickListener(new CancelClickListener(this, activity));

			LinearLayout.LayoutParams cancelButtonParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			cancelButtonParam.topMargin = DensityUtil.dipToPx(activity, 10);
			contentLayout.addView(cancelButton, cancelButtonParam);
		}
		setContentView(contentLayout);
		// Touches outside the dialog do not cancel it, so only the button or the back key ends the
		// wait.
		setCanceledOnTouchOutside(false);
	}

	TextView messageView;
	Context context;
	Dialog dialog;
	private LinearLayout contentLayout;

	private Drawable backgroundDrawable;
	private Button cancelButton;
	private StateListDrawable buttonDrawable;
	
	/**
	 * Works only after construction, because messageView is built in the constructor.
	 */
	protected void setMessage(String message) {
		messageView.setText(message);
	}
}
