/*
 * Stores a user session and profile and converts it to and from JSON with one-letter keys a to s,
 * except l and q. toJson puts keys a to k unconditionally, and puts the profile keys m to s only
 * when StringUtil.isEmpty rejects the value. fromJson reads every key back, with 0 for absent
 * numbers and null for absent strings. lastLoginTime is not part of the JSON form, only of the
 * Java-serialized one. getTag returns "b".
 */
package cn.solvario.sdk.model;

import cn.solvario.sdk.util.StringUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Session2 implements JsonModel, Serializable {

    public int    sessionId;
    public String userName;
    public String password;
    public String email;
    public double money;
    public int    autoLogin;
    public String timestamp;
    public String key;
    public String sign;
    public long   lastLoginTime;
    public String newPassword;

    public String mobile;
    
    public String nickName;
    public int    sex;
    public String birthday;
    public String nMobile;
    public String nEmail;
    public String qq;

    /**
     * Any JSONException, for example put rejecting a NaN or infinite money value, makes the whole
     * result null instead of a partial object; a null string field just leaves its key out.
     */
    public JSONObject toJson() {
        JSONObject result = null;
        try {
            result = new JSONObject();
            result.put("a", sessionId);
            result.put("b", userName);
            result.put("c", password);
            result.put("d", email);
            result.put("e", money);
            result.put("f", autoLogin);
            result.put("g", timestamp);
            result.put("h", key);
            result.put("i", sign);
            result.put("j", newPassword);

            result.put("k", mobile);
            if (!StringUtil.isEmpty(nickName)) {
                result.put("m", nickName);
            }
            // The test runs on the decimal text of sex, for example "0" for 0. Unlike the string
            // fields checked around it, that text is never an empty string.
            if (!StringUtil.isEmpty(String.valueOf(sex))) {
                result.put("n", sex);
            }
            if (!StringUtil.isEmpty(birthday)) {
                result.put("o", birthday);
            }
            if (!StringUtil.isEmpty(nMobile)) {
                result.put("p", nMobile);
            }
            if (!StringUtil.isEmpty(nEmail)) {
                result.put("r", nEmail);
            }
            if (!StringUtil.isEmpty(qq)) {
                result.put("s", qq);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    public void fromJson(JSONObject json) {
        if (json != null) {
            try {
                // Absent keys read as 0 or null. If getInt or getDouble throws on a non-numeric
                // value, the remaining assignments are skipped and the later fields keep their
                // previous values.
                sessionId = json.isNull("a") ? 0 : json.getInt("a");
                userName = json.isNull("b") ? null : json.getString("b");
                password = json.isNull("c") ? null : json.getString("c");
                email = json.isNull("d") ? null : json.getString("d");
                // getDouble matches the double that toJson stores under e, so a fractional amount
                // such as 12.5 round-trips.
                money = json.isNull("e") ? 0 : json.getDouble("e");
                autoLogin = json.isNull("f") ? 0 : json.getInt("f");
                timestamp = json.isNull("g") ? null : json.getString("g");
                key = json.isNull("h") ? null : json.getString("h");
                sign = json.isNull("i") ? null : json.getString("i");
                newPassword = json.isNull("j") ? null : json.getString("j");

                mobile = json.isNull("k") ? null : json.getString("k");
                nickName = json.isNull("m") ? null : json.getString("m");
                sex = json.isNull("n") ? 0 : json.getInt("n");
                birthday = json.isNull("o") ? null : json.getString("o");
                nMobile = json.isNull("p") ? null : json.getString("p");
                nEmail = json.isNull("r") ? null : json.getString("r");
                qq = json.isNull("s") ? null : json.getString("s");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getTag() {
        return "b";
    }

    /**
     * Prints every field, including lastLoginTime, which the JSON form does not carry.
     */
    @Override
    public String toString() {
        return "Session [sessionId=" + sessionId + ", userName=" + userName
                + ", password=" + password + ", email=" + email + ", money="
                + money + ", autoLogin=" + autoLogin + ", timestamp="
                + timestamp + ", key=" + key + ", sign=" + sign
                + ", lastLoginTime=" + lastLoginTime + ", newPassword="
                + newPassword + ", mobile=" + mobile + ", nickName=" + nickName
                + ", sex=" + sex + ", birthday=" + birthday + ", nMobile="
                + nMobile + ", nEmail=" + nEmail + ", qq=" + qq + "]";
    }

}
