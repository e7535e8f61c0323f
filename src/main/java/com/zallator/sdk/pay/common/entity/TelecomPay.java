/*
 * Represents one purchasable item in a channel's charge list, with id, name, pay code, quota,
 * amount and transaction id. fromJson fills it leniently, toJson writes all six fields, and
 * toPayJson writes a reduced form holding just the item id and the amount.
 */
package com.zallator.sdk.pay.common.entity;

import com.zallator.sdk.common.info.Payload;

import org.json.JSONException;
import org.json.JSONObject;

public class TelecomPay implements Payload {

    private final String propsIdKey = "a";
    private final String propsNameKey = "b";
    private final String payCodeKey = "c";
    private final String supportQuotaKey = "d";
    private final String moneyKey = "e";
    private final String transIdKey = "f";

    public String propsId = "";                    //道具编码
    public String propsName = "";              //道具名称
    public String payCode = "";                    //商家代码
    /**
     * Integer.MIN_VALUE means no quota: it is the starting value and the fallback when the key is
     * absent or cannot be read as a number.
     */
    public int supportQuota = Integer.MIN_VALUE;       //支持充值的套餐
    public String transId = "";                    //交易ID（一次充值的标示）
    public double money = 0.0d;


    @Override
    public JSONObject toJson() {
        // money is written as a number, so NaN or infinity makes put throw and toJson returns
        // null.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();

            jsonObject.put(propsIdKey, this.propsId);
            jsonObject.put(propsNameKey, this.propsName);
            jsonObject.put(payCodeKey, this.payCode);
            jsonObject.put(supportQuotaKey, this.supportQuota);
            jsonObject.put(moneyKey, this.money);
            jsonObject.put(transIdKey, this.transId);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            // Uses only opt reads, so a missing or malformed key never throws and each field takes
            // its fallback instead; for example, money becomes 0.0 when the amount is a
            // non-numeric string. The one-argument optString used for transId also gives "" when
            // the key is absent.
            this.propsId = jsonObject.optString(propsIdKey, "");
            this.propsName = jsonObject.optString(propsNameKey, "");
            this.payCode = jsonObject.optString(payCodeKey, "");
            this.supportQuota = jsonObject.optInt(supportQuotaKey, Integer.MIN_VALUE);
            this.money = jsonObject.optDouble(moneyKey, 0d);
            this.transId = jsonObject.optString(transIdKey);
        }
    }

    @Override
    public String getTypeName() {
        return "TelecomPay";
    }

    public JSONObject toPayJson() {
        // Key "b" carries the amount here, while in toJson the same key holds propsName, so the
        // two JSON forms cannot be read with one key map.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();

            jsonObject.put(propsIdKey, this.propsId);
            // 支付时金额使用 "b" 字段
            jsonObject.put("b", this.money);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        // Each entry ends with a newline, so a list of items prints one per line inside
        // PaymentChannel.toString.
        return new StringBuilder().append("propsId=" +  propsId + ",")
                .append("propsName=" + propsName + ",")
                .append("payCode=" + payCode + ",")
                .append("supportQuota=" + supportQuota + ",")
                .append("money=" + money + ",")
                .append("transId=" + transId).append("\n").toString();

    }
}
