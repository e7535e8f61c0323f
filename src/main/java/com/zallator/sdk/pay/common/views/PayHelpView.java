/*
 * Shows the activity's help information as HTML in its own panel, with empty text when helpInfo is
 * null. PayListView places it on the right when no channel matches the last pay type and help text
 * is present.
 */
package com.zallator.sdk.pay.common.views;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallator.sdk.pay.PayActivity;
import com.zallator.sdk.pay.PayPanel;
import com.zallator.sdk.utils.ResUtil;

public class PayHelpView  extends PayPanel{

    protected TextView helpText;
    protected PayActivity activity;

    public PayHelpView(PayActivity payActivity) {
        activity = payActivity;
    }

    @Override
    public View getView() {
        View rootView = LayoutInflater.from(activity).inflate(ResUtil.getLayoutId(activity, "zallator_pay_help_view"), null);
        helpText = (TextView)rootView.findViewById(ResUtil.getId(activity, "zallator_pay_help"));
        helpText.setText(Html.fromHtml(activity.helpInfo != null? activity.helpInfo:""));

        dispose();
        return rootView;
    }

    @Override
    public void dispose() {

    }
}
