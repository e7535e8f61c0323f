/*
 * Shows the auto-login card: a countdown message, a Loading view and a cancel button, all built
 * once in the constructor. The LoginCountdownTimer is started there, so the 3-second countdown
 * begins at construction rather than at show(). When it finishes, it posts the owning LoginPanel's
 * loginTimeoutTask. The cancel button and the back key both send id 110 into the panel's onClick,
 * which cancels this dialog and reports the cancellation. updateMessage switches the card to its
 * logging-in state when a login or trial click happens while the dialog is showing.
 */
package cn.solvario.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.GradientHelper;

public class LoginProgressDialog2 extends Dialog {
     Context context;
     TextView messageView;
    int retryLimit = 3;
    private LinearLayout root;
    private Drawable background;
	Button cancelButton;
	/**
	 * This is the panel whose handler, activity, progressDialog field and onClick this dialog
	 * relies on.
	 */
	final LoginPanel owner;

    public LoginProgressDialog2(LoginPanel loginPanel , Context context) {
        super(context);
		// owner is set first because the padding and margin conversions below go through
		// owner.activity.
		owner = loginPanel;
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        if (root == null) {
            root = new LinearLayout(this.context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            // The card starts with 20 dp side padding and 15 dp top and bottom padding;
            // updateMessage later widens it.
            root.setPadding(DensityUtil.dpToPx(owner.activity, 20),
                    DensityUtil.dpToPx(owner.activity, 15),
                    DensityUtil.dpToPx(owner.activity, 20),
                    DensityUtil.dpToPx(owner.activity, 15));
            if (background == null) {
                background = GradientHelper.createDiagonalGradient(
                        0xFFF8F8F8, 7, 0x00000000);
            }
            root.setBackgroundDrawable(background);
            messageView = new TextView(this.context);
			messageView.setGravity(Gravity.CENTER_HORIZONTAL);
			messageView.setTextColor(0xFFF19900);
            // 倒计时结束后自动登录
            new LoginCountdownTimer(this, 3000, 1000, loginPanel).start();
            LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            messageView.setTextSize(18);
            root.addView(messageView, messageParams);
            Loading loading = new Loading(this.context);
			cancelButton = new Button(this.context);
			// Id 110 is the case in LoginPanel.onClick that cancels this dialog and runs
			// CancelRequestTask.
			cancelButton.setId(110);
			cancelButton.setText(" 取  消 ");
			cancelButton.setTextColor(Color.WHITE);
			cancelButton.setTextSize(18);
			 cancelButton.setBackgroundDrawable(SolvaRioSdkUtils.createRoundedStateDrawable(context , 0xFF858585, 0xFFADADAD, 7));
			 // The panel handles this click, so the id set above decides what happens.
			 cancelButton.setOnClickListener(owner);
            LinearLayout.LayoutParams loadingParams = new LinearLayout.LayoutParams(
                     LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
            loadingParams.topMargin = DensityUtil.dpToPx(owner.activity, 10);
            root.addView(loading, loadingParams);
			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
					 LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
			buttonParams.topMargin = DensityUtil.dpToPx(owner.activity, 10);
            root.addView(cancelButton, buttonParams);
        }
        this.setContentView(root);
    }

    /**
     * Called by LoginPanel after a login or trial click while this dialog shows; it sets the
     * logging-in text and widens the padding to 45 dp and 20 dp, matching LoadingDialog2.
     */
    protected void updateMessage() {
		messageView.setText("正在登录游戏...");
        root.setPadding(DensityUtil.dpToPx(owner.activity, 45),
        		DensityUtil.dpToPx(owner.activity, 20),
        		DensityUtil.dpToPx(owner.activity, 45),
        		DensityUtil.dpToPx(owner.activity, 20));
    }
	/**
	 * The back key is routed as a cancel-button click, so it also reports the cancellation instead
	 * of using the default dialog handling.
	 */
	@Override
    public void onBackPressed() {
		owner.onClick(cancelButton);
    }
}
