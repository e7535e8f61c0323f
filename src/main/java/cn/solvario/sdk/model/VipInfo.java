/*
 * Holds VIP details under the one-letter keys a to c in both directions. vipType starts at 1 and
 * also reads back as 1 when key b is absent. getTag returns "r".
 */
package cn.solvario.sdk.model;

import cn.solvario.sdk.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class VipInfo implements JsonModel {
    public String serverId;
    public int    vipType = 1;
    public String url;

    /**
     * serverId and url are written only when StringUtil.isEmpty rejects them, while vipType is
     * always written. Any exception here, not just JSONException, yields null.
     */
    public JSONObject toJson() {
        JSONObject result = null;
        try {
            result = new JSONObject();
            if (!StringUtil.isEmpty(serverId)) {
                result.put("a", serverId);
            }
            result.put("b", vipType);
            if (!StringUtil.isEmpty(url)) {
                result.put("c", url);
            }

        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    @Override
    public void fromJson(JSONObject json) {
        if (json != null) {
            try {
                // Absent a or c become empty strings rather than null, so after a parse without
                // error these two fields are never null.
                serverId = json.isNull("a") ? "" : json.getString("a");
                vipType = json.isNull("b") ? 1 : json.getInt("b");
                url = json.isNull("c") ? "" : json.getString("c");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getTag() {
        return "r";
    }

    @Override
    public String toString() {
        return "VipInfo [serverId=" + serverId + ", vipType=" + vipType
                + ", url=" + url + "]";
    }

}
