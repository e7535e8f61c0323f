/*
 * Routes network responses for the user info panel. A GetUserInfoRsp is parsed into the panel's
 * UserInfoResponse and copied into display fields, and only then is show() called, because show()
 * reads cards and fanFlags; the loading dialog is dismissed afterwards. A UserReportRsp is
 * forwarded to the UI handler as message 26, and CommonRsp or AuthFailRsp only dismiss the dialog.
 * Non-JSON messages and messages arriving after the activity is destroyed are ignored.
 */
package com.evteza.GoldenFlower.game;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.b.ReceiveListener;
import com.evteza.d.Message2;
import com.evteza.d.JsonMessage;
import com.evteza.GoldenFlower.game.message.GameNetHandler;

final class UserInfoReceiver implements ReceiveListener {
    final UserInfoPanel panel;

    UserInfoReceiver(UserInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onReceived(Message2 message) {
        if (message instanceof JsonMessage && panel.activity != null && !panel.activity.isDestroyed) {
            JsonMessage json = (JsonMessage) message;
            if (json.getType().equals("GetUserInfoRsp")) {
                panel.userInfo.parse(json.getJson());
                // Match rooms hide the chip count and set cards to 0, which makes show() skip the
                // rank icon.
                if (panel.activity.isMatchRoom()) {
                    panel.chipCount = "？枚";
                    panel.cards = 0;
                } else {
                    panel.cards = panel.userInfo.getFeeGrade();
                    panel.chipCount = panel.userInfo.getGem() + "枚";
                }

                panel.userId = panel.userInfo.getUserId();
                panel.nick = UserInfoPanel.ellipsize(panel.userInfo.getNickname(), 6);
                // Any gender other than 1 maps to 0, keeping it a valid index into the two-entry
                // icon arrays.
                panel.gender = panel.userInfo.getGender() == 1 ? 1 : 0;
                panel.winLoss = panel.userInfo.getWin() + "胜 " + panel.userInfo.getLose() + "负";
                panel.coins = String.valueOf(panel.userInfo.getGold());
                // When the card belongs to the current application user, the locally held chip
                // count replaces a differing server gold value.
                if (panel.userInfo.getGold() != GameApplication.getInstance().getChips() && panel.userId == GameApplication.getInstance().getUserId()) {
                    panel.coins = String.valueOf(GameApplication.getInstance().getChips());
                }

                // Length limits are 6 for the nick, 18 for location and signature, and 10 for
                // hobby.
                panel.location = UserInfoPanel.ellipsize(panel.userInfo.getSign(), 18);
                panel.signature = UserInfoPanel.ellipsize(panel.userInfo.getContact(), 18);
                panel.hobby = UserInfoPanel.ellipsize(panel.userInfo.getLocation(), 10);
                panel.name = String.valueOf(panel.userInfo.getMaxWinGold());
                panel.stats[0] = String.valueOf(panel.userInfo.getFlower());
                panel.stats[1] = String.valueOf(panel.userInfo.getEgg());
                panel.stats[2] = String.valueOf(panel.userInfo.getCar());
                panel.stats[3] = String.valueOf(panel.userInfo.getHouse());
                panel.stats[4] = String.valueOf(panel.userInfo.getShip());
                panel.fanFlags = panel.userInfo.getFans();
                panel.fanNames = panel.userInfo.getFansNick();
                // self compares against the seat 0 player rather than the application user id used
                // above. For other players, friend is restored from ids reported earlier; userId
                // is boxed to Integer for both add() and contains(), so the equality match works.
                if (panel.userId == GameNetHandler.getSeat(0).getPlayerId()) {
                    panel.self = true;
                } else {
                    panel.self = false;
                    panel.friend = panel.sentFanIds.contains(panel.userId);
                }

                panel.show();
                panel.activity.dismissLoadingDialog();
            } else if (json.getType().equals("UserReportRsp")) {
                panel.activity.getUiHandler().sendEmptyMessage(26);
            } else if (json.getType().equals("CommonRsp")) {
                panel.activity.dismissLoadingDialog();
            } else if (json.getType().equals("AuthFailRsp")) {
                panel.activity.dismissLoadingDialog();
            }
        }
    }
}
