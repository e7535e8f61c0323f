package cn.solvario.sdk;

import android.content.DialogInterface;

class ChargeCancelListener2 implements DialogInterface.OnCancelListener {

    final ChargeActivity activity;

    ChargeCancelListener2(final ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.pending = true;
        activity.finish();
    }
    
}
