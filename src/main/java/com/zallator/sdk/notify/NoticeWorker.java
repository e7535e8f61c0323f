/*
 * Background thread that reports one NoticeOper through ApiClient.requestNotice. It starts after a
 * 2 s delay and pauses 60 s between tries, until a result with code 0 arrives or three tries fail.
 */
package com.zallator.sdk.notify;

import android.content.Context;

import com.zallator.sdk.account.ApiClient;
import com.zallator.sdk.common.info.ResultPayload;
import com.zallator.sdk.common.utils.Logger;

public class NoticeWorker extends Thread {

	private Context context;

	private NoticeOper oper;

	public NoticeWorker(Context context, NoticeOper oper) {
		this.context = context;
		this.oper = oper;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		Boolean isOk = false;
		int i = 0;
		while (!isOk) {
			ResultPayload result = ApiClient.requestNotice(oper);
			if ((null != result) && (0 == result.code)) {
				Logger.d("result.resultCode = " + result.code);
				isOk = true;
				break;
			}

			try {
				Thread.sleep(60000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// Tries run near 2 s, 62 s and 122 s. After a third failure the thread still sleeps 60
			// s before ending, and interrupts are only logged.
			++i;

			if (3 == i) {
				isOk = true;
				break;
			}
		}
	}
}
