/*
 * Holds one gift-cash entry, filled from a JSON object whose fields use one-letter keys. The type
 * field decides the row's look and the button's action: type one sends an order request directly,
 * type two starts an SDK payment for price and productId, and type three sends an order request
 * with typed text.
 */
package com.zallator.sdk.activity;

import org.json.JSONObject;

import com.zallator.sdk.common.info.Payload;

public class GiftCashItem implements Payload {
    public int giftId;
    public String title;
    public String content;
    public int type;
    public double price;
    public String payMethod;
    public String productId;
    public static final int TYPE_ONE = 0x01;
    public static final int TYPE_TWO = 0x02;
    public static final int TYPE_THREE = 0x03;
    public String tag = "l";

    private final String idKey = "a";
    private final String nameKey = "b";
    private final String extraKey = "c";
    private final String typeKey = "d";
    private final String priceKey = "e";
    private final String payKey = "f";
    private final String productKey = "g";

    public GiftCashItem() {
    }

    public GiftCashItem(int giftId, String title, String content, int type,
                        double price, String payMethod, String productId) {
        this.giftId = giftId;
        this.title = title;
        this.content = content;
        this.type = type;
        this.price = price;
        this.payMethod = payMethod;
        this.productId = productId;
    }

    @Override
    public JSONObject toJson() {
        // Items are only read from JSON, so there is nothing to serialize.
        return null;
    }

    @Override
    public void fromJson(JSONObject responseJson) {
        if (responseJson != null && responseJson != null) {
            // A missing number becomes Integer.MIN_VALUE (price becomes -2147483648.0) and a
            // missing string becomes empty. An absent type therefore matches none of the three
            // types, so its row gets no icon or button label and its button does nothing.
            this.giftId = responseJson.optInt(idKey, Integer.MIN_VALUE);
            this.title = responseJson.optString(nameKey, "");
            this.content = responseJson.optString(extraKey, "");
            this.productId = responseJson.optString(productKey, "");
            this.payMethod = responseJson.optString(payKey, "");
            this.price = responseJson.optDouble(priceKey, Integer.MIN_VALUE);
            this.type = responseJson.optInt(typeKey, Integer.MIN_VALUE);
        }
    }

    @Override
    public String getTypeName() {
        return this.tag;
    }
}
