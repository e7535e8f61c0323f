package cn.solvario.sdk;

import cn.solvario.sdk.util.ApiClient;

/**
 * Loads the base data (with the supported bank list) for the bank-card charge when it is missing.
 */
class ChargeRequestTask implements Runnable {

	final ChargeActivity activity;

	ChargeRequestTask(ChargeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (CmgeAppService.supportedBanks == null) {
			ApiClient.getInstance(activity).refreshOnline();
		}
	}
}
