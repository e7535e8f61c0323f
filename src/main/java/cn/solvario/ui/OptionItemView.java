/*
 * Builds one option row for a BaseTitleView screen. A nine-patch background wraps a horizontal
 * strip holding an icon and a text label. The label is created with the owner's activity rather
 * than the context argument, so the owner's init must have run first. Callers set the row's text
 * through the public label field.
 */
package cn.solvario.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;

class OptionItemView extends LinearLayout {
	final BaseTitleView owner;

	public OptionItemView(BaseTitleView parent, Context context) {
		super(context);
		this.owner = parent;
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
		setBackgroundDrawable(BitmapLoader.loadNinePatch(context,
				"chargebackgrd.9.png"));

		LayoutParams buttonParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		LinearLayout buttonLayout = new LinearLayout(context);
		buttonLayout.setGravity(Gravity.CENTER_VERTICAL);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setPadding(0, DensityUtil.dpToPx(context, 8), 0,
				DensityUtil.dpToPx(context, 8));
		// The inner strip fills the row and adds 8 dp of padding above and below; the icon then
		// sits 10 dp in from the left.
		addView(buttonLayout, buttonParams);

		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER);
		image.setBackgroundDrawable(BitmapLoader.loadDrawable(context,
				"solvario_res/select.png"));
		LayoutParams imageParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageParams.leftMargin = DensityUtil.dpToPx(context, 10);
		buttonLayout.addView(image, imageParams);

		label = new TextView(parent.activity);
		label.setTextSize(18);
		label.setTextColor(0xFF414141);
		label.setGravity(Gravity.CENTER);
		label.setPadding(DensityUtil.dpToPx(context, 5), 0,
				DensityUtil.dpToPx(context, 5), 0);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buttonLayout.addView(label, layoutParams);
	}

	/**
	 * Assigned in the constructor, so every constructed row has a non-null label; it starts
	 * without text until a caller sets it.
	 */
	public TextView label;
}
