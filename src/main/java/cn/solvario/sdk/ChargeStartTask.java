package cn.solvario.sdk;

import android.content.Context;
import android.os.AsyncTask;

import cn.solvario.sdk.model.RoleInfo;
import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.JsonUtil;
import cn.solvario.sdk.util.Logger;
import cn.solvario.ui.CardChargeView;
import cn.solvario.ui.ChargeFormView;
import cn.solvario.ui.DialogHelper;

/**
 * 高级计费
 */
public class ChargeStartTask extends AsyncTask {

    final ChargeActivity activity;
    Context context;

    public ChargeStartTask(final ChargeActivity activity,Context context) {
        super();
        this.activity = activity;
        this.context = context;
        this.activity.dialog = DialogHelper.showMessageDialog(this.activity, "", true);
        this.activity.pending = false;
        this.activity.dialog.setOnCancelListener(new ChargeStartCancelListener(this, this.activity));
    }

    protected String fetchPayInfo(Void... args) {
        return ApiClient.getInstance(this.context).getOneKeyCharge();
    }

    protected void handleResult(String result) {
        this.activity.dismissDialog();
        if (result != null && !"".equals(result)) {
            Logger.d("易宝一键支付请求结果：" + result);
            this.activity.result = (Result) JsonUtil.parseNestedObject(Result.class,result);
            this.activity.roles = (RoleInfo[]) JsonUtil.parseNestedArray(
                    RoleInfo.class, result);
            if (this.activity.roles != null && this.activity.roles.length > 0) {
                this.activity.cardChargeView = new CardChargeView(this.activity,
                        this.activity.channelMessage, this.activity.chargeRequest,
                        this.activity.roles[0], this.activity.result.cvv2,this.activity.type);
                this.activity.cardChargeView.setBackClickListener(this.activity);
                this.activity.pushView(this.activity.cardChargeView);
            } else {
                this.activity.chargeFormView = new ChargeFormView(this.activity,
                        this.activity.channelMessage,
                        this.activity.chargeRequest,
                this.activity.type);
                this.activity.chargeFormView.setBackClickListener(this.activity);
                this.activity.pushView(this.activity.chargeFormView);
            }
        }

    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchPayInfo((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }

}
