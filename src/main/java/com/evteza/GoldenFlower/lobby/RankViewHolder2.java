/*
 * Caches a rank row's child views and the entry kind that decides row reuse.
 */
package com.evteza.GoldenFlower.lobby;

import android.widget.ImageView;
import android.widget.TextView;

final class RankViewHolder2 {
	ImageView headView;
	ImageView awardView;
	TextView numView;
	TextView nameView;
	TextView scoreView;
	TextView awardsView;
	int rankId;
	int position;
}
