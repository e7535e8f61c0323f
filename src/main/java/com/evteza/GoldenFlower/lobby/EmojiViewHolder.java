/*
 * Caches a recycled emoji cell's image view so getView avoids repeated findViewById calls.
 */
package com.evteza.GoldenFlower.lobby;

import android.widget.ImageView;

final class EmojiViewHolder {
    
    EmojiViewHolder(EmojiAdapter adapter) {
        this.adapter = adapter;
    }
    
    public ImageView faceView;
    final EmojiAdapter adapter;
}
