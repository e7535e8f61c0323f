/*
 * Handles the payment callback for channel 0 without touching any screen. On status 0 it opens the
 * exit dialog. On any other status it shows a confirm dialog whose text includes appId. It reports
 * the result through a RechargeRetryThread in both cases.
 */
package cn.solvario.sdk;

import com.zallator.sdk.pay.ZallatorPayListener;
import com.zallator.sdk.pay.common.entity.PayCallbackInfo;

import cn.solvario.sdk.model.PayResult;
import cn.solvario.ui.DialogHelper;

/**
 * 支付回调，失败时提示联系客服
 */
class PayResultListener implements ZallatorPayListener {
    final PayTask2 owner;

    PayResultListener(PayTask2 m) {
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
        if (pinfo.statusCode == 0) {
            pr.statusCode = "0";
            DialogHelper.showExitDialog(owner.activity);
        } else {
            pr.statusCode = "-1";
            StringBuilder sb = new StringBuilder();
            sb.append("对不起，话费支付失败！如果您收到收费短信，请联系我们客服:");
            // A null appId adds nothing, so the dialog text still reads as one message.
            sb.append(CmgeAppService.appId == null ? "" : CmgeAppService.appId);
            sb.append("我们将人工帮助您解决问题，祝您游戏愉快！");
            DialogHelper.showConfirmDialog(owner.activity, sb.toString());
        }
        // The report starts after the dialog is shown, for success and failure alike.
        RechargeRetryThread rt = new RechargeRetryThread(owner.activity, pr);
        rt.start();

    }
}
