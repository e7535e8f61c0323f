/*
 * Lays out a vertical container with top and bottom padding and a background from
 * SolvaRioSdkUtils, holding one horizontal row. The row has a single-line title text followed by a
 * clear icon. The title's weight of 1 lets it take the row's leftover width, which pushes the icon
 * to the right edge. Both text views are public, so callers can fill in text and attach listeners.
 */
package cn.solvario.sdk.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

class InputFieldView extends LinearLayout{
	
	public TextView  titleText;
	
	public TextView  clearIcon;
	
	public InputFieldView(Context context) {
		super(context);
		this.setGravity(Gravity.CENTER_VERTICAL);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setPadding(0, DensityUtil.dpToPx(context, 5), 0, DensityUtil.dpToPx(context, 5));
		Drawable roundBg   = SolvaRioSdkUtils.createColorStateDrawable(context,-5395027,-592138);
		this.setBackgroundDrawable(roundBg);
		LinearLayout rideLength = new LinearLayout(context);
		this.addView(rideLength,LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleText = new TextView(context);
		LinearLayout.LayoutParams userNameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleText.setSingleLine(true);
		// Horizontal scrolling keeps long text on one line instead of wrapping it.
		titleText.setHorizontallyScrolling(true);
		userNameParams.weight = 1;
		userNameParams.leftMargin = DensityUtil.dpToPx(context, 34);
		titleText.setTextSize(18);
	   titleText.setTextColor(-9605779);
		rideLength.addView(titleText, userNameParams);
		clearIcon = new TextView(context);
		clearIcon.setPadding(DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, 5));
		
		LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		deleteParams.rightMargin = DensityUtil.dpToPx(context, 5);
		// The image is a background on a TextView, so the padding set above decides how large the
		// icon and its tap area are.
		clearIcon.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/login_delete.png"));
		rideLength.addView(clearIcon, deleteParams);
	}

}
