/*
 * Shows a titleless dialog over a transparent window that holds a spinning progress bar and a text
 * label in one horizontal row. The label starts empty, and setMessage sets its text at any point
 * after construction.
 */
package cn.solvario.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class LoadingDialog3 extends Dialog {

	private TextView messageView;
	private LinearLayout layout;

	public LoadingDialog3(Context context) {
		super(context);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Android requires window features to be requested before setContentView at the end of the
		// constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		layout = new LinearLayout(context);

		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(lp1);
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.HORIZONTAL);

		ProgressBar loadingBar = new ProgressBar(context);
		// A linear interpolator keeps the spinner turning at a steady speed.
		loadingBar.setInterpolator(context,
				android.R.anim.linear_interpolator);
		layout.addView(loadingBar, lp1);

		messageView = new TextView(context);
		messageView.setTextColor(Color.BLACK);

		// This margin is set after the progress bar was added and is a raw 10 pixels, since it is
		// not passed through dp2px like the other dialogs' margins.
		lp1.rightMargin = 10;
		layout.addView(messageView, lp1);
		setContentView(layout);
	}

	/**
	 * Needs no call order beyond construction, because messageView is created in the constructor.
	 */
	void setMessage(CharSequence message) {
		messageView.setText(message);
	}
}
