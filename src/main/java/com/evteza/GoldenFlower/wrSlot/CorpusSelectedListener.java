/*
 * Callback interface that receives the EmojiItem a user has chosen.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.wanren.EmojiItem;

public abstract interface CorpusSelectedListener
{
	// 选择语料

	public abstract void onCorpusSelected(EmojiItem item);
}
