/*
 * Builds the getTopMasterAwardReq JSON, with the same fields as the master award request except
 * that a top id replaces the match number.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class GetTopMasterAwardRequest extends BaseMessage {

    int topId;
    String consignee;
    String rechargeNumber;
    String address;
    String postalCode;
    String contact;

    public final void setTopId(int topId) {
        this.topId = topId;
    }

    public final void setRechargeNumber(String rechargeNumber) {
        this.rechargeNumber = rechargeNumber;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    /**
     * postalCode is only ever set to null here, so the postalCode key never appears through this
     * class's methods.
     */
    public final void clearPostalCode() {
        this.postalCode = null;
    }

    public final void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public final void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * topId goes out as topID and rechargeNumber as recharge_number; null strings are dropped
     * because put with null removes the key.
     */
    public final byte[] toBytes() {
        JSONObject json = this.buildBaseJson();

        try {
            json.put("type", "getTopMasterAwardReq");
            json.put("topID", this.topId);
            json.put("recharge_number", this.rechargeNumber);
            json.put("consignee", this.consignee);
            json.put("contact", this.contact);
            json.put("address", this.address);
            json.put("postalCode", this.postalCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString().getBytes();
    }
}
