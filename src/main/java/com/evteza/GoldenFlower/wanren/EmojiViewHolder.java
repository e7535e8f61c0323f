/*
 * Per-row cache of the icon ImageView so recycled rows skip findViewById.
 */
package com.evteza.GoldenFlower.wanren;

import android.widget.ImageView;

final class EmojiViewHolder {

    public ImageView icon;
    final EmojiAdapter adapter;

    EmojiViewHolder(EmojiAdapter adapter) {
        this.adapter = adapter;
    }
}
