/*
 * Handles taps on the amount icon by rebuilding the form's amountList from its product through
 * parseAppList, then either shows a toast when there is nothing to pick or opens a
 * GridPickerDialog that writes into the form's amount input.
 */
package cn.solvario.ui;

import android.view.View;

import cn.solvario.sdk.util.SolvaRioSdkUtils;

class AmountPickerClickListener implements View.OnClickListener {
	final ChargeFormView chargeForm;

	AmountPickerClickListener(ChargeFormView chargeForm) {
		this.chargeForm = chargeForm;
	}

	@Override
	public void onClick(View view) {
		chargeForm.amountList =
				SolvaRioSdkUtils.parseAppList(chargeForm.product);
		// A null list and an empty list both end in the toast, so the dialog never opens without
		// choices.
		if (chargeForm.amountList == null
				|| chargeForm.amountList.size() == 0) {
			SolvaRioSdkUtils.showToast(chargeForm.activity,"没有可供选择的金额！");
		} else {

			new GridPickerDialog(chargeForm.activity, chargeForm.amountList,
					chargeForm.amountInput).show();
		}
	}
}
