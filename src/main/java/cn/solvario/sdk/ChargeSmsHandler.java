package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.model.ChargeData;
import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.model.SMSChannelMessage;
import cn.solvario.sdk.util.JsonUtil;
import cn.solvario.sdk.util.SmsHelper;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.ui.PayConfirmView;
import cn.solvario.ui.DialogHelper;

/**
 * Drives the phone-bill SMS charge: 101 the channel's SMS data (then the confirm page), 100 and
 * 104 the first and second order with the commands to send, 102 send the next command, 103 all
 * commands sent.
 */
class ChargeSmsHandler extends Handler {

	final ChargeActivity activity;

	ChargeSmsHandler(ChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101: {
			activity.dismissDialog();
			Result result = (Result) msg.obj;
			if (result == null || result.resultCode != 0) {
				SolvaRioSdkUtils.showToast(activity, result == null || result.description == null
						? "网络繁忙，请重试" : result.description);
				return;
			}
			activity.smsChannel = (SMSChannelMessage) JsonUtil.parseObject(
					SMSChannelMessage.class, result.attach0);
			if (activity.smsChannel == null) {
				SolvaRioSdkUtils.showToast(activity, "暂时没有开通");
				return;
			}
			PayConfirmView view = new PayConfirmView(activity, null,
					activity.smsChannel.extraData, activity.smsChannel.extraData2);
			view.setBackClickListener(activity);
			view.setMessage(activity.smsChannel.prompt);
			view.adjustLayout();
			activity.dialog = DialogHelper.showLayoutDialog(activity, view, false);
			break;
		}
		case 100:
		case 104: {
			String json = (String) msg.obj;
			Result result = (Result) JsonUtil.parseNestedObject(Result.class, json);
			ChargeData data = (ChargeData) JsonUtil.parseNestedObject(ChargeData.class, json);
			if (result == null || result.resultCode != 0 || data == null) {
				activity.onPayFinished(-1, 2);
				return;
			}
			activity.smsChannel.extraData0 = result.orderId;
			activity.chargeData.items = data.items;
			activity.chargeData.isfmm = data.isfmm;
			activity.chargeData.payType = 0;
			activity.chargeData.count = 0;
			activity.sendMultiMessage(activity, activity.chargeData, this);
			break;
		}
		case 102:
			activity.sendMultiMessage(activity, activity.chargeData, this);
			break;
		case 103:
			if (activity.smsChannel != null && activity.smsChannel.isFmm == 3
					&& !activity.smsChannel.flagTwo) {
				activity.requestSecondSms();
			} else {
				SmsHelper.dismissProgressDialog();
				activity.onPayFinished(0, 2);
			}
			break;
		default:
			break;
		}
	}
}
