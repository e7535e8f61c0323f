/*
 * Holds app and developer settings read from a JSON object with readable keys. fromJson maps each
 * key onto the field of the same name, giving null for absent strings and 0 for an absent mmSkin.
 * payList is kept as the raw string it arrives as, not as a parsed list. toString is for logging,
 * and getTag yields null.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PayMessage implements JsonModel {
    public String appId;//应用ID
    public String appKey;//应用key
    public int    mmSkin;//皮肤模板
    public String cpCode;//cp代码
    public String cpid;
    public String company;
    public String phone;
    public String game;
    public String uid;
    public String payList;//计费点列表

    @Override
    public void fromJson(JSONObject json) {
        if (json != null) {
            try {
                appId = json.isNull("appId") ? null : json.getString("appId");
                appKey = json.isNull("appKey") ? null : json
                        .getString("appKey");
                // getInt throws JSONException on a value that is not numeric, and that stops the
                // assignments below. payList, cpCode, cpid, company, phone, game and uid then keep
                // whatever values they held before the call.
                mmSkin = json.isNull("mmSkin") ? 0 : json.getInt("mmSkin");
                payList = json.isNull("payList") ? null : json
                        .getString("payList");
                cpCode = json.isNull("cpCode") ? null : json
                        .getString("cpCode");

                cpid = json.isNull("cpid") ? null : json.getString("cpid");
                company = json.isNull("company") ? null : json
                        .getString("company");
                phone = json.isNull("phone") ? null : json.getString("phone");
                game = json.isNull("game") ? null : json.getString("game");
                uid = json.isNull("uid") ? null : json.getString("uid");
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
        return "PayMessage [appId=" + appId + ", appKey=" + appKey
                + "mmSkin=" + mmSkin + ", payList=" + payList + ", cpCode="
                + cpCode + ", cpid=" + cpid + ", company=" + company
                + ", phone=" + phone + ", game=" + game + ", uid=" + uid + "]";
    }
}
