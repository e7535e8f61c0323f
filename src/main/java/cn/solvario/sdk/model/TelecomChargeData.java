/*
 * Reads one carrier charge request from a JSON object keyed a to i. It covers the payment id,
 * item, pay code, service type, quota, amount, mode and IMSI. fromJson fills the fields, toString
 * renders them, and getTag returns "s".
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TelecomChargeData implements JsonModel {

    public int    paymentId;
    public String propsId;
    public String propsName;
    public String payCode;
    public String serviceType;
    public String supportQuota;
    public int    money;
    public String vacMode;
    public String imsi;

    @Override
    public void fromJson(JSONObject json) {
        if (json != null) {
            try {
                // paymentId and money fall back to -1 when absent. supportQuota and vacMode are
                // strings here, unlike the int fields of the same names in PayCodes, so copying
                // between the two needs a conversion.
                paymentId = json.isNull("a") ? -1 : json.getInt("a");
                propsId = json.isNull("b") ? null : json.getString("b");
                propsName = json.isNull("c") ? null : json.getString("c");
                payCode = json.isNull("d") ? null : json.getString("d");
                serviceType = json.isNull("e") ? null : json.getString("e");
                supportQuota = json.isNull("f") ? null : json.getString("f");
                money = json.isNull("g") ? -1 : json.getInt("g");
                vacMode = json.isNull("h") ? null : json.getString("h");
                imsi = json.isNull("i") ? null : json.getString("i");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getTag() {
        return "s";
    }

    @Override
    public String toString() {
        return "TelecomChargeData [paymentId=" + paymentId + ", propsId="
                + propsId + "propsName=" + propsName + ", payCode=" + payCode
                + "serviceType=" + serviceType + ", supportQuota="
                + supportQuota + "money=" + money + "vacMode=" + vacMode
                + "imsi=" + imsi + "]";
    }

}
