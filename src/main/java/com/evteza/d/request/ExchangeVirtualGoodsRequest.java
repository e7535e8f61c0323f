/*
 * Builds the ExchangeVirtualGoodsReq JSON from the public goodsId and chargeNumber fields.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class ExchangeVirtualGoodsRequest extends BaseMessage {
    public int goodsId;
    public String chargeNumber;
    
  
    public ExchangeVirtualGoodsRequest() {
        super();
    }

    /**
     * A null chargeNumber leaves that key out, since put with null removes it; goodsId defaults to
     * 0.
     */
    public final byte[] toBytes() {
        JSONObject json = this.buildBaseJson();

        try {
            json.put("type", "ExchangeVirtualGoodsReq");
            json.put("goodsId", this.goodsId);
            json.put("chargeNumber", this.chargeNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString().getBytes();
    }
}
