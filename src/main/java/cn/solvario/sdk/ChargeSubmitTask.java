package cn.solvario.sdk;

import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.view.View;

import cn.solvario.sdk.model.ChannelMessage;
import cn.solvario.sdk.model.ChargeRequest;
import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.model.SMSChannelMessage;
import cn.solvario.sdk.model.TelecomChargeData;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.JsonUtil;
import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.SmsHelper;
import cn.solvario.sdk.util.StringUtil;
import cn.solvario.ui.DialogHelper;
import cn.solvario.ui.PayConfirmView;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONObject;

/**
 * 快速支付
 */
class ChargeSubmitTask extends AsyncTask {

    final ChargeActivity activity;
    private ChargeRequest params = new ChargeRequest();
    private OperateType request;

    public ChargeSubmitTask(final ChargeActivity activity, ChargeRequest chargeRequest, int paymentId) {
        super();
        this.activity = activity;

        this.params.serverId = chargeRequest.serverId;
        this.params.server = chargeRequest.server;
        this.params.roleId = chargeRequest.roleId;
        this.params.role = chargeRequest.role;
        this.params.callBackInfo = chargeRequest.callBackInfo;
        this.params.propsId = chargeRequest.propsId;
        this.params.serverName = chargeRequest.serverName;
        this.params.expandParam = chargeRequest.expandParam;

        TelephonyManager tm = (TelephonyManager) this.activity.getSystemService("phone");
        this.activity.imsi = tm.getSubscriberId();
        this.params.attach1 = this.activity.imsi;

        request = new OperateType();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("a", this.activity.imsi);
            jsonObject.put("b", paymentId);
            if (this.activity.chargeRequest.propsId != null) {
                jsonObject.put("c", this.activity.chargeRequest.propsId);
            }
        } catch (Exception e) {

        }
        request.attach0 = jsonObject.toString();
    }

    protected String requestOrder(Void... args) {
        return ApiClient.getInstance(activity).quickCheck(this.params,
                this.request);
    }

    protected void handleOrderResult(String jsonString) {
        Logger.d("json String---> " + jsonString);
        if (SmsHelper.progressDialog == null
                || !SmsHelper.progressDialog.isShowing()
                || StringUtil.isEmpty(jsonString)) {
            SmsHelper.dismissProgressDialog();
            activity.showChannelView();
            activity.payChannelView.setVisibility(View.GONE);
            return;
        }

        Result result = (Result) JsonUtil.parseNestedObject(Result.class,
                jsonString);

        Logger.d("result--> " + result);

        if (result == null || result.resultCode != 0) {
            SmsHelper.dismissProgressDialog();
            activity.showChannelView();
            activity.payChannelView.setVisibility(View.GONE);
            return;
        }
        ApiClient.storeConfigAB(result.attach1);
        ApiClient.storeConfigCD(result.attach2);
        activity.smsChannel = (SMSChannelMessage) JsonUtil.parseObject(
                SMSChannelMessage.class, result.attach2);
        activity.telecomData = (TelecomChargeData) JsonUtil.parseNestedObject(
                TelecomChargeData.class, jsonString);

        OperateType operateType = (OperateType) JsonUtil.parseNestedObject(
                OperateType.class, jsonString);

        ChannelMessage[] arrayOfChannelMessages = (ChannelMessage[]) JsonUtil
               .parseNestedArray(ChannelMessage.class, jsonString);
        Logger.d((new StringBuilder("operateType---->")).append(operateType).toString());

        Set paymentTypes = ChannelMessage.getPaymentTypes();

        boolean isValid = CmgeAppService.amounts.contains(String
               .valueOf(activity.chargeRequest.money));
        if (isValid) {
            for (ChannelMessage channelMessage : arrayOfChannelMessages) {
                if (channelMessage.type == 12
                        && paymentTypes.contains(Integer
                               .valueOf(channelMessage.type))) {
                    SmsHelper.dismissProgressDialog();
                    activity.charge(channelMessage.paymentId,
                            activity.chargeRequest.money);
                    return;
                }

            }

        }
        if (operateType == null || !"0".equals(operateType.attach0.trim())) {

            if (arrayOfChannelMessages != null
                    && arrayOfChannelMessages.length > 0) {
                ArrayList arrayList = new ArrayList();
                boolean canSendSms = false;
                boolean checkSMS = paymentTypes
                       .contains(Integer.valueOf(6));
                boolean checkTelecom = paymentTypes
                       .contains(Integer
                               .valueOf(16));
                if (checkSMS || checkTelecom) {
                    Logger.d("有短信充值方式");
                    try {
                        canSendSms = activity.getPackageManager()
                               .checkPermission("android.permission.SEND_SMS",
                                       activity.getPackageName()) == 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // keep only channels that are supported and usable for this device and amount
                for (ChannelMessage channelMessage : arrayOfChannelMessages) {
                    boolean isChannelAvailable = paymentTypes
                           .contains(Integer.valueOf(channelMessage.type));
                    if (isChannelAvailable
                            && !((channelMessage.type == 6 || channelMessage.type == 16) && !canSendSms)
                            && (CmgeAppService.sdkReady || !(channelMessage.type == 8
     || channelMessage.type == 9))
                            && (activity.type != 2 || params.money <= 0 || !(channelMessage.type == 6 || (channelMessage.type == 1 && params.money != 10 && params.money != 20 && params.money != 30 && params.money != 50 && params.money != 100 && params.money != 300 && params.money != 500)))) {
                        arrayList.add(channelMessage);
                    }

                }

                CmgeAppService.channels = (ChannelMessage[]) arrayList
                       .toArray(new ChannelMessage[arrayList.size()]);
                Logger.d("attach0 !=0");
                SmsHelper.dismissProgressDialog();
                activity.showChannelView();
                activity.payChannelView.setChannels(CmgeAppService.channels);
                activity.payChannelView.setVisibility(View.VISIBLE);
                activity.showDefaultChannel();
                return;
            }
        } else if (this.activity.smsChannel != null) {
            if ("1".equals(activity.smsChannel.isBlockPrompt)) {
                SmsHelper.dismissProgressDialog();
                PayConfirmView view = new PayConfirmView(this.activity, null,
                        activity.smsChannel.extraData,
                        activity.smsChannel.extraData2);
                view.setBackClickListener(activity);
                view.setMessage(activity.smsChannel.prompt);
                view.adjustLayout();

                activity.dialog = DialogHelper.showLayoutDialog(
                        activity, view, false);
                return;
            } else if ("0".equals(activity.smsChannel.isBlockPrompt)) {
                SmsHelper.markDialogCancelled();
                activity.onPayFinished(-1, 2);
            }
            return;
        }
        SmsHelper.dismissProgressDialog();
        activity.showChannelView();
        activity.payChannelView.setVisibility(View.GONE);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestOrder((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleOrderResult((String) result);
    }

}
