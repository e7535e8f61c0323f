/*
 * Caches a chat row's text and head views with the layout type, 0 or 1, they were inflated for.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.widget.ImageView;
import android.widget.TextView;

final class WrSlotChatViewHolder {
	TextView content;
	ImageView head;
	int type;

	WrSlotChatViewHolder() {}
}
