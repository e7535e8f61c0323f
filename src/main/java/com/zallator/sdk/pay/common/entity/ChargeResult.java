/*
 * Holds the outcome of one payment attempt, filled through setters, and turns it into a JSONObject
 * with one-letter keys for reporting; toString gives a short form for logs. The public key
 * constants name where each field lands in that JSON.
 */
package com.zallator.sdk.pay.common.entity;

import com.zallator.sdk.common.info.Payload;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeResult implements Payload {

    public static final String TYPE_KEY_A = "a";
    public static final String KEY_ORDER_ID = "b";
    public static final String KEY_STATUS_CODE = "c";
    public static final String KEY_RESULT_CODE = "d";
    public static final String KEY_DESC = "e";
    public static final String KEY_EXTRA = "g";
    public static final String KEY_EXTRA_TWO = "h";
    public static final String KEY_EXTRA_THREE = "i";


    /**
     * A primitive int, so it defaults to 0 and toJson always writes it, even when it was never
     * set.
     */
    private int paymentId;              //支付ID
    private String orderId;             //订单号
    private String statusCode;          //平台状态码
    private String resultCode;          //渠道结果返回码
    private String desc;                //描述信息
    private String extra;               //其余信息
    private String extraTwo;
    private String extraThree;



    @Override
    public JSONObject toJson() {
        // String fields that are still null are left out, because JSONObject.put with a null value
        // removes the key, so only the payment id is sure to appear. For example, with paymentId
        // 13 and only orderId set, the output has just the keys "a" and "b".
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(TYPE_KEY_A, paymentId);
            jsonObject.put(KEY_ORDER_ID, orderId);
            jsonObject.put(KEY_STATUS_CODE, statusCode);
            jsonObject.put(KEY_RESULT_CODE, resultCode);
            jsonObject.put(KEY_DESC, desc);
            jsonObject.put(KEY_EXTRA, extra);
            jsonObject.put(KEY_EXTRA_TWO, extraTwo);
            jsonObject.put(KEY_EXTRA_THREE, extraThree);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }


    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {

    }

    @Override
    public String getTypeName() {
        return "ChargeResult";
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExtraTwo(String extraTwo) {
        this.extraTwo = extraTwo;
    }

    public void setExtraThree(String extraThree) {
        this.extraThree = extraThree;
    }

    @Override
    public String toString() {
        // Leaves out the three extra fields, so a log line shows only the id, order, codes and
        // description.
        return new StringBuilder("(paymentId=").append(this.paymentId)
                .append(",orderId=").append(this.orderId)
                .append(",statusCode=").append(this.statusCode)
                .append(",resultCode=").append(this.resultCode)
                .append(",desc=").append(this.desc)
                .append(")").toString();
    }
}
