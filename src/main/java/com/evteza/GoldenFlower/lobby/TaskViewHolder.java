/*
 * Caches a task row's text views, icon and state button in the row's tag, so getView skips
 * findViewById on reuse.
 */
package com.evteza.GoldenFlower.lobby;

import android.widget.ImageView;
import android.widget.TextView;

final class TaskViewHolder {
    TextView titleView;
    ImageView iconView;
    TextView amountView;
    TextView descView;
    ImageView stateButton;
}
