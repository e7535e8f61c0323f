package cn.solvario.sdk;

import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.Logger;
import cn.solvario.ui.DialogHelper;

import java.util.List;

class CardSubmitCallback implements Runnable {

    final CardSubmitThread outer;
    
    final List list;

    CardSubmitCallback(final CardSubmitThread outer, final List list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public void run() {
        if (outer.activity.dialog != null
                && outer.activity.dialog.isShowing()) {
            outer.activity.dialog.dismiss();
        }

        if (list != null && list.size() > 0) {
            outer.payRecord.resultCode = list.toString();
            String code = SolvaRioSdkUtils.substringBetween(list.toString(), "r1_Code=", ",");
            if ("1".equals(code)) {
                DialogHelper.showExitDialog(outer.activity);
            } else {
                SolvaRioSdkUtils.showToast(outer.activity, "提交失败！");
            }

        } else {
            SolvaRioSdkUtils.showToast(outer.activity, "提交失败！");
        }

        Logger.d("卡类支付后卡类返回给后台的数据--->" + outer.payRecord.toString());

        new RechargeRetryThread(outer.activity, outer.payRecord).start();
    }
    
}
