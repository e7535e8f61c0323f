/*
 * Adds to the common result parsing the id and message found inside a nested "ChargeResp" object,
 * which is the same label that ChargeResponse.getTypeName returns.
 */
package com.zallator.sdk.pay.common.entity;

import com.zallator.sdk.common.info.ResultPayload;

import org.json.JSONObject;

public class ChargeResultInfo extends ResultPayload {

    private final String respIdKey = "a";
    private final String respMessageKey = "m";

    public String respId = "";
    public String respMessage = "";


    @Override
    public void fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            // The base fields are parsed first; the nested object is optional, and when it or its
            // keys are missing, respId and respMessage stay empty strings.
            super.fromJson(jsonObject);
            JSONObject chargeRespObj = jsonObject.optJSONObject("ChargeResp");
            if (chargeRespObj != null) {
                this.respId = chargeRespObj.optString(this.respIdKey, "");
                this.respMessage = chargeRespObj.optString(this.respMessageKey, "");
            }
        }
    }
}
