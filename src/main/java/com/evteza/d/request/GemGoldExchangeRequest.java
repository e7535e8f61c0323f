/*
 * Builds the GemGoldExchangeReq JSON with the gem count and the tag flag.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class GemGoldExchangeRequest extends BaseMessage {

	private int gem;
	private boolean tag;

	public final void setGem(int gem) {
		this.gem = gem;
	}

	public final void setTag(boolean tag) {
		this.tag = tag;
	}

	/**
	 * Values never set go out as gem 0 and tag false, the field defaults.
	 */
	public final byte[] toBytes() {
		JSONObject json = buildBaseJson();
		try {
			json.put("type", "GemGoldExchangeReq");
			json.put("gem", this.gem);
			json.put("tag", this.tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString().getBytes();
	}

}
