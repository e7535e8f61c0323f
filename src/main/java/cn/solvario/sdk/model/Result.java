/*
 * Parses a generic interface reply from a JSON object keyed by single letters a to p, except f and
 * i. Absent keys give -1 for resultCode and 1 for imageCode, the same values as their field
 * initialisers, so an object without them leaves these fields as on a fresh instance. Other ints
 * default to 0 and strings to null. configAB, configCD and basicInfo are kept as JSON text in
 * strings. getTag returns "f".
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口返回结果
 */
public class Result implements JsonModel {

    /**
     * Starts at -1 so that an instance never filled by fromJson, or filled from an object without
     * key a, still reports -1.
     */
    public int    resultCode = -1;//接口返回码，缺省为-1
    public String description;//出错时描述匹配resultCode, 提示用户参考
    public int    cvv2;//未定义
    public String attach0;//未定义
    public String attach1;//未定义
    public String attach2;//未定义
    public int    imageCode = 1; //获取图片验证码的结果码
    public String imageContent; // 图片验证的图片内容需要根据imagecode来判断是否有值
    public String configAB;//A和B接口的信息(json)
    public String configCD;//C和D接口的信息(json)
    public String basicInfo;//基础数据(json)
    public String orderId;//订单号
    public int    vipState;//VIP状态
    public String requestData;//客服地址等附加数据

    @Override
    public void fromJson(JSONObject json) {
        if (json != null) {
            try {
                resultCode = json.isNull("a") ? -1 : json.getInt("a");
                description = json.isNull("b") ? null : json.getString("b");
                // cvv2 comes from key g while the attach fields come from c, d and e, so the key
                // letters do not follow field order.
                cvv2 = json.isNull("g") ? 0 : json.getInt("g");
                attach0 = json.isNull("c") ? null : json.getString("c");
                attach1 = json.isNull("d") ? null : json.getString("d");
                attach2 = json.isNull("e") ? null : json.getString("e");
                imageCode = json.isNull("h") ? 1 : json.getInt("h");
                imageContent = json.isNull("j") ? null : json.getString("j");
                configAB = json.isNull("k") ? null : json.getString("k");
                configCD = json.isNull("l") ? null : json.getString("l");
                basicInfo = json.isNull("m") ? null : json.getString("m");
                orderId = json.isNull("n") ? null : json.getString("n");
                vipState = json.isNull("o") ? 0 : json.getInt("o");
                requestData = json.isNull("p") ? null : json.getString("p");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getTag() {
        return "f";
    }

    /**
     * Only the first eight fields appear here; the config, basic info, order, VIP and request data
     * fields are left out.
     */
    @Override
    public String toString() {
        return "Result [resultCode=" + resultCode + ", description="
                + description + "cvv2=" + cvv2 + ", attach0=" + attach0
                + ", attach1=" + attach1 + ", attach2=" + attach2
                + ", imageCode " + imageCode + ",imageContent" + imageContent
                + "]";
    }

}
