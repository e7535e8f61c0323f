/*
 * Shows a modal message box on an Activity with one confirm button; pressing it cancels the dialog
 * and finishes that Activity through DismissClickListener, and the back key is ignored. The whole
 * layout is built in the constructor: a padded vertical panel with a nine-patch background holding
 * the message text and an orange bordered button.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

class ConfirmDialog extends Dialog{
	/**
	 * Public so DismissClickListener can finish it once the button is pressed; a null value only
	 * skips that step.
	 */
	public Activity activity; 
	private LinearLayout contentLayout;
	private Drawable backgroundDrawable;
	private StateListDrawable buttonDrawable;

	ConfirmDialog(Activity activity, String content) {
		super(activity);
		this.activity=activity;
		// A transparent window background lets the nine-patch panel's own edges form the visible
		// dialog shape.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Must come before the setContentView call at the end of the constructor, because Android
		// rejects window features requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		contentLayout = new LinearLayout(activity);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.CENTER);

		// Both drawable fields start null in a new dialog, so each dialog loads its own background
		// and builds its own button drawable here.
		if (backgroundDrawable == null) {
			backgroundDrawable = BitmapLoader.loadNinePatch(activity, "chargebackgrd.9.png");
		}
		contentLayout.setBackgroundDrawable(backgroundDrawable);
		int padding = DensityUtil.dipToPx(activity, 10);
		contentLayout.setPadding(padding, padding, padding, padding);

		TextView textView = new TextView(activity);
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(16);
		textView.setText(content);
		LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textParam.topMargin = DensityUtil.dipToPx(activity, 5);
		textParam.rightMargin = DensityUtil.dipToPx(activity, 15);
		textParam.leftMargin = DensityUtil.dipToPx(activity, 15);
		textParam.topMargin = DensityUtil.dipToPx(activity, 5);

		contentLayout.addView(textView, textParam);
		
			
		
        final Button btn=new Button(activity);
        
        if(buttonDrawable==null){
	        buttonDrawable= SolvaRioSdkUtils.createBorderedStateDrawable(activity,
					0xffFF7E00, 0xffE27000,7);        	
        }
        btn.setBackgroundDrawable(buttonDrawable);
		LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		btn.setText("确  定");
		btn.setTextColor(Color.WHITE);
		btn.setTextSize(18);
		btnParam.gravity=Gravity.CENTER;
		btnParam.topMargin = DensityUtil.dipToPx(activity, 13);
		btnParam.bottomMargin = DensityUtil.dipToPx(activity, 10);
		btn.setPadding(DensityUtil.dipToPx(activity, 20), DensityUtil.dipToPx(activity, 5), DensityUtil.dipToPx(activity, 20), DensityUtil.dipToPx(activity, 5));
        contentLayout.addView(btn, btnParam);
        // The listener keeps a reference to this dialog, so the button both closes it and ends the
        // owning Activity.
        btn.setOnClickListener(new DismissClickListener(this));
        
		setContentView(contentLayout);
	}
	@Override
	public void onBackPressed() {
		//在确认窗体页面屏蔽返回键
	}
	
}
