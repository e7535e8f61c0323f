/*
 * Holds the server's answer to a bet. parse reads the "succ" code first. When it is 0 it reads the
 * gold balance, winnings, free-mode flag, tips and alert; any other code reads only "emsg". Keys
 * are read in that order, so the first missing or mistyped key ends parsing and leaves the later
 * fields at their defaults.
 */
package com.evteza.d.b;

import com.evteza.d.BaseResponse;

import org.json.JSONObject;

/**
 * 下注回复
 * 
 */
public final class BetResponse extends BaseResponse {

	/** 返回代码 */
	private int code;

	/** 剩余金币 */
	private int gold;

	/** 赢得金币 */
	private int winGold;

	/** 错误信息 */
	private String errorMessage;

	/** 免费模式 */
	private boolean freeMode;

	/** 提示 */
	private String tips;

	/** 警告 */
	private String alert;

	@Override
	public final void setCode(int aCode) {
		code = aCode;
	}

	@Override
	public final void parse(JSONObject aJson) {
		super.parse(aJson);
		// Each getInt, getBoolean and getString here throws on a missing key. The catch only
		// prints the trace, so parse returns normally with whatever was set before the throw.
		try {
			code = aJson.getInt("succ");
			if (code == 0) {
				gold = aJson.getInt("gold");
				winGold = aJson.getInt("wingold");
				freeMode = aJson.getBoolean("free-mode");
				tips = aJson.getString("tips");
				alert = aJson.getString("alert");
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

	public final int getGold() {
		return gold;
	}

	public final int getWinGold() {
		return winGold;
	}

	public final boolean isFreeMode() {
		return freeMode;
	}

	public final String getTips() {
		return tips;
	}

	public final String getAlert() {
		return alert;
	}
}
