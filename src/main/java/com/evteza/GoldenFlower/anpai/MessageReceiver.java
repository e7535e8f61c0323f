/*
 * Network receive listener for UserInfoPanel that handles only JsonMessage replies and drops every
 * message once the activity is null or exiting. It dispatches on the type string: a user-info
 * reply is loaded into the panel and shown before the loading indicator is hidden.
 */
package com.evteza.GoldenFlower.anpai;

import com.evteza.b.ReceiveListener;
import com.evteza.d.JsonMessage;
import com.evteza.d.Message2;

final class MessageReceiver implements ReceiveListener {

	final UserInfoPanel owner;

	MessageReceiver(UserInfoPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceived(Message2 message) {
		if (message instanceof JsonMessage && owner.activity != null && !owner.activity.exiting) {
			JsonMessage jsonMessage = (JsonMessage) message;
			if (jsonMessage.getType().equals("GetUserInfoRsp")) {
				UserInfoPanel.loadUserInfo(owner, jsonMessage);
				owner.show3();
				owner.activity.hideLoading();
			} else if (jsonMessage.getType().equals("UserReportRsp")) {
				owner.activity.getUiHandler().sendEmptyMessage(26);
			} else if (jsonMessage.getType().equals("CommonRsp")) {
				owner.activity.hideLoading();
			} else if (jsonMessage.getType().equals("AuthFailRsp")) {
				owner.activity.hideLoading();
			}
		}
	}

}
