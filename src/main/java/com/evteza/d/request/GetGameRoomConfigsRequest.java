/*
 * Builds the GetGameRoomConfigsReq JSON from values fixed at construction.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class GetGameRoomConfigsRequest extends BaseMessage {
	private int lsmid;
	private int lumid;
	private String ver;
	
    public GetGameRoomConfigsRequest(int lsmid, String ver) {
        this.lsmid = lsmid;
        // lumid is assigned only here, so every message from this class sends lumid 0.
        this.lumid = 0;
        this.ver = ver;
    }

	/**
	 * A null ver leaves the ver key out, since put with a null value removes it.
	 */
	public final byte[] toBytes() {
        JSONObject json = this.buildBaseJson();

        try {
            json.put("type", "GetGameRoomConfigsReq");
            json.put("lsmid", this.lsmid);
            json.put("lumid", this.lumid);
            json.put("ver", this.ver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString().getBytes();
    }
}
