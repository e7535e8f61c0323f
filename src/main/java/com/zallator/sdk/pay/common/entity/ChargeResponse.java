/*
 * Reads a server's charge reply from a JSONObject into order, product and payment text fields, a
 * status code and an optional nested ExtraInfo, then exposes them through getters. fromJson is the
 * only path that fills the text fields and the status code. The ExtraInfo can also be set directly
 * through setChargeInfo, and fromJson replaces it only when the reply carries a non-blank value
 * under its key.
 */
package com.zallator.sdk.pay.common.entity;

import com.zallator.sdk.common.info.ExtraInfo;
import com.zallator.sdk.common.info.Payload;
import com.zallator.sdk.common.utils.JsonParser;
import com.zallator.sdk.common.utils.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeResponse implements Payload {

    private String orderId;             //游戏订单ID
    private String productId;           //产品ID
    private String productName;         //产品名称
    private String productDesc;         //产品描述
    private String payCode;             //计费code
    private String payUrl;              //支付地址
    private String payParams;           //充值参数
    private String payExtra;            //扩展参数
    private ExtraInfo chargeInfo;       //充值信息

    private final String orderIdKey = "a";
    private final String productIdKey = "b";
    private final String productNameKey = "c";
    private final String productDescKey = "d";
    private final String payCodeKey = "e";
    private final String payUrlKey = "f";
    private final String payParamsKey = "g";
    private final String payExtraKey = "h";
    private final String reservedKey = "o";         //预留字段
    private final String statusCodeKey = "p";
    private final String chargeInfoKey = "q";

    /**
     * Stays 0 when the reply omits the status key or sends JSON null.
     */
    private int statusCode;


    @Override
    public JSONObject toJson() {
        return null;
    }

    public void setChargeInfo(ExtraInfo chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {
        // Null input leaves every field as it was.
        if (jsonObject != null) {
            try {
                // A missing order id becomes an empty string, while the other text fields fall
                // back to null, so getOrderId returns "" rather than null for an absent key. The
                // reads run in this order inside one try block, so a JSONException, such as a
                // status value that cannot be read as a number, stops parsing at that key and
                // leaves the later fields with their previous values.
                this.orderId = jsonObject.isNull(this.orderIdKey) ? "" : jsonObject.getString(this.orderIdKey);
                this.productId = jsonObject.isNull(this.productIdKey) ? null : jsonObject.getString(this.productIdKey);
                this.productName = jsonObject.isNull(this.productNameKey) ? null : jsonObject.getString(this.productNameKey);
                this.productDesc = jsonObject.isNull(this.productDescKey) ? null : jsonObject.getString(this.productDescKey);
                this.payCode = jsonObject.isNull(this.payCodeKey) ? null : jsonObject.getString(this.payCodeKey);
                this.payUrl = jsonObject.isNull(this.payUrlKey) ? null : jsonObject.getString(this.payUrlKey);
                this.payParams = jsonObject.isNull(this.payParamsKey) ? null : jsonObject.getString(this.payParamsKey);
                this.payExtra = jsonObject.isNull(this.payExtraKey) ? null : jsonObject.getString(this.payExtraKey);

                this.statusCode = jsonObject.isNull(this.statusCodeKey) ? 0 : jsonObject.getInt(this.statusCodeKey);

                // optString gives the default "" when the key is absent or null, and gives a
                // nested JSON object as its JSON text, which is then passed to JsonParser. A blank
                // result skips parsing and keeps any ExtraInfo set earlier, for example through
                // setChargeInfo.
                String chargeInfoJson = jsonObject.optString(this.chargeInfoKey, "");
                if (!StringUtils2.isBlank(chargeInfoJson)) {
                    this.chargeInfo = (ExtraInfo) JsonParser.parseObject(ExtraInfo.class, chargeInfoJson);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getTypeName() {
        return "ChargeResp";
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getPayParams() {
        return payParams;
    }

    public String getPayExtra() {
        return payExtra;
    }

    public ExtraInfo getChargeInfo() {
        return chargeInfo;
    }
}
