/*
 * Click listener for BindSuccessView's confirm button: when the stored context is an Activity, it
 * casts it to BindMobilePhoneActivity and finishes it; otherwise the click does nothing.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.solvario.sdk.BindMobilePhoneActivity;

class FinishClickListener
        implements View.OnClickListener {
    final BindSuccessView view;
    final Context context;

    FinishClickListener(BindSuccessView bindSuccessView,
                        Context context) {
        this.view = bindSuccessView;
        this.context = context;
    }

    @Override
    public void onClick(View clickedView) {
        if ((this.context instanceof Activity))
            ((BindMobilePhoneActivity) this.context).finish();
    }
}
