/*
 * Opens a tip dialog on the bank-list help page, with its address resolved through
 * AppConfig.server, when the bank icon beside the card number is tapped.
 */
package cn.solvario.ui;

import android.view.View;

class BankListClickListener implements View.OnClickListener {

	final ChargeFormView chargeForm;

	BankListClickListener(ChargeFormView chargeForm) {
		this.chargeForm = chargeForm;
	}

	@Override
	public void onClick(View view) {
		DialogHelper.showTipDialog(chargeForm.activity,
				cn.solvario.sdk.AppConfig.server("http://pay-help.example/banklist.html"));
	}

}
