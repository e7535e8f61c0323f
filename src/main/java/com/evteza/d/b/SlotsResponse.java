/*
 * Holds the reply to a slot request. On a "succ" code of 0, parse fills a three-card array, then
 * the lucky card, hand type, gold balance and slot id; other codes read only "emsg".
 * SlotsChangeRequest and SlotsEndRequest send the slot id under the same "slid" key.
 */
package com.evteza.d.b;

import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.d.BaseResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求老虎机回复
 * 
 * 
 */
public final class SlotsResponse extends BaseResponse {

	/** 返回代码 */
	private int code;

	/** 牌 */
	private byte[] pokers;

	/** 幸运牌 */
	private int luckPoker;

	/** 牌型 */
	private int pokerType;

	/** 剩余金币 */
	private int gold;

	/** 老虎机id */
	private String slid;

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
				JSONArray lArray = aJson.getJSONArray("pokers");
				// Once this branch runs the array is always three bytes. If the server sends
				// another length the loop is skipped and all three stay 0. A bad element is only
				// logged, and parsing goes on to the fields below.
				pokers = new byte[3];
				try {
					if (lArray.length() == 3) {
						for (int i = 0; i < 3; i++) {
							pokers[i] = (byte) lArray.getInt(i);
						}
					}
				} catch (Exception e) {
					Logger2.info("Slot", "-- 解析扑克数据错误");
				}

				luckPoker = aJson.getInt("luckPoker");
				pokerType = aJson.getInt("pokerType");
				gold = aJson.getInt("gold");
				slid = aJson.getString("slid");
			} else {
				errorMessage = aJson.getString("emsg");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only valid after a success reply reached the array allocation; before that pokers is null.
	 * aIndex must be 0 to 2, or the array access throws.
	 */
	public final byte getPoker(int aIndex) {
		return pokers[aIndex];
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

	public final int getLuckPoker() {
		return luckPoker;
	}

	public final int getPokerType() {
		return pokerType;
	}

	public final int getGold() {
		return gold;
	}

	public final String getSlid() {
		return slid;
	}

}
