/*
 * Receives the init SDK result. On code 0 it stores the string field "c" in the static amounts, or
 * null when the field is missing or null; other codes leave amounts unchanged.
 */
package cn.solvario.sdk;

import com.zallator.sdk.InitSdkCallback;

import org.json.JSONException;
import org.json.JSONObject;

class InitCallback implements InitSdkCallback {
    final SolvarioSDKManager owner;

    InitCallback(SolvarioSDKManager manager) {
        this.owner = manager;
    }

    @Override
    public void callback(int code, String msg, JSONObject json) {
        try {
            if (code == 0) {
                CmgeAppService.amounts = json.isNull("c") ? null : json.getString("c");
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
