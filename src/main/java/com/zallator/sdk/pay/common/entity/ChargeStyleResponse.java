/*
 * Parses a reply holding help text and a charge list, keeping both as raw strings under keys "a"
 * and "b"; the list is not split into items here.
 */
package com.zallator.sdk.pay.common.entity;

import com.zallator.sdk.common.info.Payload;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeStyleResponse implements Payload {

    private String helpInfo;
    private String chargeLists;

    public static final String helpInfoKey = "a";
    public static final String chargeListsKey = "b";


    @Override
    public JSONObject toJson() {

        return null;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                // A missing or JSON-null key gives null. If the first read throws, the second is
                // skipped and chargeLists keeps its previous value.
                this.helpInfo = jsonObject.isNull(helpInfoKey) ? null : jsonObject.getString(helpInfoKey);
                this.chargeLists = jsonObject.isNull(chargeListsKey) ? null : jsonObject.getString(chargeListsKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public String getTypeName() {
        return "ChargeStyleResp";
    }


    public String getHelpInfo() {
        return helpInfo;
    }

    public String getChargeLists() {
        return chargeLists;
    }

    @Override
    public String toString() {
        return new StringBuilder("ChargeStyleRespResult [helpInfo=")
                .append(this.helpInfo).append(", chargeLists=")
                .append(this.chargeLists).append("]").toString();
    }
}
