/*
 * Caches the views of one award row so recycled rows skip repeated lookups.
 */
package com.evteza.GoldenFlower.lobby;

import android.widget.ImageView;
import android.widget.TextView;

final class AwardViewHolder {
	int position;
	ImageView titleImage;
	TextView numText;
	ImageView awardIcon;
	TextView detailText;
	TextView scoreText;
}
