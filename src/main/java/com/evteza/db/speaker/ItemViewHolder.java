package com.evteza.db.speaker;

import android.widget.TextView;

/**
 * The views of one speaker history row, kept in the row's tag.
 */
final class ItemViewHolder {
	TextView textView;
}
