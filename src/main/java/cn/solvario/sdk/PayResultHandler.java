/*
 * Handles a payment result string for ServiceLink. It stores the raw string as
 * channelInfo.resultCode and reports channelInfo when an order id is set. It opens the exit dialog
 * when the parsed resultStatus is "9000" or "8000".
 */
package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.pay.PayResult;
import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.StringUtil;
import cn.solvario.ui.DialogHelper;

class PayResultHandler extends Handler {
    final ServiceLink owner;

    PayResultHandler(ServiceLink serviceLink) {
        this.owner = serviceLink;
    }

    public void handleMessage(Message msg) {
        // msg.obj must be a non-null String; this log line and the cast both rely on it.
        Logger.d("msg.obj------>" + msg.obj.toString());
        PayResult pr;
        owner.channelInfo.resultCode = (String) msg.obj;
        pr = new PayResult((String) msg.obj);
        // 获取到支付结果后，提交一次服务器
        if (!StringUtil.isEmpty(owner.channelInfo.orderId)) {
            RechargeRetryThread rt = new RechargeRetryThread(owner.activity, owner.channelInfo);
            rt.start();
        }

        if (pr != null && (pr.resultStatus.equals("9000") || pr.resultStatus.equals("8000"))) {
            DialogHelper.showExitDialog(owner.activity);
        }
    }

}
