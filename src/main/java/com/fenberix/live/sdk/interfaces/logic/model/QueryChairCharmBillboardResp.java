package com.fenberix.live.sdk.interfaces.logic.model;

import java.util.List;

/** Live service payload, read from the service's JSON by Gson. */
public class QueryChairCharmBillboardResp {

	private String result;
	private String msg;
	private List<UserWealthBillboard> billboards;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<UserWealthBillboard> getBillboards() {
		return billboards;
	}

	public void setBillboards(List<UserWealthBillboard> billboards) {
		this.billboards = billboards;
	}
}
