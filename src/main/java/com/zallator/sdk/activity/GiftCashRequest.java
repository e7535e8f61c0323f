/*
 * Carries the gift id and optional typed text for a gift-cash order, written under the keys "a"
 * and "b"; type stays on the client to choose the result dialog and is not serialized.
 */
package com.zallator.sdk.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.zallator.sdk.common.info.Payload;

public class GiftCashRequest implements Payload {
    public String name = "GiftCash";
    private int giftId;
    private String inputText;
    public int type;
    private final String giftIdKey = "a";
    private final String inputKey = "b";

    @Override
    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put(giftIdKey, giftId);
            // When there is no input, inputText is null, and JSONObject.put with a null value
            // removes the key, so only the gift id is sent.
            json.put(inputKey, inputText);
        } catch (JSONException e) {
            e.printStackTrace();
            // A failure yields null rather than a partly filled object.
            json = null;
        }
        return json;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getInputText() {
        return inputText;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    @Override
    public void fromJson(JSONObject responseJson) {
    }

    @Override
    public String getTypeName() {
        return this.name;
    }

}
