/*
 * Handles taps on a ChargeView's amount picker button. It parses the view's product into a list of
 * choices. When the list is empty it shows a toast and stops; otherwise it opens a
 * GridPickerDialog that is given the view's amount field.
 */
package cn.solvario.ui;

import android.view.View;

import java.util.List;

import cn.solvario.sdk.util.SolvaRioSdkUtils;

class ChargeAmountListener implements View.OnClickListener {
  final ChargeView chargeView;

  ChargeAmountListener(ChargeView chargeView) {
    this.chargeView = chargeView;
  }

  @Override
  public void onClick(View paramView) {
    List ls = SolvaRioSdkUtils.parseAppList(this.chargeView.product);
    if (ls.size() == 0) {
      SolvaRioSdkUtils.showToast(this.chargeView.activity3, "没有可供选择的金额!");
      return;
    }
    GridPickerDialog dialog = new GridPickerDialog(this.chargeView.activity3, ls, this.chargeView.amountInput);
    dialog.show();
  }
}
