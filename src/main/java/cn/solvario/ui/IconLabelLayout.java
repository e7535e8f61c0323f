/*
 * Lays out a horizontal, vertically centred row of the download icon followed by a centred white
 * 20sp label. The constructor keeps no references of its own. It stores the icon, the label and
 * the label's layout params in fields of the given GameDetailView, so that view can change them
 * later.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.BitmapLoader;

// 图标+标签
class IconLabelLayout extends LinearLayout {
	final GameDetailView panel;

	public IconLabelLayout(GameDetailView detailView, Context context) {
		super(context);
		panel = detailView;

		detailView.badgeImage = new ImageView(context);
		detailView.badgeImage
						.setBackgroundDrawable(BitmapLoader.loadDrawable(
										detailView.context,
										"solvario_res/download_icon.png"));
		detailView.statusText = new TextView(context);
		detailView.statusText.setGravity(Gravity.CENTER);
		detailView.statusText.setTextSize(20);
		detailView.statusText.setTextColor(Color.WHITE);

		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		detailView.buttonParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(detailView.badgeImage);
		addView(detailView.statusText, detailView.buttonParams);
	}
}
