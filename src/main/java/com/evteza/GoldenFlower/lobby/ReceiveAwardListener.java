/*
 * Handles the reply to an activity award claim. On success it parses the new totals, records each
 * rise through the DataEye calls, writes the totals into GameApplication and posts 0 to the
 * handler. On failure it posts 1 with the server's emsg, and replies of any other type are
 * ignored.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;

import com.dataeye.DCCoin;
import com.dataeye.DCItem;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.b.ReceiveListener;
import com.evteza.d.JsonMessage;

import com.evteza.c.a.SocketMessageManager;

import org.json.JSONException;
import org.json.JSONObject;

final class ReceiveAwardListener implements ReceiveListener {
  
  final ActivityRewardDialog dialog;
  
  final Handler handler;
  
  ReceiveAwardListener(ActivityRewardDialog _d, Handler _h) {
    dialog = _d;
    handler = _h;
  }
  
  public final void onReceived(com.evteza.d.Message2 msg) {
    ActivityAwardData data = new ActivityAwardData();
    JSONObject json = ((JsonMessage) msg).getJson();
    try {
      if (json.getString("type").equals("ReceiveActivityAwardRsp")) {
        if (json.getInt("succ") == 0) {
          data.parse(json);
          // Each gain is the new total minus the stored one, so it has to be computed before the
          // setters below overwrite the stored values; for example, stored 1000 and new 1500 give
          // 500.
          int gold = data.getRoomCount() - GameApplication.getInstance().getSlotZ();
          int swap = data.getPosX() - GameApplication.getInstance().getPosX();
          int x4 = data.getPosY() - GameApplication.getInstance().getPosY();
          int x8 = data.getPosZ() - GameApplication.getInstance().getPosZ();
          int noBan = data.getSlotX() - GameApplication.getInstance().getSlotX();
          // 记录事件
          if (gold > 0) {
          	// The last argument is the new total, for example 500 + 1000 = 1500.
          	DCCoin.gain("活动奖励", "金币", gold, gold+GameApplication.getInstance().getSlotZ());
          }
          if (swap > 0) {
          	DCItem.get("DJ_换牌卡", "道具", swap, "活动奖励");
          }
          if (x4 > 0) {
          	DCItem.get("DJ_4倍卡", "道具", x4, "活动奖励");
          }
          if (x8 > 0) {
          	DCItem.get("DJ_8倍卡", "道具", x8, "活动奖励");
          }
          if (noBan > 0) {
          	DCItem.get("DJ_禁比卡", "道具", noBan, "活动奖励");
          }
          GameApplication.getInstance().setSlotZ(data.getRoomCount());
          GameApplication.getInstance().setFee(data.getFee());
          GameApplication.getInstance().setPosX(data.getPosX());
          GameApplication.getInstance().setPosY(data.getPosY());
          GameApplication.getInstance().setPosZ(data.getPosZ());
          GameApplication.getInstance().setSlotX(data.getSlotX());
          GameApplication.getInstance().setLevel(data.getLevel());
          handler.sendEmptyMessage(0);
          // The callback is set to null only on success; after a failure it stays in place.
          SocketMessageManager.getInstance().registerCallback("ReceiveActivityAwardRsp", null);
        } else {
          Message m = new Message();
          m.what = 1;
          m.obj = json.getString("emsg");
          handler.sendMessage(m);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
