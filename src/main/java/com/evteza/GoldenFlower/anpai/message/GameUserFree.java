/*
 * Decodes the free-round payload, which is a single int holding this round's multiplier, exposed
 * through getGameBeilu.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;

public final class GameUserFree{
	/** 游戏本次的倍率 */
	private int gameBeilu;
	
	public GameUserFree(BytesParser _parser){
		this.gameBeilu = _parser.readInt();
	}
	
	public final int getGameBeilu() {
		return gameBeilu;
	}

	@Override
	public final String toString(){
		return "ApGameUserFree [gameBeilu=" + gameBeilu + "]";
	}
}
