/*
 * Builds the ExchangeActualGoodsReq JSON from its public fields, which callers set directly, on
 * top of the base sid.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class ExchangeActualGoodsRequest extends BaseMessage {

    public int goodsId;
    public String name;
    public String tel;
    public String addr;

    public ExchangeActualGoodsRequest() {
    }

    /**
     * JSONObject.put with a null value removes the key, so any of name, tel or addr left null is
     * absent rather than sent as null.
     */
    public final byte[] toBytes() {

        JSONObject json = this.buildBaseJson();

        try {
            json.put("type", "ExchangeActualGoodsReq");
            json.put("goodsId", this.goodsId);
            json.put("name", this.name);
            json.put("tel", this.tel);
            json.put("addr", this.addr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString().getBytes();
    }
}
