/*
 * Describes one SMS billing channel read from a JSON object keyed a to k: service type, target
 * address, command text, price, prompt, block flags and result keywords. fromJson assigns eleven
 * fields from those keys. Absent strings become null, an absent price becomes -1 and an absent
 * isFmm becomes 0. toString lists the parsed fields except the two extra data fields, and getTag
 * returns null.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SMSChannelMessage implements JsonModel {

    public String  serviceType;//计费点id
    public String  sendToAddress;//短信通道
    public String  command;//短信指令
    public int     price;//计费金额
    public String  prompt;//提示信息
    public String  isBlockPrompt;//是否拦截反馈的短信
    public String  isBlockSMS;//计费过程中应用回执的短信是否需要屏蔽
    public String  ereg;//支付结果过滤关键词
    public int     isFmm;//是否免续费状态
    public int counter;
    public boolean flagOne;
    public boolean flagTwo;
    
    public String extraData0;
    public String extraData;
    public String extraData2;

    @Override
    public void fromJson(JSONObject json) {
        if (json != null) {
            try {
                serviceType = json.isNull("a") ? null : json.getString("a");
                sendToAddress = json.isNull("b") ? null : json.getString("b");
                command = json.isNull("c") ? null : json.getString("c");
                // An absent price reads as -1, not 0, so a caller can tell a missing price from an
                // explicit zero.
                price = json.isNull("d") ? -1 : json.getInt("d");
                prompt = json.isNull("e") ? null : json.getString("e");
                // Both block flags are copied as the strings received, not turned into booleans,
                // so any check on them is a text comparison.
                isBlockPrompt = json.isNull("f") ? null : json.getString("f");
                isBlockSMS = json.isNull("g") ? null : json.getString("g");
                ereg = json.isNull("h") ? null : json.getString("h");
                isFmm = json.isNull("i") ? 0 : json.getInt("i");
                extraData = json.isNull("j") ? null : json.getString("j");
                extraData2 = json.isNull("k") ? null : json.getString("k");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public String toString() {
        return "SMSChannelMessage [serviceType=" + serviceType
                + ", sendToAddress=" + sendToAddress + ", command=" + command
                + ", price=" + price + ", prompt=" + prompt
                + ", isBlockPrompt=" + isBlockPrompt + ", isBlockSMS="
                + isBlockSMS + ", ereg=" + ereg + ", isFmm=" + isFmm + "]";
    }

}
