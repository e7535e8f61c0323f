/*
 * Shows a titleless dialog over a transparent window that tells the user the charge is in
 * progress, adding the appId to the message when it is set. Its confirm button uses
 * ConfirmClickListener, which reads this dialog's activity field to cancel, report a result and
 * close the activity.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.app.Dialog;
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

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.BitmapLoader;

class ChargePendingDialog extends Dialog {
	private LinearLayout layout;
	private Drawable background;
	private StateListDrawable buttonBackground;
	Activity activity;

	public ChargePendingDialog(final Activity activity) {
		super(activity);
		this.activity = activity;
		// A transparent window background lets the nine-patch on the layout give the dialog its
		// visible shape.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Android requires window features to be requested before content is set, so this call
		// must precede setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (null == layout) {
			layout = new LinearLayout(activity);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER);
			if (null == background)
				background = BitmapLoader.loadNinePatch(
						activity, "chargebackgrd.9.png");
			layout.setBackgroundDrawable(background);
			layout.setPadding(DensityUtil.dp2px(this.activity, 10),
					DensityUtil.dp2px(this.activity, 10),
					DensityUtil.dp2px(this.activity, 10),
					DensityUtil.dp2px(this.activity, 10));

			TextView message = new TextView(activity);
			message.setTextSize(18);
			message.setTextColor(0xFF2A2A2A);
						
			// appId is followed by a separator only when it is non-null, so a missing id leaves no
			// stray separator in the message.
			message.setText("充值正在进行中，请稍后在游戏中查看，一般1-10分钟到账。如未到账，请联系客服，" + (CmgeAppService.appId == null ? "" : CmgeAppService.appId+"，") + "  祝您游戏愉快！");
			LinearLayout.LayoutParams lp_message = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp_message.rightMargin = DensityUtil.dp2px(activity, 15);
			lp_message.leftMargin = DensityUtil.dp2px(activity, 15);
			lp_message.topMargin = DensityUtil.dp2px(activity, 5);
			layout.addView(message, lp_message);

			Button button = new Button(activity);

			if (null == buttonBackground)
				buttonBackground = SolvaRioSdkUtils.createBorderedStateDrawable(activity,
						0xFFFF7E00, 0xFFE27000, 7);
			button.setBackgroundDrawable(buttonBackground);
			LinearLayout.LayoutParams lp_bt = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			button.setText("确  定");
			button.setTextColor(Color.WHITE);
			button.setTextSize(18);

			lp_bt.topMargin = DensityUtil.dp2px(activity,25);
			lp_bt.bottomMargin = DensityUtil.dp2px(this.activity, 10);
			// The listener reads this.activity, which was assigned at the top of the constructor,
			// before any click can happen.
			button.setOnClickListener(new ConfirmClickListener(this));
			button.setPadding(DensityUtil.dp2px(this.activity, 20),
					DensityUtil.dp2px(this.activity, 5),
					DensityUtil.dp2px(this.activity, 20),
					DensityUtil.dp2px(this.activity, 5));
			layout.addView(button, lp_bt);
		}
		// Runs after the window feature request and after the layout is built, so the dialog shows
		// the finished view.
		setContentView(layout);
	}
}
