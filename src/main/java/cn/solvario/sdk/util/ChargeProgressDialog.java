/*
 * A modal progress dialog with a spinner and a message chosen by type, which the back key and
 * outside touches can't close. show() starts a DialogTimeoutTask thread that may cancel it later,
 * and any cancel runs DialogCancelListener, which reads type at that moment to pick a failure
 * notice. type is package-visible so SmsHelper can change it while the dialog is showing.
 */
package cn.solvario.sdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ChargeProgressDialog extends Dialog {
	protected boolean cancelled = false;
	int type = 0;
	Activity activity;
	/**
	 * Self-reference that DialogTimeoutTask and DialogCancelTask check and cancel.
	 */
	ChargeProgressDialog dialog;
	private DialogInterface.OnCancelListener cancelListener = new DialogCancelListener(this);
	private TextView messageView;

    ChargeProgressDialog(Activity activity, String msg, int type)
    {
        super(activity);
        this.activity = activity;
        this.type = type;
        dialog = this;
        cancelled = false;
        // A transparent window background leaves only the nine-patch layout background visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Window features must be requested before setContentView, which comes at the end of the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        Drawable background = BitmapLoader.loadNinePatch(activity, "chargebackgrd.9.png");
        layout.setBackgroundDrawable(background);
        int padding = DensityUtil.dpToPx(activity,20);
        layout.setPadding(padding, padding, padding, padding);
        ProgressBar bar = new ProgressBar(activity);
        bar.setInterpolator(activity, android.R.anim.linear_interpolator);
        layout.addView(bar);
        messageView = new TextView(activity);

        messageView.setTextColor(0xFF2A2A2A);
        messageView.setTextSize(16.0f);
        // Types 2 and 5 show a charging message, 3 an unbinding message, 4 an empty one, and any
        // other type shows msg.
        if(type == 2  || type == 5)
            messageView.setText("正在为您充值，请稍候...");
        else if(type == 4)
            messageView.setText("");
        else if(type == 3){
        	messageView.setText("正在为您解绑，请稍候...");
        } else{
        	messageView.setText(msg);
        }
        // -2 is WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        padding = DensityUtil.dpToPx(activity,15);
        params.leftMargin = padding;
        layout.addView(messageView, params);
        // Type 4 also drops the background, so only the spinner shows over the transparent window.
        if(type == 4){
        	layout.setBackgroundDrawable(null);
        }
        setContentView(layout);
        setOnCancelListener(cancelListener);
        setCanceledOnTouchOutside(false);
    }

    @Override
	public void onBackPressed() {
    	// Swallowing the back key leaves cancel() from the timeout path or other code as the way
    	// to close it.
    	return;
    }

    @Override
    public void show() {
        super.show();

        // Each show() call starts a new thread, so showing the same dialog twice starts two
        // timeouts.
        Thread t = new Thread(new DialogTimeoutTask(this));
        t.start();
    }

}
