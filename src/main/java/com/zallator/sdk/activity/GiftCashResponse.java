/*
 * Reads the server's answer to a gift-cash order from a nested object stored under getTypeName,
 * "GiftCashResp", inside the full response.
 */
package com.zallator.sdk.activity;

import org.json.JSONObject;

import com.zallator.sdk.common.info.Payload;

public class GiftCashResponse implements Payload {
    public String name = "GiftCashResp";
    public int code;
    public int status;
    public String message;
    public String actionUrl;
    public String imageUrl;
    public String detail;

    private String codeKey = "a";
    private String statusKey = "b";
    private String messageKey = "c";
    private String actionUrlKey = "d";
    private String imageUrlKey = "e";
    private String detailKey = "f";

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public void fromJson(JSONObject responseJson) {
        if (responseJson != null) {
            // The cast expects a JSON object under that name; if it is absent, the fields keep
            // their defaults: status 0 and null strings.
            JSONObject payloadJson = (JSONObject) responseJson.opt(getTypeName());
            if (payloadJson != null) {
                // A missing number becomes Integer.MIN_VALUE and a missing string becomes empty;
                // an object without "b" therefore gives a status other than one, which the order
                // task treats as failure.
                this.code = payloadJson.optInt(codeKey, Integer.MIN_VALUE);
                this.status = payloadJson.optInt(statusKey, Integer.MIN_VALUE);
                this.message = payloadJson.optString(messageKey, "");
                this.actionUrl = payloadJson.optString(actionUrlKey, "");
                this.imageUrl = payloadJson.optString(imageUrlKey, "");
                this.detail = payloadJson.optString(detailKey, "");
            }
        }
    }

    @Override
    public String getTypeName() {
        return this.name;
    }
}
