/*
 * Handles taps on a ChargeWindow's amount field: it parses the window's data into its amounts
 * list, then opens a grid picker or shows a toast.
 */
package cn.solvario.ui;

import android.view.View;

import cn.solvario.sdk.util.SolvaRioSdkUtils;

class PayAmountClickListener implements android.view.View.OnClickListener {
	final ChargeWindow chargeWindow;

	PayAmountClickListener(ChargeWindow chargewindow) {
		chargeWindow = chargewindow;
	}

	@Override
	public void onClick(View view) {
		// Parsed again on every tap, so the picker follows the window's current data; a null list
		// and an empty list are handled the same way.
		chargeWindow.amounts = SolvaRioSdkUtils.parseAppList(chargeWindow.data);

		if (chargeWindow.amounts == null || chargeWindow.amounts.size() == 0) {
			SolvaRioSdkUtils.showToast(chargeWindow.context, "没有可供选择的金额！");
		} else {
			(new GridPickerDialog(chargeWindow.context, chargeWindow.amounts, chargeWindow.selectedPosition)).show();
		}
	}

}
