/*
 * On the dialog's confirm, compares the player's gems with a price taken from the spin status
 * level. If gems fall short, it opens a charge dialog for an amount getSuitableAmounts derives
 * from the shortfall; otherwise it requests the next grade and shows loading.
 */
package com.evteza.GoldenFlower.slot;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;

final class BuyCoinDialogListener
  implements DialogInterface.OnClickListener
{

  final SlotActivity activity;

  BuyCoinDialogListener(SlotActivity paramSlotActivity)
  {
    this.activity = paramSlotActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    int i = 0;
    int j = GameApplication.getInstance().getGems();
    int k = this.activity.slotController.getSpinStatus().getLevel();
    int m;
    // the gem price grows by 5 per level, capped at 40
    if (k <= 7) {
      // Level 0 costs 5 gems and level 7 costs 40, the same as any higher level.
      k += 1;
      m = k * 5;
    } else {
      m = 40;
    }
    if (j < m) {
      i = (int)GoldenFUtils.getSuitableAmounts(m - j);
      this.activity.showChargeDialog("购买该金币需要" + m + "枚宝石，您的宝石不足，您将通过短信方式获得" + i + "枚宝石用于购买，1元=1宝石, (" + i + "元/条，不含通讯费)如有问题，请拨打投诉电话：012-34567890, 取消不扣费，确认购买?", i);
    }
    else
    {
      this.activity.slotController.getSpinStatus().requestGrade();
      this.activity.showLoading();
    }
  }
}
