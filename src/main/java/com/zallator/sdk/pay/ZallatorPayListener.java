package com.zallator.sdk.pay;

import com.zallator.sdk.pay.common.entity.PayCallbackInfo;

/**
 * 支付结果回调
 * 
 */
public interface ZallatorPayListener {
	/**
	 * 充值结果回调
	 * @param payInfo 回调结果,
	 */
	public void onPayFinish(PayCallbackInfo payInfo);
}
