/*
 * Builds a title-less, cancelable dialog with a heading above a copy button, both set to one
 * shared width. The width scales with the shorter side of the display, so it stays the same when
 * the screen rotates. No click listener is set here; the long-press listeners assign one each time
 * they show the dialog.
 */
package cn.solvario.sdk.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.Logger;

/**
 * Dialog with a title and a button for copying a long-pressed chat message.
 */
class CopyDialog extends Dialog {

	final ChatAdapter adapter;
	
	TextView titleView;

	Button copyButton;
	
	public CopyDialog(ChatAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
		// Color 0 is fully transparent, so only the heading and button are drawn.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Android requires requestWindowFeature to run before setContentView, which comes last in
		// this constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		setCancelable(true);
		setCanceledOnTouchOutside(true);

	
		// Scale is the shorter display side, and width is 400 * scale / 480 in integer math,
		// multiplied first so no fraction is lost. For example, on a 1080 x 1920 display scale is
		// 1080 and width is 900.
		int scale = 0;

		if (dm.widthPixels > dm.heightPixels) {
			scale = dm.heightPixels;
		} else {
			scale = dm.widthPixels;
		}
			Logger.d("scale--->" + scale);
		Logger.d("300 * (scale / 480)--->" + (300 * scale / 480));
		int width = 400 * scale / 480;

		Logger.d("width------->" + width);
		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setGravity(Gravity.CENTER);

		titleView = new TextView(context);
		
		titleView.setTextSize(20);
		titleView.setBackgroundColor(-16611634);

		titleView.setText("在线客服");
		titleView.setTextColor(-1);
		titleView.setPadding(DensityUtil.dpToPx(context, 5),DensityUtil.dpToPx(context, 5),DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5));
		titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		container.addView(titleView,titleParams);



		Logger.d("with---- >" + width);

		copyButton = new Button(context);
		copyButton.setBackgroundColor(-3873804);

		copyButton.setText("复制消息");
		copyButton.setTextSize(18);
		copyButton.setTextColor(-16743993);
		copyButton.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams copyParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		container.addView(copyButton,copyParams);
		setContentView(container);
	}

}
