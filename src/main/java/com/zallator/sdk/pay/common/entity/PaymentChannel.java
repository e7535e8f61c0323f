/*
 * Parses one payment channel entry from the server: id, name, help text, type, fee code, extra
 * text, an app id, and an optional array whose elements it turns into TelecomPay objects and
 * appends to the public chargeLists. Each element goes through TelecomPay.fromJson and is then
 * printed with Logger. toString includes the whole list, so its length grows with the number of
 * items.
 */
package com.zallator.sdk.pay.common.entity;

import com.zallator.sdk.common.info.Payload;
import com.zallator.sdk.common.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentChannel implements Payload {

    private int paymentId;              //渠道id
    private String paymentName;         //渠道名称
    private String helpInfo;            //帮助信息
    private int type;                   //类型
    private String feeCode;             //计费code
    private String extraInfo;           //额外信息
    private final String paymentIdKey = "a";
    private final String paymentNameKey = "b";
    private final String helpInfoKey = "c";
    private final String typeKey = "d";
    private final String feeCodeKey = "e";
    private final String extraKey = "h";
    private final String chargeListKey = "i";
    /**
     * Holds the raw array from the last fromJson call, while chargeLists holds the TelecomPay
     * objects built from it.
     */
    private JSONArray chargeListJson = null;
    //微信支付 appid
    private final String appIdKey = "j";
    private String appId = "";
    /**
     * Never cleared, so a second fromJson call on the same instance appends its items after those
     * of the first call.
     */
    public ArrayList chargeLists = new ArrayList();


    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                // These reads run inside one try block: if an int key holds a value that cannot be
                // read as a number, the JSONException ends parsing there, which leaves appId at ""
                // and adds no items for this call.
                this.paymentId = jsonObject.isNull(this.paymentIdKey) ? 0 : jsonObject.getInt(this.paymentIdKey);
                this.paymentName = jsonObject.isNull(this.paymentNameKey) ? null : jsonObject.getString(this.paymentNameKey);
                this.helpInfo = jsonObject.isNull(this.helpInfoKey) ? null : jsonObject.getString(this.helpInfoKey);
                this.type = jsonObject.isNull(this.typeKey) ? 0 : jsonObject.getInt(this.typeKey);
                this.feeCode = jsonObject.isNull(this.feeCodeKey) ? null : jsonObject.getString(this.feeCodeKey);
                this.extraInfo = jsonObject.isNull(this.extraKey) ? null : jsonObject.getString(this.extraKey);
                // Unlike the other text fields, a missing app id becomes an empty string rather
                // than null.
                this.appId = jsonObject.optString(this.appIdKey, "");
                // The check uses paymentId, not type, so the app id is logged only for a channel
                // whose id equals TYPE_22.
                if (this.paymentId == ChargeTypes.TYPE_22) {
                    Logger.print_red("WeiXin PAY - appid=" + this.appId);
                }
                // telecom pays
                this.chargeListJson = jsonObject.optJSONArray(this.chargeListKey);
                if (this.chargeListJson != null && this.chargeListJson.length() > 0) {

                    // An element that is not an object makes getJSONObject throw; items parsed
                    // before it stay in chargeLists and the rest are skipped.
                    for (int i = 0, len = this.chargeListJson.length(); i < len; i++) {
                        TelecomPay telecomPay = new TelecomPay();
                        telecomPay.fromJson(this.chargeListJson.getJSONObject(i));
                        chargeLists.add(telecomPay);

                        Logger.print_red(this.paymentId + "-" + this.paymentName, telecomPay.toString());
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public String getTypeName() {
        return "chargeLists";
    }

    public String getAppId() {
        return appId;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public String getHelpInfo() {
        return helpInfo;
    }

    public int getType() {
        return type;
    }

    public String getFeeCode() {
        return feeCode;
    }

    public String getExtraInfo() {
        return extraInfo;
    }


    @Override
    public String toString() {
        return new StringBuilder("(paymentId=")
                .append(this.paymentId).append(", paymentName=")
                .append(this.paymentName).append(", helpInfo=")
                .append(this.helpInfo).append(", type=").append(this.type)
                .append(", feeCode=").append(this.feeCode).append(",")
                .append("telecomPays=").append(this.chargeLists.toString()).append(")")
                .toString();
    }
}
