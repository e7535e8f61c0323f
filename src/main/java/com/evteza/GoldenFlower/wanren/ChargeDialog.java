/*
 * Full-screen dialog offering three coin packages. onCreate binds each image button to a listener
 * that calls purchase with a package type and its gem price (type 1 for 5 gems, 2 for 100, 3 for
 * 1000), plus a close listener. purchase either buys directly through the room client or, when
 * gems fall short, hands an SMS charge prompt to the activity.
 */
package com.evteza.GoldenFlower.wanren;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

public final class ChargeDialog extends Dialog {

    ChargeDialog self;
    private ImageView fiveButton;
    private ImageView hundredButton;
    private ImageView thousandButton;
    private ImageView closeButton;

    WrcActivity activity;

	public ChargeDialog(WrcActivity activity) {
		super(activity, R.style.Chat_Fullscreen);
		this.activity = activity;
	}

	/**
	 * Buys coin package {@code itemType}; asks for an SMS charge first when the gems don't cover {@code gemsNeeded}.
	 */
	void purchase(int itemType, int gemsNeeded) {
		int gameGoldens = GameApplication.getInstance().getGemCount();
		// Equal counts are enough: with exactly 100 gems the 100-gem package is bought directly.
		if (gameGoldens < gemsNeeded) {
			// Only the shortfall is converted; for example, 30 gems against 100 needed asks for an
			// amount covering 70.
			int money = (int) GoldenFUtils.getSuitableAmounts(gemsNeeded - gameGoldens);
			activity.showChargeDialog("购买该金币需要" + gemsNeeded + "枚宝石，您的宝石不足，您将通过短信方式获得" + money + "枚宝石用于购买，1元=1宝石, (" + money + "元/条，不含通讯费)" + "如有问题，请拨打投诉电话：000-12345678, 取消不扣费，确认购买?", money);
		} else {
			activity.getGameTable().getRoomClient().buyCoins(itemType);
			activity.hideWaiting();
		}
	}

    @Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wrc_playcharge);

		this.fiveButton = (ImageView) this.findViewById(R.id.iv_wrc_charge1);
		this.fiveButton.setOnClickListener(new ChargeFiveListener(this));

		this.hundredButton = (ImageView) this.findViewById(R.id.iv_wrc_charge2);
		this.hundredButton.setOnClickListener(new ChargeHundredListener(this));

		this.thousandButton = (ImageView) this.findViewById(R.id.iv_wrc_charge3);
		this.thousandButton.setOnClickListener(new ChargeThousandListener(this));

		this.closeButton = (ImageView) this.findViewById(R.id.iv_wrc_charge_close);
		this.closeButton.setOnClickListener(new ChargeCloseListener(this));

		this.self = this;
	}
}
