/*
 * Loads the payment channel list off the main thread and routes the response into PayActivity.
 * doInBackground calls the API with the activity's ChargeStyle, and onResult hands the string to
 * handlePayList. handlePayList dismisses the waiting dialog, parses the response envelope and the
 * nested channel list, and filters it through getSupportChargeLists. It then calls success,
 * success_fast_pay_first or payFailedEnd.
 */
package com.zallator.sdk.pay;

import android.app.Activity;

import com.zallator.sdk.account.ApiClient;
import com.zallator.sdk.common.info.ResultPayload;
import com.zallator.sdk.common.ui.LoadingDialog;
import com.zallator.sdk.common.utils.BackgroundTask;
import com.zallator.sdk.common.utils.JsonParser;
import com.zallator.sdk.common.utils.Logger;
import com.zallator.sdk.common.utils.StringUtils2;
import com.zallator.sdk.pay.common.entity.ChargeStyleResponse;
import com.zallator.sdk.pay.common.entity.PaymentChannel;
import com.zallator.sdk.utils.ResUtil;

class PayListTask extends BackgroundTask{
	final PayActivity activity;
	
	PayListTask(PayActivity activity) {
		this.activity = activity;
	}

	/**
	 * 获取支付列表
	 */
	protected String fetchPayList() {
		Logger.d("获取支付列表");
		return ApiClient.getInstance(activity.mContext).requestPayList(activity.chargeStyle);
	}
	
	/**
	 * 获取支付列表后的处理
	 * @param result 返回的数据
	 */
	protected void handlePayList(String result) {
		// Dismissed before the cancel check so that the dialog closes even when the result is
		// ignored.
		LoadingDialog.dismissDialog(activity.dialog);
		if (activity.isCancelDialog)
			return;
		StringBuffer failMsg = new StringBuffer(
				activity.mContext.getResources().getString(
						ResUtil.getStringId(activity.mContext, "zallator_pay_paylist_fail")));
		// A blank response, such as a failed request, ends with NO_CHANNEL.
		if (StringUtils2.isBlank(result)) {
			activity.payFailedEnd(PayFailReason.NO_CHANNEL);
			return;
		} else {
			ResultPayload paylist = (ResultPayload) JsonParser.parseObject(ResultPayload.class,result);
			// An envelope that cannot be parsed returns without notifying the listener.
			if (paylist == null) {
				return;
			} else if (0 == paylist.code) {
				
			} else {
				
				// A nonzero code with an empty message also returns without a report. Only a
				// nonzero code that carries a message ends with NO_CHANNEL.
				if (paylist == null || paylist.code == 0) {
					return;
				}
				if(paylist.message == null || paylist.message.length() == 0) return;
				activity.payFailedEnd(PayFailReason.NO_CHANNEL);
				return;
			}
			// Code 0 reaches this point; the channel list is nested inside the same response
			// string.
			ChargeStyleResponse chargeResponse = (ChargeStyleResponse) JsonParser.parseNestedObject(ChargeStyleResponse.class, result);
			if (chargeResponse == null || StringUtils2.isBlank(chargeResponse.getChargeLists())) {
				activity.payFailedEnd(PayFailReason.NO_CHANNEL);
				return;
			}
			activity.helpInfo = chargeResponse.getHelpInfo();
			Logger.print_red(chargeResponse.getChargeLists());
			PaymentChannel[] chargeLists = activity.getSupportChargeLists((PaymentChannel[]) JsonParser.parseArray(PaymentChannel.class, chargeResponse.getChargeLists()));

			if (chargeLists == null || chargeLists.length == 0 || activity == null) {
				activity.payFailedEnd(PayFailReason.NO_CHANNEL);
			}else{
				activity.chargeLists = chargeLists;
				// Type 2 tries the SMS fast-pay path first.
				if(2== activity.type){
					activity.success_fast_pay_first();
				} else {
					activity.success();
				}
			}
		}
	}

	/**
	 * @see BackgroundTask#doInBackground()
	 */
	@Override
	protected Object doInBackground() {
		return fetchPayList();
	}
	
	@Override
	protected void onSilentDone() {

	}
	
	@Override
	public Activity getActivity() {
		return activity;
	}

	@Override
	protected void onResult(Object result) {
		handlePayList((String) result);
	}
}
