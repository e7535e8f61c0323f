/*
 * Per-row cache stored as a room list row's tag, holding its two text views and the room it shows.
 */
package com.evteza.GoldenFlower.wanren;

import android.widget.TextView;

final class ViewHolder {
    RoomStats item;
    TextView countView;
    TextView nameView;
}
