package cn.solvario.sdk;

import cn.solvario.sdk.model.ChargeData;
import cn.solvario.sdk.model.PayResult;
import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.Logger;

class PayPollRunnable implements Runnable {

    final ChargeActivity activity;
    private ChargeData chargeData;
    private PayResult payRecord;

    PayPollRunnable(final ChargeActivity activity, PayResult payRecord,
            ChargeData data) {
        this.activity = activity;
        this.payRecord = payRecord;
        this.chargeData = data;
    }

    @Override
    public void run() {
        boolean isOk = false;
        int count = 0;
        while (!isOk) {
            Logger.d("payResult----->" +payRecord);
            Logger.d("chargeData----->" +chargeData);
            Result result = ApiClient.getInstance(activity).submitPayResult(payRecord,
                    this.chargeData);
            Logger.d("result---->" +result);
            if (result == null || result.resultCode != 0) {
                try {
                    // 每隔10秒查询一次
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                isOk = true;
            }
            count++;// 询问的次数
            if (count == 5) {
                isOk = true;
            }
        }
    }

}
