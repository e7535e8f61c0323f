/*
 * Caches one rank row's views; viewType records which layout was inflated.
 */
package com.evteza.GoldenFlower.lobby;

import android.widget.ImageView;
import android.widget.TextView;

final class RankViewHolder {
	int viewType;
	int position;
	ImageView titleImage;
	ImageView awardImage;
	ImageView ubsImage;
	TextView text1, text2, text3, text4;
}
