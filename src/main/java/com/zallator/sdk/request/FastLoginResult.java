/*
 * Parses a fast-login reply in three passes over the same payload: first the shared result state,
 * then the FastLoginResponse section, then the SessionStore base information. A null payload
 * leaves all three untouched.
 */
package com.zallator.sdk.request;

import com.zallator.sdk.common.info.ResultPayload;
import com.zallator.sdk.common.info.SessionStore;

import org.json.JSONObject;

public class FastLoginResult extends ResultPayload {

    public SessionStore baseInfo = new SessionStore();

    public FastLoginResponse response = new FastLoginResponse();

    @Override
    public void fromJson(JSONObject payload) {
        if (payload == null) {
            return;
        }
        super.fromJson(payload); // extract result state information
        response.fromJson(payload); // extract response information
        baseInfo.fromJson(payload); // extract base information
    }

}
