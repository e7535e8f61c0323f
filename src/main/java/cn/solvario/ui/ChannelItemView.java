/*
 * Builds one horizontal row for the channel list: an icon ImageView followed by a text label, on a
 * state drawable made from two nine-patch assets. ChannelAdapter fills icon and label after
 * construction, so both fields must exist once the constructor returns.
 */
package cn.solvario.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

class ChannelItemView extends LinearLayout
{
  	/**
  	 * Owning view; its hostActivity is the context for the children and for the dp conversions.
  	 */
  	final PayChannelView dialog;
	ImageView icon;
	TextView label;

	public ChannelItemView(PayChannelView dialog, Context ctx)
	{
		super(ctx);
		this.dialog = dialog;
		// The children are created here, so icon and label are non-null as soon as construction
		// ends.
		buildLayout(ctx);
	}

	public void buildLayout(Context ctx)
	{
                setOrientation(LinearLayout.HORIZONTAL);
                // State drawable built by SolvaRioSdkUtils from the two nine-patch assets, so the
                // row's look can follow its view state.
                this.setBackgroundDrawable(SolvaRioSdkUtils.createResourceStateDrawable(dialog.hostActivity, "chargebackgrdpre.9.png", "chargebackgrd.9.png"));
                // Paddings are given in dp and converted to pixels: 5 left, 8 top, 2 right, 8
                // bottom.
                this.setPadding(DensityUtil.dip2px(dialog.hostActivity, 5), DensityUtil.dip2px(dialog.hostActivity, 8), DensityUtil.dip2px(dialog.hostActivity, 2), DensityUtil.dip2px(dialog.hostActivity, 8));
		icon = new ImageView(dialog.hostActivity);
                android.widget.LinearLayout.LayoutParams iconParam = new android.widget.LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
                iconParam.gravity = Gravity.CENTER_VERTICAL;
                iconParam.leftMargin = DensityUtil.dip2px(ctx, 3);
                addView(icon, iconParam);
		
		label = new TextView(dialog.hostActivity);
                label.setTextSize(18);
		label.setGravity(Gravity.CENTER);
                // Opaque colour in ARGB form; the top byte 0xff means fully opaque.
                label.setTextColor(0xff4c4c4c);//颜色
		android.widget.LinearLayout.LayoutParams labelParam = 
			new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
			);
                labelParam.leftMargin = DensityUtil.dip2px(dialog.hostActivity, 5);
                addView(label, labelParam);
	}

}
