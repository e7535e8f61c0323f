/*
 * Decodes the game-start payload: three single bytes for status, round number and banker id, then
 * three arrays of four ints each for hand gold, bet gold and chip values. The private setters
 * unbox each Integer array into a primitive array sized from what the parser returned.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;

import java.util.Arrays;

public final class GameStartInfo{
	/** 游戏状态 */
	private byte gameStatus;
	/** 游戏局数 */
	private byte curBureauNum;
	/** 庄家id */
	private byte zjId;
	/** 用户手上的游戏币 */
	private int[] userHandGold;
	/** 用户下注的游戏币 */
	private int[] userXZGold;
	/** 筹码下注 */
	private int[] chips;
	
	public GameStartInfo(BytesParser parser){
		this.gameStatus = parser.readByte();
		this.curBureauNum = parser.readByte();
		this.zjId = parser.readByte();
		
		// The three arrays must be read in this order, because each readIntArray call continues
		// where the previous read stopped.
		this.setUserHandGold(parser.readIntArray(4));
		this.setUserXZGold(parser.readIntArray(4));
		this.setChips(parser.readIntArray(4));
	}
	
	private void setChips(Integer[] _chips){
		// The array is sized to the input length rather than to a fixed 4, so whatever count the
		// parser returns is copied whole.
		this.chips = new int[_chips.length];
		
		for (int i=0; i<_chips.length; i++){
			this.chips[i] = _chips[i];
		}
	}

	private void setUserHandGold(Integer[] _userHandGold){
		userHandGold = new int[_userHandGold.length];
		
		for (int i=0; i<_userHandGold.length; i++){
			userHandGold[i] = _userHandGold[i];
		}
	}

	private void setUserXZGold(Integer[] _userXzGold){
		this.userXZGold = new int[_userXzGold.length];
		
		for (int i=0; i<_userXzGold.length; i++){
			this.userXZGold[i] = _userXzGold[i];
		}
	}

	public final byte getZjId(){
		return zjId;
	}
	
	public final int[] getChips(){
		return chips;
	}
	
	public final String toString(){
		return "ApGameStart [gameStatus=" + gameStatus + ", curBureauNum="
				+ curBureauNum + ", zjId=" + zjId + ", userHandGold="
				+ Arrays.toString(userHandGold) + ", userXZGold="
				+ Arrays.toString(userXZGold) + ", chipsArray="
				+ Arrays.toString(chips) + "]";
	}
}
