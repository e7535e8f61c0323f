/*
 * Builds the WinGoldReq JSON with gold, gem and where values.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class WinGoldRequest extends BaseMessage {
	            
    private int gold;
    private int gem;
    private int where;

    /**
     * Leaves gem and where at 0 unless setWhere is called.
     */
    public WinGoldRequest(int gold) {
        this.gold = gold;
    }

    /**
     * Sets where to 410 by default; setWhere can replace it.
     */
    public WinGoldRequest(int gold, int gem) {
        this.gold = gold;
        this.gem = gem;
        this.where = 410;
    }

    public final void setWhere(int where) {
        this.where = where;
    }

	public final byte[] toBytes() {
        JSONObject json = this.buildBaseJson();

        try {
            json.put("type", "WinGoldReq");
            json.put("gold", this.gold);
            json.put("gem", this.gem);
            json.put("where", this.where);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString().getBytes();
    }
}
