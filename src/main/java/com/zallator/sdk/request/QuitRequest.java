/*
 * Builds the "GameQuit" request body from the token set through setToken, sent under key "a". The
 * object is only sent, so fromJson ignores replies.
 */
package com.zallator.sdk.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.zallator.sdk.common.info.Payload;

public class QuitRequest implements Payload {

    private static final String requestName = "GameQuit";

    private String token;

    private String tokenKey = "a";

    public QuitRequest() {
    }

    @Override
    public JSONObject toJson() {
        JSONObject data;
        try {
            data = new JSONObject();
            // If setToken was never called, the token is null, so the key is left out and the body
            // is an empty object.
            data.put(this.tokenKey, this.token);
        } catch (JSONException e) {
            e.printStackTrace();
            data = null;
        }
        // Null is returned only when the JSON put throws.
        return data;
    }

    @Override
    public void fromJson(JSONObject payload) {
    }

    @Override
    public String getTypeName() {
        return requestName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }
}
