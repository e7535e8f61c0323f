/*
 * Holds the server's answer to a card swap. On a "succ" code of 0, parse reads the card position,
 * the new card, the resulting hand type and the gold balance; any other code reads only "emsg". A
 * key that fails to read stops parsing after the trace is printed.
 */
package com.evteza.d.b;

import com.evteza.d.BaseResponse;

import org.json.JSONObject;

/**
 * 换牌回复
 * 
 * 
 */
public final class DrawPokerResponse extends BaseResponse {

	/** 返回代码 */
	private int code;

	/** 索引 */
	private int index;

	/** 新牌 */
	private byte newPoker;

	/** 牌型 */
	private int pokerType;

	/** 剩余金币 */
	private int gold;

	/** 错误信息 */
	private String errorMessage;

	@Override
	public final void setCode(int aCode) {
		code = aCode;
	}

	@Override
	public final void parse(JSONObject aJson) {
		super.parse(aJson);
		try {
			code = aJson.getInt("succ");
			if (code == 0) {
				index = aJson.getInt("index");
				// The card arrives as an int and is narrowed to a byte, so values above 127 wrap;
				// for example, 300 becomes 44.
				newPoker = (byte) aJson.getInt("newPoker");
				pokerType = aJson.getInt("pokerType");
				gold = aJson.getInt("gold");
			} else {
				errorMessage = aJson.getString("emsg");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final int getCode() {
		return code;
	}

	@Override
	public final void setErrorMessage(String aErrorMessage) {
		this.errorMessage = aErrorMessage;
	}

	@Override
	public final String getErrorMessage() {
		return errorMessage;
	}

	public final int getIndex() {
		return index;
	}

	public final byte getNewPoker() {
		return newPoker;
	}

	public final int getPokerType() {
		return pokerType;
	}

	public final int getGold() {
		return gold;
	}

}
