/*
 * Builds the JSON body for the "GameFastLogin" request from an account, a channel, a type, a sign
 * value and an optional token. Each value goes under a one-letter key, a to e. fromJson is empty
 * because this object is only sent.
 */
package com.zallator.sdk.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.zallator.sdk.common.info.Payload;

public class FastLoginRequest implements Payload {

    public String account;
    public int channel;
    /**
     * The default of 2 is always overwritten, because the only constructor takes type as an
     * argument.
     */
    public int type = 2;
    /**
     * Stays null unless setToken is called. org.json removes a key when it is given a null value,
     * so key "e" is then missing from the body.
     */
    private String token = null;
    public String sign;

    private String requestName = "GameFastLogin";
    private String accountKey = "a";
    private String channelKey = "b";
    private String typeKey = "c";
    private String signKey = "d";
    private String tokenKey = "e";

    public FastLoginRequest(String account, int channel, int type, String sign) {
        this.account = account;
        this.channel = channel;
        this.type = type;
        this.sign = sign;
    }

    @Override
    public void fromJson(JSONObject payload) {
    }

    @Override
    public JSONObject toJson() {
        JSONObject data;
        try {
            data = new JSONObject();
            data.put(this.accountKey, this.account);
            data.put(this.channelKey, this.channel);
            data.put(this.typeKey, this.type);
            data.put(this.signKey, this.sign);
            data.put(this.tokenKey, this.token);
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
            data = null;
        }
        // Reached only after a JSONException, in which case the result is null.
        return data;
    }

    @Override
    public String getTypeName() {
        return this.requestName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }
}
