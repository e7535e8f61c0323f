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
        this.activity.progressDialog = DialogHelper.showMessageDialog(this.activity, "", true);
        this.activity.cancelled = false;
        this.activity.progressDialog.setOnCancelListener(new ChargeStartCancelListener(this, this.activity));
    }

    protected String fetchPayInfo(Void... args) {
        return ApiClient.getInstance(this.context).getOneKeyCharge();
    }

    protected void handleResult(String result) {
        this.activity.hideLoading();
        if (result != null && !"".equals(result)) {
            Logger.d("易宝一键支付请求结果：" + result);
            this.activity.payResult = (Result) JsonUtil.parseNestedObject(Result.class,result);
            this.activity.products = (RoleInfo[]) (RoleInfo[]) JsonUtil.parseNestedArray(
                    RoleInfo.class, result);
            if (this.activity.products != null && this.activity.products.length > 0) {
                this.activity.cardView = new CardChargeView(this.activity,
                        this.activity.chargeInfo, this.activity.chargeRequest,
                        this.activity.products[0], this.activity.payResult.cvv2,this.activity.chargeType);
                this.activity.cardView.setBackClickListener(this.activity);
                this.activity.showPage(this.activity.cardView);
            } else {
                this.activity.formView = new ChargeFormView(this.activity,
                        this.activity.chargeInfo,
                        this.activity.chargeRequest,
                this.activity.chargeType);
                this.activity.formView.setBackClickListener(this.activity);
                this.activity.showPage(this.activity.formView);
            }
        }

    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetchPayInfo((Void[]) arg0);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }

}
