/*
 * Holds one billing-point entry read from a JSON object with readable keys such as propsId and
 * money. fromJson fills each field from its key of the same name. Absent strings become null,
 * absent supportQuota and money become 0, and an absent vacMode becomes 1. toString renders the
 * fields for logging, and getTag gives no tag.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PayCodes implements JsonModel {

    public String  propsId;//道具ID
    public String  propsName;//道具名称
    public int     supportQuota;//支持份数
    public int     money;//计费金额
    public String  payCode;//计费点
    public String  productName;//产品名称
    public String  serialNo;//序号
    public int     vacMode;
    public String  requestid;
    public String  serviceType;

    /**
     * A key that is missing or holds JSON null counts as absent through isNull, so only a present
     * value of the wrong type raises JSONException. When that happens, fields assigned before the
     * failure keep their new values, the rest keep their old ones, and the error is only printed.
     * A null argument changes nothing.
     */
    @Override
    public void fromJson(JSONObject json) {
        if (json != null) {
            try {
                propsId = json.isNull("propsId") ? null : json
                        .getString("propsId");
                propsName = json.isNull("propsName") ? null : json
                        .getString("propsName");
                supportQuota = json.isNull("supportQuota") ? 0 : json
                        .getInt("supportQuota");
                money = json.isNull("money") ? 0 : json.getInt("money");
                payCode = json.isNull("payCode") ? null : json
                        .getString("payCode");
                productName = json.isNull("productName") ? null : json
                        .getString("productName");
                serialNo = json.isNull("serialNo") ? null : json
                        .getString("serialNo");
                // vacMode falls back to 1 rather than 0, so an object without this key reads as
                // mode 1, not as an unset zero.
                vacMode = json.isNull("vacMode") ? 1 : json.getInt("vacMode");
                requestid = json.isNull("requestid") ? null : json
                        .getString("requestid");
                serviceType = json.isNull("serviceType") ? null : json
                        .getString("serviceType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public String toString() {
        return "PayCodes [propsId=" + propsId + ", propsName=" + propsName
                + "supportQuota=" + supportQuota + ", money=" + money
                + ", payCode=" + payCode + ", productName=" + productName
                + ", serialNo=" + serialNo + ", vacMode=" + vacMode
                + ",requestid=" + requestid + ", serviceType=" + serviceType
                + "]";
    }

}
