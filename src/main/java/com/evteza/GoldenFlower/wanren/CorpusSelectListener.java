/*
 * Callback through which a chosen EmojiItem is handed to a listener.
 */
package com.evteza.GoldenFlower.wanren;

public interface CorpusSelectListener {
    void onCorpusSelected(EmojiItem corpus);
}
