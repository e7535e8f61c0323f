/*
 * Carries the server, role, amount, remark and channel of a recharge request and writes them to
 * JSON, including the amount and the remark only when they hold a value. The class is also
 * Serializable, so its fields can go through Java serialization.
 */
package com.zallator.sdk.pay.common.entity;

import com.zallator.sdk.common.info.Payload;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeStyle implements Payload, Serializable {

    public static final String KEY_SERVER_ID = "a";
    public static final String KEY_ROLE_ID = "b";
    public static final String KEY_AMOUNT = "d";
    public static final String KEY_REMARK = "e";
    public static final String KEY_CHANNEL = "f";

    private String serverId;                            //服务器编号
    private String roleId;                              //角色id
    private double amount = 0.0;                        //充值金额
    private String remark = "";                         //备注信息
    private int channelType = 0;                        //渠道编号



    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(KEY_SERVER_ID, serverId);
            jsonObject.put(KEY_ROLE_ID, roleId);
            // A zero or negative amount drops the key entirely, so a default instance sends no
            // amount. NaN fails this test and is skipped too, while positive infinity passes,
            // makes put throw, and toJson then returns null. Example: amount 6.0 writes "d": 6.0.
            if (amount > 0) {
                jsonObject.put(KEY_AMOUNT, amount);
            }
            // A null or empty remark is left out, but channelType is always written, as 0 when it
            // was never set.
            if (remark != null && !"".equals(remark)) {
                jsonObject.put(KEY_REMARK, remark);
            }
            jsonObject.put(KEY_CHANNEL, channelType);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {

    }

    @Override
    public String getTypeName() {
        return "ChargeStyle";
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Shows only the server id and the role id.
        return new StringBuilder("ChargeStyle [serverId=").append(this.serverId)
                .append(", roleId=").append(this.roleId).append("]")
                .toString();
    }
}
