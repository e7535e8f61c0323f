package com.fenberix.live.sdk.interfaces.logic.model;

/** Live service payload, read from the service's JSON by Gson. */
public class RechargeResultRespond {

	private int msgType;
	private RechargeResultMsg rechargeResult;

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public RechargeResultMsg getRechargeResult() {
		return rechargeResult;
	}

	public void setRechargeResult(RechargeResultMsg rechargeResult) {
		this.rechargeResult = rechargeResult;
	}
}
