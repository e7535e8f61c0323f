/*
 * Listens for the server's reply to a task submission sent by ResultPanel. On a JSON "CommonRsp"
 * it marks the matching task as reported. It reads the panel's resultType at reply time, so that
 * field must be set before the request goes out.
 */
package com.evteza.GoldenFlower.game;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.d.JsonMessage;
import com.evteza.d.Message2;
import com.evteza.b.ReceiveListener;

final class CommonRspListener implements ReceiveListener {
	final ResultPanel panel;

	CommonRspListener(ResultPanel rp) {
		this.panel = rp;
	}

	@Override
	public final void onReceived(Message2 d) {
		if (d instanceof JsonMessage && ((JsonMessage) d).getJson().equals("CommonRsp")) {
			// 标记已上报的任务
			switch (panel.resultType) {
			case 1:
				GameApplication.getInstance().markNewHand();
				break;
			case 2:
				GameApplication.getInstance().markMiddleHand();
				break;
			case 3:
				GameApplication.getInstance().markChallenge();
				break;
			}
		}
	}
}
