/*
 * Caches a shop row's views and the kind its layout was inflated for, which is checked before
 * reuse.
 */
package com.evteza.GoldenFlower.lobby;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ShopItemHolder {
    Button buyButton;
    TextView badgeText;
    ImageView iconView;
    int kind;
}
