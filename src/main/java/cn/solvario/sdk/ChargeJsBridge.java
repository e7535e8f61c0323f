package cn.solvario.sdk;

import cn.solvario.sdk.js.JavascriptInterface;
import cn.solvario.sdk.model.ChannelMessage;
import cn.solvario.ui.DialogHelper;
import cn.solvario.ui.WebViewPage;

import org.json.JSONObject;

/**
 * The web charge page's bridge: it reads the order, picks a channel, opens the agreement and
 * reports its result ("0" or empty means charged).
 */
class ChargeJsBridge implements JavascriptInterface {

	final ChargeActivity activity;

	ChargeJsBridge(ChargeActivity activity) {
		this.activity = activity;
	}

	@android.webkit.JavascriptInterface
	public String getChargeData() {
		JSONObject json = activity.chargeRequest.toJson();
		return json == null ? "" : json.toString();
	}

	@android.webkit.JavascriptInterface
	public void onCharge(final String rechargeChannel) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (CmgeAppService.channels == null) {
					return;
				}
				for (ChannelMessage message : CmgeAppService.channels) {
					if (String.valueOf(message.paymentId).equals(rechargeChannel)) {
						activity.openChannel(message);
						return;
					}
				}
			}
		});
	}

	@android.webkit.JavascriptInterface
	public void onClickDeal() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.pushView(new WebViewPage(activity));
			}
		});
	}

	@android.webkit.JavascriptInterface
	public void ChargeCallBack(final String error) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (error == null || error.length() == 0 || "0".equals(error)) {
					activity.setPaymentResult(0, "用户有充值行为");
					DialogHelper.showExitDialog(activity);
				} else {
					DialogHelper.showConfirmDialog(activity, error);
				}
			}
		});
	}
}
