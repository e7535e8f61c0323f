/*
 * Parses the fast-login reply, which is nested under the "GameFastLoginResp" key, into account
 * details, a token, extra string fields, an optional callback and arrays of gift, notice and pay
 * items. As a side effect it overwrites the static timeout, cache and retry settings in AppConfig.
 * When ApiClient.appContext is set, it also saves the account and the extra strings to the
 * "csdkbaseinfo" shared preferences. A missing payload or missing inner object leaves every field
 * and setting unchanged.
 */
package com.zallator.sdk.request;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallator.sdk.account.ApiClient;
import com.zallator.sdk.activity.GiftCashItem;
import com.zallator.sdk.common.config.AppConfig;
import com.zallator.sdk.common.info.ExtraInfo;
import com.zallator.sdk.common.info.Payload;
import com.zallator.sdk.common.utils.JsonParser;
import com.zallator.sdk.common.utils.Logger;
import com.zallator.sdk.common.utils.StringUtils2;
import com.zallator.sdk.notify.NoticeInfo;
import com.zallator.sdk.pay.common.entity.TelecomPay;

import org.json.JSONObject;

public class FastLoginResponse implements Payload {

    private static final String KEY_A = "a";
    private static final String KEY_B = "b";
    private static final String KEY_C = "c";
    private static final String KEY_D = "d";
    private static final String KEY_E = "e";
    private static final String KEY_F = "f";
    private static final String KEY_G = "g";
    private static final String KEY_H = "h";
    private static final String KEY_I = "i";
    private static final String KEY_J = "j";
    private static final String KEY_K = "k";
    private static final String KEY_L = "l";
    private static final String KEY_M = "m";
    private static final String KEY_N = "n";

    private static final String KEY_U = "u";
    private static final String KEY_V = "v";
    private static final String KEY_W = "w";
    private static final String KEY_X = "x";
    private static final String KEY_Y = "y";
    private static final String KEY_Z = "z";
    private static final String KEY_AA = "aa";
    private static final String KEY_AB = "ab";

    public String account;
    public String password;

    public String token;
    /**
     * The default applies only until fromJson runs. After that an absent key k sets the limit to
     * Integer.MIN_VALUE instead.
     */
    public int limit = Integer.MAX_VALUE;
    public GiftCashItem[] activityItems;
    public NoticeInfo[] notifyItems;
    public TelecomPay[] payItems;
    public String telecomChargeIds;

    private String extraA;
    private String extraB;
    private String extraC;
    private String extraD;
    private String extraE;
    private String extraF;
    private String extraG;

    private int interval = 30;
    private int timeoutSeconds = 0;

    private String responseName = "GameFastLoginResp";

    public boolean enabled = false;

    private ExtraInfo callback;

    public void setCallback(ExtraInfo ei) {
        this.callback = ei;
    }

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public void fromJson(JSONObject payload) {
        if (payload == null) {
            return;
        }
        JSONObject data;
        // A value under the type name that is not a JSONObject would throw ClassCastException
        // here.
        JSONObject inner = (JSONObject) payload.opt(this.getTypeName());
        if (inner == null) {
            return;
        }

        data = inner;

        // Absent string keys read as "", never null, so later code can call string methods on them
        // directly.
        this.account = data.optString(KEY_A, "");
        this.password = data.optString(KEY_B, "");

        this.token = data.optString(KEY_C, "");

        this.account = data.optString(KEY_A, "");
        this.extraA = data.optString(KEY_M, "");
        this.extraB = data.optString(KEY_N, "");
        this.extraC = data.optString(KEY_U, "");
        this.extraD = data.optString(KEY_V, "");
        this.extraE = data.optString(KEY_W, "");
        this.extraF = data.optString(KEY_X, "");
        this.extraG = data.optString(KEY_Y, "");
        this.interval = data.optInt(KEY_Z, 30);
        String callbackStr = data.optString(KEY_AA, "");
        if (!StringUtils2.isBlank(callbackStr)) {
            // A blank key aa leaves any callback set earlier through setCallback in place.
            this.callback = (ExtraInfo) JsonParser.parseObject(ExtraInfo.class, callbackStr);
        }
        // If key ab is absent, the default is 30, the same default used for interval.
        this.timeoutSeconds = data.optInt(KEY_AB, 30);
        // These AppConfig values are static, so every parsed reply changes them for the whole
        // process. With no keys present, CONNECT_TIMEOUT is 30 and CACHE_DURATION is 180.
        AppConfig.CONNECT_TIMEOUT = data.optInt(KEY_F, 30);

        AppConfig.CACHE_DURATION = data.optInt(KEY_H, 60 * 3);

        // READ_TIMEOUT takes the key z value and RETRY_COUNT takes the key ab value, each
        // defaulting to 30.
        AppConfig.READ_TIMEOUT = this.interval;
        AppConfig.RETRY_COUNT = this.timeoutSeconds;

        this.limit = data.optInt(KEY_K, Integer.MIN_VALUE);
        telecomChargeIds = data.optString(KEY_G, "");
        Logger.print_red("canUseTelecomChargePaymentIds=" + telecomChargeIds);

        // An empty list string leaves its array null, so callers must handle null for activity,
        // pay and notice items.
        String activity = data.optString(KEY_L, "");
        if (activity != null && !"".equals(activity)) {
            this.activityItems = (GiftCashItem[]) JsonParser.parseArray(GiftCashItem.class, activity);
        }
        String pay = data.optString(KEY_I, "");
        if (pay != null && !"".equals(pay)) {
            this.payItems = (TelecomPay[]) JsonParser.parseArray(TelecomPay.class, pay);
        }

        String announce = data.optString(KEY_J, "");
        if (announce != null && !"".equals(announce)) {
            this.notifyItems = (NoticeInfo[]) JsonParser.parseArray(NoticeInfo.class, announce);
        }

        if (ApiClient.appContext != null) {
            SharedPreferences mSharedPreferences = ApiClient.appContext.getSharedPreferences("csdkbaseinfo", Context.MODE_PRIVATE);
            if (mSharedPreferences != null) {
                Logger.print_red("-------更新SDKBaseInfo-------");
                SharedPreferences.Editor edit = mSharedPreferences.edit();
                // The account goes under "c", and the extras read from m, n, u, v, w, x and y go
                // under "aa" through "ag". commit writes the changes synchronously.
                edit.putString("c", this.account);
                edit.putString("aa", this.extraA);
                edit.putString("ab", this.extraB);
                edit.putString("ac", this.extraC);
                edit.putString("ad", this.extraD);
                edit.putString("ae", this.extraE);
                edit.putString("af", this.extraF);
                edit.putString("ag", this.extraG);
                edit.commit();
            }
        }
    }

    @Override
    public String getTypeName() {
        return this.responseName;
    }

    public ExtraInfo getCallback() {

        return this.callback;
    }

}
