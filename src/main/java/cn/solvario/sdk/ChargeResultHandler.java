package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.util.SmsHelper;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.ui.DialogHelper;

/**
 * Receives the bank-card answers: 8 (order with a new card) and 10 (order with the saved card)
 * go on to the card payment page through CardSubmitThread; 9 (unbind the saved card) goes back.
 */
class ChargeResultHandler extends Handler {

	final ChargeActivity activity;

	ChargeResultHandler(ChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		SmsHelper.dismissProgressDialog();
		Result result = (Result) msg.obj;
		if (reportFailure(activity, result)) {
			return;
		}
		activity.result = result;
		if (msg.what == 9) {
			SolvaRioSdkUtils.showToast(activity,
					result.description == null ? "解绑成功" : result.description);
			activity.goBack();
			return;
		}
		activity.dialog = DialogHelper.showMessageDialog(activity, "", false);
		new CardSubmitThread(activity, result, activity.channelMessage.paymentId).start();
	}

	/** Shows why a charge answer failed (none: the network; a non-zero code: the server's text); true if it did. */
	static boolean reportFailure(ChargeActivity activity, Result result) {
		if (result == null) {
			SolvaRioSdkUtils.showToast(activity, "网络繁忙，请重试");
			return true;
		}
		if (result.resultCode != 0) {
			DialogHelper.showConfirmDialog(activity,
					result.description == null ? "充值失败" : result.description);
			return true;
		}
		return false;
	}
}
