/*
 * Holds the reply to a wager query. parse reads the code, maximum wager, level, tip, free-mode
 * flag, tips and alert on every code, and reads "emsg" only on a non-zero code.
 */
package com.evteza.d.b;

import com.evteza.d.BaseResponse;

import org.json.JSONObject;

/**
 * 查询下注金额回复
 * 
 * 
 */
public final class WagerInfoResponse extends BaseResponse {

	/** 返回代码 */
	private int code;

	/** 最大下注金额 */
	private int maxWager;

	/** 钻石等级 */
	private int level;

	/** 提示 */
	private String gradeTip;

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
		try {
			code = aJson.getInt("succ");
			maxWager = aJson.getInt("maxWager");
			level = aJson.getInt("level");
			gradeTip = aJson.getString("gradeTip");
			// org.json getBoolean also accepts the strings "true" and "false" as well as real
			// booleans.
			freeMode = aJson.getBoolean("free-mode");
			tips = aJson.getString("tips");
			alert = aJson.getString("alert");
			// emsg is read last, so a failure reply must carry all the keys above. The first
			// missing one throws and leaves errorMessage unset.
			if (code != 0) {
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

	public final int getMaxWager() {
		return maxWager;
	}

	public final int getLevel() {
		return level;
	}

	public final String getGradeTip() {
		return gradeTip;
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
