package com.fenberix.live.sdk.gift.protocol;

import java.util.List;

/** Live service payload, read from the service's JSON by Gson. */
public class GetGiftInfoResp {

	private Integer result;
	private String msg;
	private List<GiftInfo> giftInfoList;

	public Integer getResult() {
		return result;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<GiftInfo> getGiftInfoList() {
		return giftInfoList;
	}

	public void setGiftInfoList(List<GiftInfo> giftInfoList) {
		this.giftInfoList = giftInfoList;
	}
}
