/*
 * Static entry points for the charge flow: background threads for order queries and submissions,
 * the one shared progress dialog, and sending billing SMS through SmsManager. progressDialog holds
 * the most recently shown dialog, and both send methods switch it to type 6 so a later cancel
 * reports a payment failure. Each send attaches one broadcast PendingIntent with action
 * "action.send.sms" carrying service type, price and fmm type; when the send throws, it reports
 * through ChargeActivity or a confirm dialog and returns false.
 */
package cn.solvario.sdk.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;

import cn.solvario.sdk.ChargeActivity;
import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.model.ChargeData;
import cn.solvario.sdk.model.ChargeRequest;
import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.model.SMSChannelMessage;
import cn.solvario.ui.DialogHelper;

import java.util.ArrayList;

public class SmsHelper {
	public static ChargeProgressDialog progressDialog;

	/**
	 * Always returns null; the response arrives later as message what on handler, with obj holding
	 * the server string.
	 */
	public static String queryDataAsync(Context context, ChargeRequest request,
			ChargeData params, Handler handler, int what) {
		DataQueryThread thread = new DataQueryThread(context, request, params, handler,
				what);
		thread.start();
		return null;
	}

	/**
	 * Only a dialog that is currently showing is flagged.
	 */
	public static void markDialogCancelled() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancelled = true;
		}
	}

	public static void showProgressDialog(Activity activity, int type) {

		// Replaces the static reference without dismissing an older dialog, which keeps its own
		// timeout thread.
		progressDialog = new ChargeProgressDialog(activity, "正在查询，请稍候...", type);
		progressDialog.show();
	}

	public static void submitOrder(Context context, OperateType info, Handler handler, int what) {
		new SubmitThread(context, info, handler, what).start();
	}
	
	/** 发送短信 */
	public static boolean sendSms(Activity activity, SMSChannelMessage sms) {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.type = 6;

		Logger.d("sms body length -> "+sms.command.length());

		Logger.d("sms body -> "+sms.command);

		SmsManager manager = SmsManager.getDefault();


		/********PendingIntent**************/

		String info = null;

		String serviceType = null;

		String money = null;

		Intent intent = new Intent();

		intent.setAction("action.send.sms");

		Bundle bd = null;

		info  = sms.command;

		serviceType = sms.serviceType;

		money = ""+sms.price;

		bd = new Bundle();

		bd.putString("service_type", serviceType);


		bd.putString("price", money);

		// This path always sends fmm_type "1", while sendSmsWithInfo takes it from isfmm.
		bd.putString("fmm_type", "1");

		// divideMessage splits the body into parts that each fit in one SMS.
		ArrayList<String> divide = manager.divideMessage(info);
		Logger.d("divide size -> "+divide.size());

		intent.putExtras(bd);

		// Request code 1 with FLAG_UPDATE_CURRENT reuses one pending broadcast, with each send
		// replacing its extras.
		PendingIntent senderIntent = PendingIntent.getBroadcast(activity, 1,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		ArrayList<PendingIntent> senderList = new ArrayList<PendingIntent>();
		senderList.add(senderIntent);

		try {
			Logger.d("业务代码---"+sms.toString());
			manager.sendMultipartTextMessage(sms.sendToAddress, null, divide, senderList, null);
		} catch (Exception e) {
			// Dismissing rather than cancelling skips DialogCancelListener, so only the failure
			// report below appears.
			dismissProgressDialog();
            if (ChargeActivity.instance != null) {
                ChargeActivity.instance.onPayFinished(-1, 2);
            }else {
                DialogHelper.showConfirmDialog(activity,"对不起，话费支付失败！如果您收到收费短信，请联系我们客服,"+(CmgeAppService.appId == null ? "" : CmgeAppService.appId + ",")+ "我们将人工帮助您解决问题，祝您游戏愉快");
            }
			Logger.d("你已取消话费充值！");
			Logger.d("Exception-----"+e.toString());
			return false;
		}
		return true;
	}
	
	
	/** 发送短信 */
	public static boolean sendSmsWithInfo(Activity activity, String sendAddress, String info,ChargeData smsChargeData) {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.type = 6;

		SmsManager manager = SmsManager.getDefault();


		/********PendingIntent**************/

		Intent intent = new Intent();

		intent.setAction("action.send.sms");

		Bundle bd = null;

		bd = new Bundle();

		String serviceType  = smsChargeData.serviceType;

		bd.putString("service_type", serviceType);

		String price = smsChargeData.price+"";

		bd.putString("price",price);

		String type = smsChargeData.isfmm+"";

		bd.putString("fmm_type", type);

		ArrayList<String> divide = manager.divideMessage(info);
		Logger.d("divide size -> "+divide.size());

		intent.putExtras(bd);

		PendingIntent senderIntent = PendingIntent.getBroadcast(activity, 1,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		ArrayList<PendingIntent> senderList = new ArrayList<PendingIntent>();
		senderList.add(senderIntent);

		try {
			Logger.d("业务代码---"+sendAddress);
			manager.sendMultipartTextMessage(sendAddress, null, divide, senderList, null);
			// payType is incremented only when sendMultipartTextMessage returns without throwing.
			smsChargeData.payType++;
		} catch (Exception e) {
            // Unlike sendSms, this failure path leaves the progress dialog open.
            if (ChargeActivity.instance != null) {
                ChargeActivity.instance.onPayFinished(-1, 2);
            }else {
                DialogHelper.showConfirmDialog(activity,"对不起，话费支付失败！如果您收到收费短信，请联系我们客服,"+(CmgeAppService.appId == null ? "" : CmgeAppService.appId + ",")+ "我们将人工帮助您解决问题，祝您游戏愉快");
            }

			Logger.d("你已取消话费充值！");
			Logger.d("Exception-----"+e.toString());
			return false;
		}
		return true;
	}

	/**
	 * dismiss, not cancel, so DialogCancelListener's failure notice does not appear.
	 */
	public static void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public SmsHelper() {

	}

}
