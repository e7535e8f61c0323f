/*
 * Reports a failed recharge in a full-width window docked at the bottom of the screen. onCreate
 * inflates the layout, sizes the window, then fills the texts from the order id and error message
 * given to the constructor. The single button or a touch outside the window closes it.
 */
package com.fenberix.live.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenberix.live.sdk.lib.Res$id;
import com.fenberix.live.sdk.lib.Res$layout;
import com.fenberix.live.sdk.lib.Res$style;

public class RechargeFailDialog extends Dialog {
	
	private final String TAG = RechargeSuccessDialog.class.getSimpleName();
	private Window window = null;
	private Context context;
	private String errorMsg;
	private String rechargeOrderId;
	
	public RechargeFailDialog(Context context, String rechargeOrderId,String errorMsg) {
		super(context, Res$style.GiftMianMenuDialog);
		this.context = context;
		this.rechargeOrderId = rechargeOrderId;
		this.errorMsg = errorMsg;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Res$layout.recharge_fail_dialog);
		setCanceledOnTouchOutside(true);
		
		windowDeploy();
		
		LinearLayout orderInfoLayout = (LinearLayout)this.findViewById(Res$id.layout_order_info);
		TextView orderIdText = (TextView)this.findViewById(Res$id.txt_recharge_order_id);
		TextView failReasonText = (TextView)this.findViewById(Res$id.txt_fail_reason);
		Button determineButton = (Button)this.findViewById(Res$id.btn_determine);
		
		// A null or empty order id hides the whole order row instead of showing a blank id. Any
		// other value is shown as given.
		if(rechargeOrderId == null || rechargeOrderId.length() == 0){
			orderInfoLayout.setVisibility(View.GONE);
		}else{
			orderInfoLayout.setVisibility(View.VISIBLE);
			orderIdText.setText(rechargeOrderId);
		}
		// The error message is shown exactly as passed to the constructor.
		failReasonText.setText(errorMsg);
		
		determineButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
	}

	/**
	 * TYPE_PHONE asks Android for a system-level window, which it grants only to apps that hold
	 * the system alert window permission. The width is the full display width and the height is
	 * left unchanged.
	 */
	public void windowDeploy() {

		window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.type = WindowManager.LayoutParams.TYPE_PHONE;

		// 对齐方式
		lp.gravity = Gravity.BOTTOM;

		// 屏幕宽度（像素）
		lp.width = window.getWindowManager().getDefaultDisplay().getWidth();

		window.setAttributes(lp);
	}
}
