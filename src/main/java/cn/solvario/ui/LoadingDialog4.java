/*
 * Builds a title-less dialog with a transparent window whose only content is a progress bar at
 * wrap-content size.
 */
package cn.solvario.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class LoadingDialog4 extends Dialog {
	public LoadingDialog4(Context context) {
		super(context);
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(0));
		// Must come before setContentView, or Dialog throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.addView(new ProgressBar(context), -2, -2);
		setContentView(layout);
	}
}
