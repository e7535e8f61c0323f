/*
 * Turns received text into a Message3: blank input gives null, and text that is not valid JSON
 * still yields a JsonMessage with no object, whose getType then returns null, after an error is
 * logged.
 */
package com.evteza.d;

import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.c.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageFactory {
    public static Message3 parse(String str) {
        Message3 msg = null;
        if (!StringUtils2.isBlank(str)) {
            msg = new JsonMessage();
            try {
            	msg.fromJson(new JSONObject(str));
            } catch (JSONException e) {
            	Logger2.error("Message Factory", "数据格式错误（JSON）", e);
            }
        }
        return msg;
    }
}
