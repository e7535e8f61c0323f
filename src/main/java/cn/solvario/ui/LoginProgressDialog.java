/*
 * Dialog whose back press is routed to the host LoginPanel2's click handling as a click on
 * cancelButton, so back behaves like cancel.
 */
package cn.solvario.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.DensityUtil;

public class LoginProgressDialog extends  Dialog {
	/**
	 * host must be set before this runs, since the padding is converted from dp using
	 * host.activity.
	 */
	protected void updateMessage() {
		messageText.setText("正在登录游戏...");
		contentLayout.setPadding(DensityUtil.dip2px(host.activity, 45), DensityUtil.dip2px(host.activity, 20),DensityUtil.dip2px(host.activity, 45), DensityUtil.dip2px(host.activity, 20));
	}
	TextView messageText;
	LinearLayout contentLayout;
	Button cancelButton;
	LoginPanel2 host;
	@Override
	public void onBackPressed() {
		host.onClick(cancelButton);
	}
	
	protected LoginProgressDialog(Context context){
		super(context);
	}
}
