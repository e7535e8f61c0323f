/*
 * Turns a getMasterAwardInfoRsp JSON reply into award rows for the rank dialog. Each item in
 * "list" becomes a RankEntry with a formatted match time and, for some reward types, an icon. The
 * current user's rows go first; then the dialog gets a new adapter and RankHandler gets message
 * 1003.
 */
package com.evteza.GoldenFlower.game;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.response.RoomSettings;
import com.evteza.GoldenFlower.lobby.RankEntry;
import com.evteza.d.JsonMessage;
import com.evteza.d.Message2;
import com.evteza.b.ReceiveListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RankResponseListener
  implements ReceiveListener
{
  final RankDialog dialog;
  
  RankResponseListener(RankDialog dialog)
  {
    this.dialog = dialog;
  }
  
  public final void onReceived(Message2 message)
  {
    if ((message instanceof JsonMessage))
    {
      JsonMessage jsonMessage = (JsonMessage)message;
      // Other message types are ignored, and so is any reply that arrives before the dialog's
      // onCreate sets the instance.
      if ((jsonMessage.getType().equals("getMasterAwardInfoRsp")) && (RankDialog.getInstance() != null))
      {
        JSONObject json = jsonMessage.getJson();
        ArrayList others = new ArrayList();
        // Only the first room's time limit is used, and it sets the end time of every row.
        RoomSettings settings = (RoomSettings)GameApplication.getInstance().getRoomSettingsList().get(0);
        if (json != null)
        {
          try
          {
            // The list is cleared only when json is non-null, so a null reply keeps the previous
            // rows and sends no message.
            this.dialog.rankList.clear();
            JSONArray list = json.getJSONArray("list");
            for (int i = 0; i < list.length(); i++)
            {
              JSONObject item = list.getJSONObject(i);
              int rewardValue = item.getInt("RewardValue");
              int rewardType = item.getInt("RewardType");
              int matchNo = item.getInt("MatchNo");
              int userId = item.getInt("UserID");
              // MatchNo holds the start time as hour * 100 + minute
              int startHour = matchNo / 100;
              int startMinute = matchNo % 100;
              // Example: MatchNo 2130 with time limit 45 starts at 21:30; end minute (45 + 30) %
              // 60 = 15 and end hour 75 / 60 + 21 = 22 give "21:30-22:15". The hour does not wrap
              // past 23, and %2d pads with spaces, so 905 starts as " 9: 5".
              int endMinute = (settings.getTimeLimit() + startMinute) % 60;
              int endHour = (settings.getTimeLimit() + startMinute) / 60 + startHour;
              String matchTime = String.format("%2d:%2d-%2d:%2d", new Object[] { Integer.valueOf(startHour), Integer.valueOf(startMinute), Integer.valueOf(endHour), Integer.valueOf(endMinute) });
              String nickname = item.getString("nickname");
              RankEntry entry = new RankEntry(0, matchNo, nickname);
              entry.setAmount(item.getInt("Status"));
              entry.setUid(userId);
              entry.setValue(rewardValue);
              entry.setAwardType(rewardType);
              entry.setRemark(matchTime);
              if (GameApplication.getInstance().getUserId() == userId) {
                entry.mark();
              }
              // Reward types 8 to 11 pick icons 14, 17, 18 and 15; any other type leaves the entry
              // without an image.
              if (rewardType == 8) {
                entry.setAwardImage(this.dialog.getIcon(14));
              } else if (rewardType == 9) {
                entry.setAwardImage(this.dialog.getIcon(17));
              } else if (rewardType == 10) {
                entry.setAwardImage(this.dialog.getIcon(18));
              } else if (rewardType == 11) {
                entry.setAwardImage(this.dialog.getIcon(15));
              }
              // The user's own rows go straight into rankList while the others are held back and
              // appended after the loop, so the user's rows lead the list.
              if (userId == GameApplication.getInstance().getUserId()) {
                this.dialog.rankList.add(entry);
              } else {
                others.add(entry);
              }
            }
          }
          catch (JSONException e)
          {
            e.printStackTrace();
          }
          // Runs even after a JSONException stops the loop, so rows parsed before the malformed
          // item are still shown.
          this.dialog.rankList.addAll(others);
          this.dialog.rankAdapter = new GameListAdapter(this.dialog.activity, this.dialog.rankList);
          this.dialog.rankAdapter.notifyDataSetChanged();
          this.dialog.handler.sendEmptyMessage(1003);
        }
      }
    }
  }
}
