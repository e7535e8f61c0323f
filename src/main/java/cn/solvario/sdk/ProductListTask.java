package cn.solvario.sdk;

import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.view.View;

import cn.solvario.sdk.model.ChannelMessage;
import cn.solvario.sdk.model.ChargeRequest;
import cn.solvario.sdk.model.TelecomChargeData;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.JsonUtil;
import cn.solvario.sdk.util.Logger;

import java.util.ArrayList;

/**
 * 获取列表
 */
class ProductListTask extends AsyncTask {

    final ChargeActivity activity;
    private ChargeRequest orderParams = new ChargeRequest();
    
    private String imsi;

    public ProductListTask(final ChargeActivity activity,ChargeRequest chargeRequest) {
        super();
        this.activity = activity;
        orderParams.server = chargeRequest.server;
        orderParams.serverId = chargeRequest.serverId;
        orderParams.role = chargeRequest.role;
        orderParams.roleId = chargeRequest.roleId;
        orderParams.money = chargeRequest.money;
        orderParams.callBackInfo = chargeRequest.callBackInfo;
        orderParams.serverName = chargeRequest.serverName;
        orderParams.expandParam = chargeRequest.expandParam;

        TelephonyManager tManager = (TelephonyManager) this.activity.getSystemService("phone");
        imsi = tManager.getSubscriberId();
        this.activity.imsi = imsi;
        Logger.d("imsi1-->" + imsi);
        if (imsi == null) {
            orderParams.attach1 = "";
        } else {
            orderParams.attach1 = imsi;
        }
    }

    protected void handleProductList(ChannelMessage[] channelMessages) {
        if (activity.pending) {
            activity.dismissDialog();
            activity.finish();
        } else {
            ArrayList arrayList = new ArrayList();
            for (ChannelMessage cm : channelMessages == null ? new ChannelMessage[0] : channelMessages) {
                if (cm.type == 12) {
                    if (activity.type == 2) {
                        if (CmgeAppService.amounts
                                .contains(String.valueOf(activity.chargeRequest.money))) {
                            arrayList.add(cm);
                        }
                    } else {
                        arrayList.add(cm);
                    }
                } else {
                    arrayList.add(cm);
                }
            }

            CmgeAppService.channels = (ChannelMessage[]) arrayList
                   .toArray(new ChannelMessage[arrayList.size()]);
            if (channelMessages == null || channelMessages.length == 0
                    || CmgeAppService.channels == null || CmgeAppService.channels.length <= 0) {
                activity.dismissDialog();
                activity.showChannelView();
                activity.payChannelView.setVisibility(View.GONE);
                return;
            } else {
                Logger.d("获取列表成功!");
                ArrayList arr = new ArrayList();
                ChannelMessage[] arrayOfChannelMessage2;
                int j = (arrayOfChannelMessage2 = channelMessages).length;
                int k = 0;
                for (int l = 0; l < j; l++) {
                    ChannelMessage cm = arrayOfChannelMessage2[l];
                    if (cm.type == 16) {
                        TelecomChargeData telecomChargeDatas[] = (TelecomChargeData[]) JsonUtil.parseObjectArray(TelecomChargeData.class, channelMessages[k].attach2);
                        ArrayList al = new ArrayList();
                        TelecomChargeData d = new TelecomChargeData();
                        TelecomChargeData dataArray[] = telecomChargeDatas;
                        int count = dataArray.length;
                        int index = 0;
                        do {
                            if (index >= count)
                                break;
                            TelecomChargeData data = dataArray[index];
                            if (!"1".equals(data.supportQuota)) {
                                al.add(data);
                            }
                            index++;
                        } while (true);
                        activity.telecomChannels = (TelecomChargeData[]) al.toArray(new TelecomChargeData[al.size()]);
                        break;
                    }
                    k++;
                }

                activity.dismissDialog();
                activity.showChannelView();
                activity.payChannelView.setChannels(CmgeAppService.channels);
                activity.payChannelView.setVisibility(View.VISIBLE);
                activity.showDefaultChannel();
            }
        }
    }

    protected ChannelMessage[] loadProductList(Void... args) {
        Logger.d("获取列表Task！");
        return ApiClient.getInstance(activity).queryItemIFPayments(orderParams,
                activity.type);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadProductList((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleProductList((ChannelMessage[]) result);
    }
}
