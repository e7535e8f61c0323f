/*
 * Caches one list row's child views plus the player bound to it, kept as the row's tag.
 */
package com.evteza.GoldenFlower.wanren;

import android.widget.ImageView;
import android.widget.TextView;

final class PlayerViewHolder {
	ImageView avatarView;
	TextView nameView;
	ImageView goldIconView;
	TextView goldView;
	ImageView joinButton;
	PlayerInfo2 info;
}
