/*
 * View holder with an icon and a label, linked to the ExchangeDialog passed to its constructor.
 */
package com.evteza.GoldenFlower.lobby;

import android.widget.ImageView;
import android.widget.TextView;

final class DialogItemHolder {
    final ExchangeDialog owner;
    ImageView icon;
    TextView label;

    DialogItemHolder(ExchangeDialog dialog) {
        this.owner = dialog;
    }
}
