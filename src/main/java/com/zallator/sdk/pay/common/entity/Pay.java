/*
 * Holds one payment order, set field by field, and writes it as JSON with one-letter keys.
 * ChargeThread reads getPayType to load pay-type text before it reports the result.
 */
package com.zallator.sdk.pay.common.entity;

import com.zallator.sdk.common.info.Payload;

import org.json.JSONException;
import org.json.JSONObject;

public class Pay implements Payload {

    private String appId;
    private String orderId;
    private String channel;
    private String desc;
    /**
     * Written as a JSON number; a NaN or infinite value makes put throw, and toJson then returns
     * null.
     */
    private double amount;
    private int payType;
    private String extra;

    public static final String appIdKey = "a";
    public static final String orderIdKey = "b";
    public static final String channelKey = "c";
    public static final String descKey = "d";
    public static final String amountKey = "e";
    public static final String payTypeKey = "f";
    public static final String extraKey = "g";


    @Override
    public JSONObject toJson() {
        // amount and payType are primitives and always appear, as 0 when unset. Null strings, such
        // as an unset extra, are left out because put with null removes the key. The object is
        // returned only if every put succeeds.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(appIdKey, this.appId);
            jsonObject.put(orderIdKey, this.orderId);
            jsonObject.put(channelKey, this.channel);
            jsonObject.put(descKey, this.desc);
            jsonObject.put(amountKey, this.amount);
            jsonObject.put(payTypeKey, this.payType);
            jsonObject.put(extraKey, this.extra);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {

    }

    @Override
    public String getTypeName() {
        return "Pay";
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPayType() {
        return payType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
