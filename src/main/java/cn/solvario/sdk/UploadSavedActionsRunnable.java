/*
 * Reports the menu-open count that FloatClickListener saves as "actions" in "SaveSetting", then
 * resets it to 0. The count goes out as an OperateType with crud 1 and the count as text in
 * attach0; a count of 7 sends "7".
 */
package cn.solvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.util.ApiClient;

class UploadSavedActionsRunnable implements Runnable {
    final SolvarioSDKManager manager;

    UploadSavedActionsRunnable(SolvarioSDKManager manager) {
        this.manager = manager;
    }

    public void run() {
        Context context = null;
        context = SolvarioSDKManager.mContext;
        SharedPreferences prefs = context.getSharedPreferences("SaveSetting", 0);
        int count = prefs.getInt("actions", 0);
        // A zero count sends nothing and writes nothing.
        if (count != 0) {
            OperateType operate = new OperateType();
            operate.crud = 1;
            operate.attach0 = String.valueOf(count);
            ApiClient.getInstance(SolvarioSDKManager.mContext).reportEvent((AppInfo) null, operate);
            // The reset runs after reportEvent returns, whatever it reported.
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("actions", 0);
            edit.commit();
        }
    }
}
