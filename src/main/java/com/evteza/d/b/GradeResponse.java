/*
 * Holds the reply to a limit query. When "succ" is 0, parse reads the maximum wager, tip text,
 * level and gem count in that order, then reads "emsg" on every code.
 */
package com.evteza.d.b;

import com.evteza.d.BaseResponse;

import org.json.JSONObject;

/**
 * 查询输赢额度回复
 * 
 */
public final class GradeResponse extends BaseResponse {

	/** 返回代码 */
	private int code;

	/** 最大输赢 */
	private int maxWager;

	/** 提示 */
	private String gradeTip;

	/** 等级 */
	private int level;

	/** 当前玩家拥有的钻石颗数 */
	private int gem;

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
				maxWager = aJson.getInt("maxWager");
				gradeTip = aJson.getString("gradeTip");
				level = aJson.getInt("level");
				gem = aJson.getInt("gem");
			}

			// This read sits outside the success branch, so a success reply must also carry
			// "emsg". If it does not, the success fields above are already set and only
			// errorMessage stays unset.
			errorMessage = aJson.getString("emsg");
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

	public final String getGradeTip() {
		return gradeTip;
	}

	public final int getLevel() {
		return level;
	}

	public final int getGem() {
		return gem;
	}
}
