/*
 * Fills the user info panel from the server's replies to its info request. Only JsonMessage
 * instances are handled, and only while the activity exists and isn't finished. A GetUserInfoRsp
 * is parsed into the panel's UserInfoResponse and copied into the panel's display fields and fan
 * arrays. The handler then marks whether the profile is the local player's own, shows the panel
 * and dismisses the loading indicator. CommonRsp and AuthFailRsp only dismiss the indicator, and
 * any other type is just logged.
 */
package com.evteza.GoldenFlower.vcr;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.b.ReceiveListener;
import com.evteza.d.JsonMessage;
import com.evteza.d.Message2;

final class SocketMessageHandler implements ReceiveListener {
    private final UserInfoPanel panel;

    SocketMessageHandler(UserInfoPanel userInfoPanel) {
        this.panel = userInfoPanel;
    }

    @Override // com.evteza.b.ReceiveListener
    public final void onReceived(Message2 message) {
        if ((message instanceof JsonMessage) && this.panel.activity != null && !this.panel.activity.finished) {
            JsonMessage jsonMessage = (JsonMessage) message;
            Logger2.info("Wrc", "-- 收到SocketMessage, getType = " + jsonMessage.getType());
            if (jsonMessage.getType().equals("GetUserInfoRsp")) {
                this.panel.userInfo.parse(jsonMessage.getJson());
                this.panel.targetUserId = this.panel.userInfo.getUserId();
                // truncate keeps 6 characters and adds "..", so "abcdefgh" becomes "abcdef..";
                // shorter names and null pass unchanged.
                this.panel.nickname = UserInfoPanel.truncate(this.panel.userInfo.getNickname(), 6);
                this.panel.level = this.panel.userInfo.getFeeGrade();
                // Any gender other than 1 becomes 0, keeping the index inside the panel's
                // two-element badge and default photo arrays.
                this.panel.gender = this.panel.userInfo.getGender() == 1 ? 1 : 0;
                this.panel.winLoseText = this.panel.userInfo.getWin() + "胜 " + this.panel.userInfo.getLose() + "负";
                this.panel.cardCountText = this.panel.userInfo.getGem() + "枚";
                this.panel.moneyText = String.valueOf(this.panel.userInfo.getGold());
                this.panel.descText = UserInfoPanel.truncate(this.panel.userInfo.getSign(), 18);
                this.panel.locationText = UserInfoPanel.truncate(this.panel.userInfo.getContact(), 18);
                this.panel.ageText = UserInfoPanel.truncate(this.panel.userInfo.getLocation(), 10);
                this.panel.fansText = String.valueOf(this.panel.userInfo.getMaxWinGold());
                this.panel.statValues[0] = String.valueOf(this.panel.userInfo.getFlower());
                this.panel.statValues[1] = String.valueOf(this.panel.userInfo.getEgg());
                this.panel.statValues[2] = String.valueOf(this.panel.userInfo.getCar());
                this.panel.statValues[3] = String.valueOf(this.panel.userInfo.getHouse());
                this.panel.statValues[4] = String.valueOf(this.panel.userInfo.getShip());
                this.panel.friendStates = this.panel.userInfo.getFans();
                this.panel.nicknames = this.panel.userInfo.getFansNick();
                // isSelf enables the fan slots' add-friend touch regions on the panel.
                if (this.panel.targetUserId == GameApplication.getInstance().getUserId()) {
                    this.panel.isSelf = true;
                } else {
                    this.panel.isSelf = false;
                }
                // Called after every field is set; show still does nothing if cancelRequest ran
                // since the request, so a late reply stays hidden.
                this.panel.show();
                this.panel.activity.dismissLoading();
            } else if (jsonMessage.getType().equals("CommonRsp")) {
                this.panel.activity.dismissLoading();
            } else if (jsonMessage.getType().equals("AuthFailRsp")) {
                this.panel.activity.dismissLoading();
            }
        }
    }
}
