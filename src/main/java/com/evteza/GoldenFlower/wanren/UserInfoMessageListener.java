/*
 * Receives socket replies for a user-info request and fills the UserInfoPanel's display fields.
 * Only JSON messages that arrive while the activity is still alive are handled. A user-info
 * response is parsed into the panel's shared UserInfoResponse and copied into the panel's strings,
 * arrays and flags. The listener then calls show and hides the loading indicator. The two other
 * recognized types only hide the loading indicator, and any other type is just logged.
 */
package com.evteza.GoldenFlower.wanren;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.d.JsonMessage;
import com.evteza.d.Message2;
import com.evteza.b.ReceiveListener;

final class UserInfoMessageListener implements ReceiveListener {
    final UserInfoPanel panel;

    UserInfoMessageListener(UserInfoPanel userInfoPanel) {
        this.panel = userInfoPanel;
    }

    @Override
    public final void onReceived(Message2 message) {
        if ((message instanceof JsonMessage) && this.panel.activity != null && !this.panel.activity.isExited) {
            JsonMessage jsonMessage = (JsonMessage) message;
            Logger2.info("Wrc", "-- \u6536\u5230SocketMessage, getType = " + jsonMessage.getType());
            if (jsonMessage.getType().equals("GetUserInfoRsp")) {
                this.panel.userData.parse(jsonMessage.getJson());
                this.panel.userId = this.panel.userData.getUserId();
                // Display length caps: 6 characters for the nickname, 18 for sign and contact, and
                // 10 for location, each with two dots appended when cut.
                this.panel.nickname = UserInfoPanel.truncate(this.panel.userData.getNickname(), 6);
                this.panel.rank = this.panel.userData.getFeeGrade();
                // Only gender 1 maps to index 1; every other value uses 0, keeping the panel's
                // two-element icon arrays in range.
                this.panel.gender = this.panel.userData.getGender() == 1 ? 1 : 0;
                this.panel.winLoss = this.panel.userData.getWin() + "\u80dc " + this.panel.userData.getLose() + "\u8d1f";
                this.panel.cardCount = this.panel.userData.getGem() + "\u679a";
                this.panel.coins = String.valueOf(this.panel.userData.getGold());
                this.panel.title = UserInfoPanel.truncate(this.panel.userData.getSign(), 18);
                this.panel.intro = UserInfoPanel.truncate(this.panel.userData.getContact(), 18);
                this.panel.club = UserInfoPanel.truncate(this.panel.userData.getLocation(), 10);
                this.panel.score = String.valueOf(this.panel.userData.getMaxWinGold());
                this.panel.stats[0] = String.valueOf(this.panel.userData.getFlower());
                this.panel.stats[1] = String.valueOf(this.panel.userData.getEgg());
                this.panel.stats[2] = String.valueOf(this.panel.userData.getCar());
                this.panel.stats[3] = String.valueOf(this.panel.userData.getHouse());
                this.panel.stats[4] = String.valueOf(this.panel.userData.getShip());
                // These arrays replace the panel's outright; show reads three entries of
                // friendFlags, and the slot listeners check friendNames for null.
                this.panel.friendFlags = this.panel.userData.getFans();
                this.panel.friendNames = this.panel.userData.getFansNick();
                // Set before show because it decides which buttons are drawn and take touches.
                this.panel.isSelf = this.panel.userId == GameApplication.getInstance().getUserId();
                this.panel.show();
                this.panel.activity.hideLoading();
            } else if (jsonMessage.getType().equals("CommonRsp")) {
                this.panel.activity.hideLoading();
            } else if (jsonMessage.getType().equals("AuthFailRsp")) {
                this.panel.activity.hideLoading();
            }
        }
    }
}
