/*
 * Callback interface invoked with the EmojiItem a user selects.
 */
package com.evteza.GoldenFlower.lobby;

public interface CorpusSelectListener {
    public void onCorpusSelected(EmojiItem emojiItem);
}
