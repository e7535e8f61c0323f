/*
 * Builds the BuyPropsReq JSON: the base sid and the props id under the key pid, encoded with the
 * platform default charset.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class BuyPropsRequest extends BaseMessage {

	private int propsId;

	public final void setPropsId(int propsId) {
		this.propsId = propsId;
	}

	public final byte[] toBytes() {
		JSONObject json = buildBaseJson();
		try {
			json.put("type", "BuyPropsReq");
			json.put("pid", propsId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString().getBytes();
	}

}
