package com.zallator.sdk.pay.flow;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zallator.sdk.common.ui.LoadingDialog;
import com.zallator.sdk.common.utils.StringUtils2;
import com.zallator.sdk.pay.PayActivity;
import com.zallator.sdk.pay.common.entity.ChargeResult;
import com.zallator.sdk.pay.common.entity.Pay;
import com.zallator.sdk.pay.common.entity.PayCallbackInfo;
import com.zallator.sdk.pay.common.entity.PayDetail;
import com.zallator.sdk.pay.common.task.ChargeThread;
import com.zallator.sdk.pay.common.views.FastPayDialog;
import com.zallator.sdk.pay.common.views.PayDetailView;
import com.zallator.sdk.pay.sms.entity.SmsOrder;
import com.zallator.sdk.pay.sms.entity.SmsPayment;
import com.zallator.sdk.utils.ResUtil;

import java.util.Date;

/**
 * Pay by SMS (payment 17): sends the chosen channel's pay SMS, waits for its sent broadcast
 * (SMSPayReceiver), reports the outcome to the server (ChargeThread) and ends the payment.
 * Mode 1 is the panel beside the pay list, where the player picks a channel; mode 2 is the fast
 * pay, where PayActivity has picked it.
 */
public class SmsPayController extends PayDetailView implements AdapterView.OnItemClickListener {
	/** The flow whose SMS is out, for the sent broadcast. */
	public static SmsPayController current;
	public SmsOrder payInfo;
	private FastPayDialog payDialog;
	private Dialog loading;
	private final int mode;

	public SmsPayController(PayActivity activity, int paymentId, int mode) {
		super(activity, paymentId);
		this.mode = mode;
	}

	public SmsPayController(int paymentId, PayActivity activity, PayDetail payment, int mode) {
		super(activity, paymentId);
		this.cpPayment = payment;
		this.mode = mode;
	}

	@Override
	public void dispose() {
		if (channelInfos == null || channelInfos.length == 0) {
			showToast(activity.getResources().getString(ResUtil.getStringId(activity, "zallator_pay_paylist_fail")));
			return;
		}
		String[] names = new String[channelInfos.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = StringUtils2.isBlank(channelInfos[i].getExtra6()) ? channelInfos[i].getSmsNumber() : channelInfos[i].getExtra6();
		}
		gridView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		payInfo = channelInfos[position];
		showLoading();
		reset();
	}

	public void setPayDialog(FastPayDialog payDialog) {
		this.payDialog = payDialog;
	}

	/** False, with a toast, when the dialog asks for a mobile number and none was typed. */
	public boolean checkMobileInput() {
		if (payDialog != null && payDialog.isEditTextMobileVisible() && StringUtils2.isBlank(payDialog.getInputedMobile())) {
			showToast(activity.getResources().getString(ResUtil.getStringId(activity, "zallator_pay_mobile_not_null")));
			return false;
		}
		return true;
	}

	public void showLoading() {
		loading = LoadingDialog.showWaiting(activity);
	}

	/** Sends the pay SMS of payInfo; the typed mobile number, if asked for, follows the text. */
	public void reset() {
		String text = payInfo.getSmsText();
		if (payDialog != null && payDialog.isEditTextMobileVisible()) {
			text = text + payDialog.getInputedMobile();
		}
		current = this;
		Intent sent = new Intent(activity.getPackageName() + ".action_sms_trigger");
		PendingIntent sentIntent = PendingIntent.getBroadcast(activity, 0, sent, PendingIntent.FLAG_IMMUTABLE);
		SmsManager.getDefault().sendTextMessage(payInfo.getSmsNumber(), null, text, sentIntent, null);
	}

	/** The SMS went out (or not): report it, then end the payment. */
	public void onSmsSent(boolean sent) {
		current = null;
		LoadingDialog.dismissDialog(loading);
		if (payDialog != null) {
			payDialog.cancelFastDialog();
		}
		double money = cpPayment.getMoney();
		ChargeResult chargeResult = new ChargeResult();
		chargeResult.setOrderId(DateFormat.format("yyMMdd", new Date()) + String.valueOf(System.currentTimeMillis()));
		chargeResult.setPaymentId(17);
		chargeResult.setStatusCode(sent ? "0" : "-1");
		chargeResult.setDesc(sent ? "sms sent" : "sms not sent");
		SmsPayment smsPayment = new SmsPayment();
		smsPayment.setContent(payInfo.getSmsText());
		smsPayment.setStatus(sent ? 0 : 1);
		smsPayment.setTimestamp(String.valueOf(System.currentTimeMillis()));
		smsPayment.setType(mode);
		smsPayment.setMoney(money);
		Pay payment = new Pay();
		payment.setPayType(17);
		payment.setAmount(money);
		payment.setOrderId(cpPayment.getOrderId());
		new ChargeThread(activity, payment, chargeResult, smsPayment, null).start();

		PayCallbackInfo callbackInfo = new PayCallbackInfo();
		callbackInfo.statusCode = sent ? 0 : -1;
		callbackInfo.money = sent ? money : 0.0;
		callbackInfo.desc = activity.getResources().getString(
				ResUtil.getStringId(activity, sent ? "zallator_pay_sms_sent" : "zallator_pay_fail"));
		activity.callbackNotHint(callbackInfo);
	}
}
