/*
 * Carries a payment outcome both ways over JSON with one-letter keys a to f. toJson writes each
 * field under its letter and fromJson reads the same letters back, so the two methods must change
 * together to round-trip. Absent keys read back as -1 for paymentId and as null for the strings.
 * getTag returns "h".
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付接口返回结果
 */
public class PayResult implements JsonModel {

    public int    paymentId;// 当前支付方式的ID
    public String orderId;// 平台流水号
    public String statusCode;// 支付渠道处理结果代码，仅用于参考
    public String resultCode;// 支付渠道处理结果代码，仅用于参考
    public String desc;// 订单支付状态描述
    public String attach;

    public JSONObject toJson() {
        JSONObject result = null;
        try {
            result = new JSONObject();
            // org.json drops a key whose put value is null, so null string fields are absent from
            // the output and read back as null.
            result.put("a", paymentId);
            result.put("b", orderId);
            result.put("c", statusCode);
            result.put("d", resultCode);
            result.put("e", desc);
            result.put("f", attach);

        } catch (JSONException e) {
            e.printStackTrace();
            // A failed put yields null rather than a partly filled object, so callers get either a
            // complete object or nothing.
            result = null;
        }
        return result;
    }

    @Override
    public void fromJson(JSONObject json) {
        if (json != null) {
            try {
                paymentId = json.isNull("a") ? -1 : json.getInt("a");
                orderId = json.isNull("b") ? null : json.getString("b");
                statusCode = json.isNull("c") ? null : json.getString("c");
                resultCode = json.isNull("d") ? null : json.getString("d");
                desc = json.isNull("e") ? null : json.getString("e");
                attach = json.isNull("f") ? null : json.getString("f");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public String getTag() {
        return "h";
    }

    @Override
    public String toString() {
        return "PayResult [paymentId=" + paymentId + ", orderId=" + orderId
                + ", statusCode=" + statusCode + ", resultCode=" + resultCode
                + ", desc=" + desc + ", attach=" + attach + "]";
    }

}
