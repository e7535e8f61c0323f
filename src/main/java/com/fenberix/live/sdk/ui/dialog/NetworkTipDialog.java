/*
 * Shows a confirm/cancel dialog in a window at the left edge, centred vertically and narrower than
 * the screen. onCreate inflates the layout, sizes the window, then wires the two buttons. Confirm
 * dismisses the dialog and passes the click to the listener given at construction, while cancel
 * only dismisses.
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

import com.fenberix.live.sdk.lib.Res$id;
import com.fenberix.live.sdk.lib.Res$layout;
import com.fenberix.live.sdk.lib.Res$style;
import com.fenberix.live.sdk.ui.listener.OnClickDialogListener;

public class NetworkTipDialog extends Dialog {
	private final String TAG = NetworkTipDialog.class.getSimpleName();
	private double scale = 2.1052631578947367;
	private Window window = null;
	
    private Button live_sdk_btn_ok;
    private Button live_sdk_btn_cancel;
    OnClickDialogListener listener;
	/**
	 * listener must be non-null, because the confirm button calls it without a check.
	 */
	public NetworkTipDialog(Context context,OnClickDialogListener listener) {
		super(context, Res$style.live_dialog);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Res$layout.live_sdk_network_tip_dialog);
		windowDeploy();
		initView();
	}
	
	private void initView(){
		live_sdk_btn_ok = (Button) findViewById(Res$id.live_sdk_btn_ok);
		live_sdk_btn_cancel = (Button) findViewById(Res$id.live_sdk_btn_cancel);
		live_sdk_btn_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the listener runs, and the listener receives the
				// confirm button as v.
				dismiss();
				listener.onClick(v);
			}
		});
		
		live_sdk_btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	/**
	 * Width is the display width divided by scale, so a 1080-pixel-wide display gives 1080 /
	 * 2.1052631578947367 = 513 pixels. Height is not changed here.
	 */
	public void windowDeploy() {
		window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();

		// 对齐方式
		lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

		// 屏幕宽度（像素）
		lp.width = (int) (window.getWindowManager().getDefaultDisplay()
				.getWidth() / scale);

		window.setAttributes(lp);
	}
}
