/*
 * Routes JSON network replies to the current InformationActivity by their type string; each of the
 * six known types calls a different activity method. Non-JSON messages and unknown types are
 * ignored. The activity is looked up through InformationActivity.getInstance() on every reply
 * rather than through the stored field, and the reply is dropped when no instance exists.
 */
package com.evteza.GoldenFlower.lobby;

import com.evteza.b.ReceiveListener;
import com.evteza.d.JsonMessage;
import com.evteza.d.Message2;

/**
 * 接收返回数据，同时解析并显示
 * 
 */
final class ProfileResponseListener implements ReceiveListener {

	final InformationActivity activity;

	ProfileResponseListener(InformationActivity informationactivity) {
		activity = informationactivity;
	}

	@Override
	public final void onReceived(Message2 message) {
		// Only JsonMessage carries the type string the dispatch below depends on.
		if (!(message instanceof JsonMessage)) {
			return;
		} // end if
		JsonMessage jsonMsg = (JsonMessage) message;
		String type = jsonMsg.getType();
		if (type.equals("GetUserInfoRsp")) { // 用户信息
			InformationActivity informationActivity = InformationActivity
					.getInstance();
			// The null check covers replies that arrive after the activity instance is gone.
			if (informationActivity != null) {
				informationActivity.onUserInfoResult(jsonMsg);
			} // end if
		} else if (type.equals("SendGiftRsp")) {// 送金
			InformationActivity informationActivity = InformationActivity
					.getInstance();
			if (informationActivity != null) {
				informationActivity.onGoldResult(jsonMsg);
			} // end if
		} else if (type.equals("ModifyProfileRsp")) { // 修改个人资料
			InformationActivity informationActivity = InformationActivity
					.getInstance();
			if (informationActivity != null) {
				informationActivity.onModifyResult(jsonMsg);
			} // end if
		} else if (type.equals("laudRsp")) { // 点赞
			InformationActivity informationActivity = InformationActivity
					.getInstance();
			if (informationActivity != null) {
				informationActivity.onAddFriendResult(jsonMsg);
			} // end if
		} else if (type.equals("CommonRsp")) {
			InformationActivity informationActivity = InformationActivity
					.getInstance();
			if (informationActivity != null) {
				informationActivity.showDataError();
			} // end if
		} else if (type.equals("AuthFailRsp")) { // 授权失败
			InformationActivity informationActivity = InformationActivity
					.getInstance();
			if (informationActivity != null) {
				informationActivity.onUpdateStarted();
			} // end if
		} // end if-else
	}// end onReceived
}
