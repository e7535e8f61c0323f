/*
 * Row cache: the four child views of one row and the item last bound to it.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.widget.ImageView;
import android.widget.TextView;

final class PlayerViewHolder {
    ImageView headView;
    TextView nameView;
    ImageView coinView;
    TextView amountView;
    PlayerListItem item;
}
