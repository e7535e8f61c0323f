/*
 * Shows a confirmation dialog when the player lacks gems, and stores in gemAmount the amount the
 * chosen button listener will use. The speaker count picks a plain shortage prompt. Otherwise, the
 * amount suggested by GoldenFUtils picks either a prompt for when no quick charge exists or a
 * purchase message keyed by item type. Each dialog labels its positive button "取消" and its
 * negative button "确定", so the negative listener is the one that pays.
 */
package com.evteza.GoldenFlower.game;

import android.app.AlertDialog;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

/**
 * 宝石充值提示工具
 */
public final class GemChargePrompt {
	GameActivity activity;
	int gemAmount;
	private String gemShortageMessage;
	private String pendingMessage;

	public GemChargePrompt(GameActivity activity) {
		this.activity = activity;
		gemShortageMessage = activity.getResources().getString(
				R.string.game_charge_gem_no_enough);
	}

	public final void promptCharge(int type, int chipDeficit, int gemCost) {
		// With a non-zero speaker count the raw chip deficit is stored, and GemShortPayListener
		// passes it to showRoomDialog.
		if (GameApplication.getInstance().getSpeakerCount() != 0) {
			gemAmount = chipDeficit;
			new AlertDialog.Builder(activity).setMessage(gemShortageMessage)
					.setPositiveButton("取消",
							new GemShortCancelListener(this))
					.setNegativeButton("确定",
							new GemShortPayListener(this)).show();
		} else {
			// A suggested amount of 0 means no quick-charge amount fits the deficit.
			gemAmount = (int) GoldenFUtils.getSuitableAmounts(chipDeficit);
			if (gemAmount == 0) {
				Logger2.info("game", "-----------------  无快充  ------------- ");
				new AlertDialog.Builder(activity).setMessage(
						gemShortageMessage).setPositiveButton("取消",
						new QuickPayUnavailableCancelListener(this))
						.setNegativeButton("确定",
								new QuickPayUnavailablePayListener(this))
						.show();
			} else {
				Logger2.info("game", "-----------------  快充  ------------- ");
				// Types 2 and 3 state a fixed cost of one gem, and the other types insert gemCost.
				// A type outside 1 to 7 leaves pendingMessage as it was before, which is null on
				// first use.
				switch (type) {
				case 1:
					pendingMessage = "购买该金币需要" + gemCost + "枚宝石，您的宝石不足，您将通过短信方式获得"
							+ gemAmount + "枚宝石用于购买，1元=1宝石, ("
							+ gemAmount + "元/条，不含通讯费)"
							+ "如有问题，请拨打投诉电话：010-55501234, " + "取消不扣费，确认购买?";
					break;

				case 2:
					pendingMessage = "该道具需要1枚宝石，您的宝石不足，您将通过短信方式获得"
							+ gemAmount + "枚宝石用于购买，1元=1宝石, ("
							+ gemAmount + "元/条，不含通讯费)"
							+ "如有问题，请拨打投诉电话：010-55501234，" + "取消不扣费，确认购买?";
					break;

				case 3:
					pendingMessage = "该道具需要1枚宝石，您的宝石不足，您将通过短信方式获得"
							+ gemAmount + "枚宝石用于购买，1元=1宝石, ("
							+ gemAmount + "元/条，不含通讯费)"
							+ "如有问题，请拨打投诉电话：010-55501234，" + "取消不扣费，确认购买?";
					break;

				case 4:
					pendingMessage = "该道具需要" + gemCost + "枚宝石，您的宝石不足，您将通过短信方式获得"
							+ gemAmount + "枚宝石用于购买，1元=1宝石，(" + gemAmount
							+ "元/条，不含通讯费)" + "如有问题，请拨打投诉电话：010-55501234，"
							+ "取消不扣费，确认购买?";
					break;

				case 5:
					pendingMessage = "出千还需要" + gemCost + "枚宝石，您的宝石不足，您将通过短信方式获得"
							+ gemAmount + "枚宝石用于购买，1元=1宝石，(" + gemAmount
							+ "元/条，不含通讯费)" + "如有问题，请拨打投诉电话：010-55501234，"
							+ "取消不扣费，确认购买?";
					break;

				case 6:
					pendingMessage = "透视还需要" + gemCost + "枚宝石，您的宝石不足，您将通过短信方式获得"
							+ gemAmount + "枚宝石用于购买，1元=1宝石，(" + gemAmount
							+ "元/条，不含通讯费)" + "如有问题，请拨打投诉电话：010-55501234，"
							+ "取消不扣费，确认购买?";
					break;

				case 7:
					pendingMessage = "报名还需" + gemCost + "枚宝石，您的宝石不足，您将通过短信方式获得"
							+ gemAmount + "枚宝石，1元=1宝石,取消不扣费，确认购买?";
					break;
				}
				// "确定" leads to QuickPurchaseListener, which charges gemAmount.
				new AlertDialog.Builder(activity).setMessage(pendingMessage)
						.setPositiveButton("取消",
								new QuickPurchaseCancelListener(this))
						.setNegativeButton("确定",
								new QuickPurchaseListener(this)).show();
			}
		}
	}
}
