/*
 * Caches a room row's title, subtitle, info text and icon views.
 */
package com.evteza.GoldenFlower.lobby;

import android.widget.ImageView;
import android.widget.TextView;

final class RoomItemViewHolder
{
  TextView titleView;
  TextView subtitleView;
  TextView infoView;
  ImageView iconView;
}
