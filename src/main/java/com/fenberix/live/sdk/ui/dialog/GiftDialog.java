package com.fenberix.live.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.evteza.dz.zjh.utils.DzZJHPay;
import com.fenberix.live.sdk.FenberixLiveInterface;
import com.fenberix.live.sdk.gift.GiftCache;
import com.fenberix.live.sdk.gift.protocol.GiftInfo;
import com.fenberix.live.sdk.ui.listener.OnClickGiftListener;

/** The room's gift menu ({@link GiftMainMenuDialog}) answering one picked gift to a {@link GiftListener}. */
public class GiftDialog extends GiftMainMenuDialog {

	public interface GiftListener {
		void onGiftClick(GiftInfo gift, Dialog root);
	}

	/** The activity the dialog opens on: the charge screen is opened from it. */
	private final Context owner;

	public GiftDialog(Context context, boolean cancelable) {
		super(context, null, FenberixLiveInterface.getInstance() != null ? FenberixLiveInterface.getInstance().getGiftInfoList(false) : GiftCache.gifts);
		setCanceledOnTouchOutside(cancelable);
		owner = context;
	}

	public void setGiftClickListener(final GiftListener listener) {
		mGiftListener = new OnClickGiftListener() {
			public void onClickGift(GiftInfo giftInfo, int count) {
				listener.onGiftClick(giftInfo, GiftDialog.this);
			}

			public void onClickRecharge() {
				DzZJHPay.doPay(owner, 0);
			}
		};
	}
}
