/*
 * Runs when a ChargeProgressDialog is cancelled and shows a failure notice chosen by the dialog's
 * type. Types 1, 2, 4 and 5 show a confirm dialog, 3 a toast, and 6 reports to ChargeActivity when
 * it exists or shows a confirm dialog otherwise; other types do nothing. SmsHelper switches a
 * showing dialog to type 6 before sending SMS, so a cancel after that is reported as a payment
 * failure.
 */
package cn.solvario.sdk.util;

import android.content.DialogInterface;

import cn.solvario.sdk.ChargeActivity;
import cn.solvario.sdk.CmgeAppService;
import cn.solvario.ui.DialogHelper;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final ChargeProgressDialog progressDialog;

    DialogCancelListener(ChargeProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }


    @Override
	public void onCancel(DialogInterface dialog) {
        Logger.d("type ---> " + progressDialog.type);
        if(1 == progressDialog.type) {
            DialogHelper.showConfirmDialog(progressDialog.activity, "对不起，查询余额失败，请先确认您选择的地区以及运营商信息是否正确，以及请确认您的卡是否已欠费或已失效，如需帮助请联系客服!");
        }else if(2 == progressDialog.type) {
            // appId is appended with a trailing comma when set and left out when null.
            DialogHelper.showConfirmDialog(progressDialog.activity, "对不起，话费支付失败！如果您收到收费短信，请联系我们客服,"+(CmgeAppService.appId == null ? "" : CmgeAppService.appId + ",")+ "我们将人工帮助您解决问题，祝您游戏愉快");
        }else if(3 == progressDialog.type) {
            SolvaRioSdkUtils.showToast(progressDialog.activity, "对不起，网络连接失败，请确认您的网络是否正常后再尝试，如需帮助请联系客服!");
        }else if(progressDialog.type == 4) {
            DialogHelper.showConfirmDialog(progressDialog.activity, "对不起，充值失败，请先确认您选择的地区以及运营商信息是否正确，以及请确认您的卡是否已欠费或已失效，如需帮助请联系客服!");
        }else if(progressDialog.type == 5) {
            DialogHelper.showConfirmDialog(progressDialog.activity, "对不起，充值失败，如需帮助请联系客服!"+(CmgeAppService.appId == null ? "" : CmgeAppService.appId + ",")+ "我们将人工帮助您解决问题，祝您游戏愉快");
        }else if(progressDialog.type == 6) {
			if (ChargeActivity.instance != null) {
				// A cancel after an SMS send reports through the activity with (1, 2); SmsHelper
				// reports a send exception with (-1, 2).
				ChargeActivity.instance.onPayFinished(1, 2);
			}else {
				DialogHelper.showConfirmDialog(progressDialog.activity, "对不起，话费支付失败！如果您收到收费短信，请联系我们客服," + (CmgeAppService.appId == null ? "" : CmgeAppService.appId + ",") + "我们将人工帮助您解决问题，祝您游戏愉快");
			}
		}
    }
}
