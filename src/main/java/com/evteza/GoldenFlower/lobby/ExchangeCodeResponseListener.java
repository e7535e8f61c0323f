/*
 * Handles the server's reply to a code validation. On success it parses the award data and copies
 * the user's name, fee, position, slot and level into GameApplication, then signals the dialog's
 * handler with what 0. On failure it sends what 1 with the server's error text.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Message;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.d.JsonMessage;
import com.evteza.d.Message2;

import com.evteza.b.ReceiveListener;

import org.json.JSONException;
import org.json.JSONObject;

final class ExchangeCodeResponseListener implements
		ReceiveListener {
	final ExchangeCodeDialog dialog;

	ExchangeCodeResponseListener(ExchangeCodeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onReceived(Message2 msg) {
		ActivityAwardData data = new ActivityAwardData();
		JsonMessage message = (JsonMessage) msg;
		JSONObject json = message.getJson();
		try {
			// 兑换码校验结果
			if (json.getString("type").equals("validateTianyiCodeMallRsp")) {
				// The loading dialog is dismissed before succ is read, so both outcomes close it.
				// If "type" is missing, the exception skips this and the dialog stays up.
				dialog.loadingDialog.dismiss();
				// A succ of 0 means the code was accepted; any other value is treated as a
				// failure.
				if (json.getInt("succ") == 0) {
					data.parse(json);
					GameApplication.getInstance().setUserName(
							data.getUserName());
					GameApplication.getInstance().setFee(data.getFee());
					GameApplication.getInstance().setPosX(data.getPosX());
					GameApplication.getInstance().setPosY(data.getPosY());
					GameApplication.getInstance().setPosZ(data.getPosZ());
					GameApplication.getInstance().setSlotX(data.getSlotX());
					GameApplication.getInstance().setLevel(data.getLevel());
					// The toast is shown by ExchangeResultCallback2 through the handler, not from
					// this callback.
					dialog.handler.sendEmptyMessage(0);
				} else {
					Message errorMessage = new Message();
					errorMessage.what = 1;
					// The server's emsg text travels in obj and is appended to the failure toast.
					errorMessage.obj = json.getString("emsg");
					dialog.handler.sendMessage(errorMessage);
				}
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
