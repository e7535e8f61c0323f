/*
 * Parses one full server response into three parts, all read from the same JSON: the base result
 * fields, the session store and the nested gift-cash response.
 */
package com.zallator.sdk.activity;

import org.json.JSONObject;

import com.zallator.sdk.common.info.ResultPayload;
import com.zallator.sdk.common.info.SessionStore;

public class GiftCashResult extends ResultPayload {
    public SessionStore info;
    public GiftCashResponse response;

    public GiftCashResult() {
        // Both parts are created up front, so response is non-null even when fromJson receives
        // null.
        this.info = new SessionStore();
        this.response = new GiftCashResponse();
    }

    @Override
    public void fromJson(JSONObject responseJson) {
        if (responseJson != null) {
            super.fromJson(responseJson);
            this.info.fromJson(responseJson);
            this.response.fromJson(responseJson);
        }
    }
}
