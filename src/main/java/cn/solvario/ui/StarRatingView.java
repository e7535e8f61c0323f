/*
 * Shows a rating as a row of exactly five star images, rebuilt on each setRating call; a new view
 * starts at a rating of 3.
 */
package cn.solvario.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.solvario.sdk.util.BitmapLoader;

/**
 * 星级显示控件
 */
public class StarRatingView extends LinearLayout {
	private Context context;

	public StarRatingView(Context context) {
		super(context);
		this.context = context;
		resetRating();
	}

	public void resetRating() {
		setRating(3);
	}

	public void setRating(int star) {
		removeAllViews();

		if (star < 0 || star > 10) {
			star = 0;
		}

		// The rating counts half steps from 0 to 10, and out-of-range values become 0. For
		// example, star 7 gives three xing.png, one xing2.png and one xing1.png, always five
		// images in total.
		int count1 = star / 2;
		int count2 = star % 2;
		int count3 = 5 - count1 - count2;
		for (int i = 0; i < count1; i++) {
			ImageView iv = new ImageView(context);
			iv.setImageDrawable(BitmapLoader.loadDrawable(context,
					"solvario_res/xing.png"));
			addView(iv);
		}
		for (int i = 0; i < count2; i++) {
			ImageView iv = new ImageView(context);
			iv.setImageDrawable(BitmapLoader.loadDrawable(context,
					"solvario_res/xing2.png"));
			addView(iv);
		}
		for (int i = 0; i < count3; i++) {
			ImageView iv = new ImageView(context);
			iv.setImageDrawable(BitmapLoader.loadDrawable(context,
					"solvario_res/xing1.png"));
			addView(iv);
		}
	}
}
