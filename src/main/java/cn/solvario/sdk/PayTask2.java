/*
 * Holds one payment's activity, pay type, product Result and charge request. pay2 starts the SDK
 * payment for payParams.money with product.attach0 as the order reference. The listeners read
 * activity, payType and product back from this object when the payment finishes.
 */
package cn.solvario.sdk;

import android.app.Activity;

import cn.solvario.sdk.model.ChargeRequest;
import cn.solvario.sdk.model.Result;

import com.zallator.sdk.ZallatorSdkManager;

/**
 * 支付类
 */
public class PayTask2 {

    Activity activity;
    int payType;
    Result product;
    private ChargeRequest payParams;
    private int channel;

    public PayTask2(Activity m, int p, Result product2, ChargeRequest params, int channel2) {
        activity = m;
        payType = p;
        product = product2;
        payParams = params;
        channel = channel2;
    }


    public void pay2() {
        // channel 0 uses PayResultListener and channel 1 uses ChargePayListener with the
        // six-argument overload. Every other value uses ChargePayFallbackListener.
        if (channel == 0) {
            ZallatorSdkManager.getInstance().pay(activity, "", payParams.money, "充值", product.attach0, new PayResultListener(this), "");
        } else if (channel == 1) {
            ZallatorSdkManager.getInstance().pay(activity, "", payParams.money, "充值", product.attach0, new ChargePayListener(this));
        } else {
            ZallatorSdkManager.getInstance().pay(activity, "", payParams.money, "充值", product.attach0, new ChargePayFallbackListener(this), "");
        }
    }
}
