/*
 * Builds the "GameLogin" request body, which holds only the user id under key "a". The request
 * expects no reply data, so fromJson does nothing.
 */
package com.zallator.sdk.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.zallator.sdk.common.info.Payload;

public class LoginRequest implements Payload {

    private final String typeKey = "a";
    public int userId = 0;

    public static final String requestName = "GameLogin";

    public LoginRequest(int userId) {
        this.userId = userId;
    }

    @Override
    public JSONObject toJson() {
        JSONObject data;
        try {
            data = new JSONObject();
            data.put(this.typeKey, userId);
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
            data = null;
        }
        // Reached only after a JSONException, in which case the body is null.
        return data;
    }

    @Override
    public void fromJson(JSONObject payload) {
        // no return data
    }

    @Override
    public String getTypeName() {
        return this.requestName;
    }

}
