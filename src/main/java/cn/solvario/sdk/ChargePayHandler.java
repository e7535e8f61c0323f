package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.ui.DialogHelper;

/**
 * Receives the order of a channel charge (what is the confirm button's payment id, or 12 for a
 * third-party SMS charge; obj the server's Result) and starts the payment: the Alipay channel
 * (payment id 13, the one the channel list shows with the Alipay icon) through ServiceLink, the
 * third-party SMS charge through the zallator pay SDK (PayTask2); the others wait for the
 * server's notice.
 */
class ChargePayHandler extends Handler {

	final ChargeActivity activity;

	ChargePayHandler(ChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissDialog();
		if (!activity.chargeActive) {
			return;
		}
		Result result = (Result) msg.obj;
		activity.result = result;
		if (ChargeResultHandler.reportFailure(activity, result)) {
			return;
		}
		if (activity.channelMessage != null && activity.channelMessage.paymentId == 13) {
			new ServiceLink(activity, result, activity.channelMessage.paymentId).startConnect();
			return;
		}
		switch (msg.what) {
		case 12:
			new PayTask2(activity, activity.orderRequest.paymentId, result,
					activity.orderRequest, activity.type).pay2();
			break;
		default:
			DialogHelper.showExitDialog(activity);
			break;
		}
	}
}
