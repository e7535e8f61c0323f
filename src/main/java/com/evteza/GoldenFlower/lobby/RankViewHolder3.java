/*
 * Cached row views for RankListAdapter3, stored as each row's tag; type records the board id the
 * row was inflated for.
 */
package com.evteza.GoldenFlower.lobby;

import android.widget.ImageView;
import android.widget.TextView;

final class RankViewHolder3 {
    int type;
    int position;
    TextView primaryText;
    TextView rankText;
    TextView nameText;
    TextView secondaryText;
    ImageView titleIcon;
    ImageView awardIcon;

}
