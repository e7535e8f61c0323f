/*
 * Builds the getMasterAwardReq JSON: the match number plus consignee, recharge number, contact,
 * address and postal code, over the base sid.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class GetMasterAwardRequest extends BaseMessage {

    /**
     * Package-private fields filled through the setters; every string starts as null.
     */
    int matchNo;
    String consignee;
    String rechargeNumber;
    String address;
    String postalCode;
    String contact;

    public final void setMatchNo(int matchNo) {
        this.matchNo = matchNo;
    }

    public final void setRechargeNumber(String rechargeNumber) {
        this.rechargeNumber = rechargeNumber;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    /**
     * This class only ever assigns null to postalCode, so through its own methods the postalCode
     * key is left out.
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
     * rechargeNumber is sent under recharge_number; any string still null is dropped, since put
     * with null removes the key.
     */
    public final byte[] toBytes() {
        JSONObject json = this.buildBaseJson();

        try {
            json.put("type", "getMasterAwardReq");
            json.put("matchNo", this.matchNo);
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
