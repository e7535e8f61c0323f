/*
 * Opens a grid picker of amounts for a CardChargeView, writing the chosen value into its amount
 * field.
 */
package cn.solvario.ui;

import android.view.View;

import cn.solvario.sdk.util.SolvaRioSdkUtils;

class AmountPickerClickListener2 implements View.OnClickListener {
	final CardChargeView chargeView;

    AmountPickerClickListener2(CardChargeView cardChargeView) {
		this.chargeView = cardChargeView;
	}
    
	@Override
	public void onClick(View v) {
		// Re-parsed from bindInfo on every click and stored back on the view, replacing earlier
		// options.
		chargeView.amountOptions = SolvaRioSdkUtils.parseAppList(chargeView.bindInfo);
		if (chargeView.amountOptions == null || chargeView.amountOptions.size() == 0) {
			SolvaRioSdkUtils.showToast(chargeView.activity, "没有可供选择的金额！");
			return;
		}
		GridPickerDialog dialog = new GridPickerDialog(chargeView.activity, chargeView.amountOptions, chargeView.amountEdit);
		dialog.show();
	}
	
}
