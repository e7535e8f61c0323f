/*
 * Receives the broadcast result of a sent SMS and reports it to the running ChargeActivity
 * instance, if there is one.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.solvario.sdk.util.Logger;

public class SolvarioSdkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();  
        Bundle bundle = intent.getExtras();
        // If the intent has no extras, or fmm_type is missing or not an integer, these calls throw
        // before the action is checked.
        String type = bundle.getString("fmm_type");
        Logger.d("receiver action -> " + action);
        Logger.d("receiver getstring -> " + type);
        
        int intType = Integer.parseInt(type);
        // Only the action.send.sms action is handled; other actions are ignored after parsing.
        if ("action.send.sms".equals(action)) {
            // On RESULT_OK, types 0 and 1 finish the payment with code 0 and argument 2, and any
            // other type reports onSmsSent(0). Any other result code finishes the payment with -1.
            if (getResultCode() == Activity.RESULT_OK) {
                if (ChargeActivity.instance != null) {
                    if (1 == intType || 0 == intType) {
                        ChargeActivity.instance.onPayFinished(0, 2);
                    } else {
                        ChargeActivity.instance.onSmsSent(0);
                    }                    
                }
            } else {
                if (ChargeActivity.instance != null) {
                    ChargeActivity.instance.onPayFinished(-1, 2);
                }
            }
        }
    }
}
