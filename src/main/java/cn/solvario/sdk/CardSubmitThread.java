package cn.solvario.sdk;

import java.util.List;

import cn.solvario.sdk.model.PayResult;
import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.util.ApiClient;

class CardSubmitThread extends Thread {

    final ChargeActivity activity;
    
    Result chargeInfo;
    PayResult payRecord;

    public CardSubmitThread(final ChargeActivity activity, Result chargeInfo, int paymentId) {
        super();
        this.activity = activity;
        this.chargeInfo = chargeInfo;
        this.payRecord = new PayResult();
        this.payRecord.paymentId = paymentId;
        this.payRecord.orderId = chargeInfo.attach0;
    }

    @Override
    public void run() {
        try {
            List list = ApiClient.getInstance(activity).fetchYeepayList(chargeInfo.attach1);
            activity.handler
                   .post(new CardSubmitCallback(this, list));
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler
                   .post(new CardSubmitCallback(this, null));
        }
    }
    
}
