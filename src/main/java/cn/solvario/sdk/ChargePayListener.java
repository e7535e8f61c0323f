/*
 * Handles the payment callback for a PayTask2 paid on channel 1, with the same steps as the
 * fallback listener. It builds a PayResult from the task and the callback, sets the amount on the
 * ChargeActivity screen, opens the exit dialog on status 0, and reports the result through a
 * RechargeRetryThread.
 */
package cn.solvario.sdk;

import com.zallator.sdk.pay.ZallatorPayListener;
import com.zallator.sdk.pay.common.entity.PayCallbackInfo;

import cn.solvario.sdk.model.PayResult;
import cn.solvario.ui.DialogHelper;

/**
 * 支付回调，按支付金额更新充值界面
 */
class ChargePayListener implements ZallatorPayListener {
    final PayTask2 owner;

    ChargePayListener(PayTask2 m) {
        this.owner = m;
    }

    @Override
    public void onPayFinish(PayCallbackInfo pinfo) {
        PayResult pr = new PayResult();
        pr.paymentId = owner.payType;
        pr.orderId = owner.product.attach0;
        pr.resultCode = String.valueOf(pinfo.statusCode);
        pr.desc = pinfo.desc;
        pr.attach = String.valueOf(pinfo.money);

        // 按支付金额更新充值界面
        ((ChargeActivity) owner.activity).setMoney((int) pinfo.money);
        if (pinfo.statusCode == 0) {
            pr.statusCode = "0";
            DialogHelper.showExitDialog(owner.activity);
        } else {
            pr.statusCode = "-1";
        }
        RechargeRetryThread rt = new RechargeRetryThread(owner.activity, pr);
        rt.start();
    }
}
