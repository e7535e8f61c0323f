package cn.solvario.sdk;

import android.content.DialogInterface;

class ChargeStartCancelListener implements DialogInterface.OnCancelListener {

    final ChargeStartTask outer;
    final ChargeActivity activity;

    ChargeStartCancelListener(final ChargeStartTask outer, final ChargeActivity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.outer.activity.pending = true;
    }

}
