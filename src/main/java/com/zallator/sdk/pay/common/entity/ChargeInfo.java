/*
 * Builds the outgoing JSON for a charge request from four string fields set through setters, each
 * written under a one-letter key, and getTypeName labels the payload "Charge".
 */
package com.zallator.sdk.pay.common.entity;

import com.zallator.sdk.common.info.Payload;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeInfo implements Payload {

    private String chargeId;             //计费ID
    private String orderId;              //订单编号
    private String payCode;              //计费编号
    private String money;                //报备金额

    /**
     * These two keys are private instance fields, while the charge and order keys below are public
     * constants that other classes can read.
     */
    private String payCodeKey = "e";
    private String moneyKey = "f";

    public static final String chargeIdKey = "a";
    public static final String orderIdKey = "b";


    @Override
    public JSONObject toJson() {
        // Any field still null is left out, because JSONObject.put with a null value removes the
        // key instead of storing it; the method returns null only if a put throws.
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject();
            jsonObj.put(chargeIdKey, this.chargeId);
            jsonObj.put(orderIdKey, this.orderId);
            jsonObj.put(this.payCodeKey, this.payCode);
            jsonObj.put(this.moneyKey, this.money);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObj = null;
        }
        return jsonObj;
    }

    @Override
    public void fromJson(JSONObject jsonObj) {
    }

    @Override
    public String getTypeName() {
        return "Charge";
    }


    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }


    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    public String getPayCode() {
        return payCode;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }


    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }
}
