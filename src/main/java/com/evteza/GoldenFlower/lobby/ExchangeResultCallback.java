/*
 * Reacts to the outcome of an award claim. On success it reloads the dialog's detail, so the claim
 * button's state refreshes, and shows a toast; on failure it shows the server's message.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;

final class ExchangeResultCallback implements android.os.Handler.Callback {
  
  final ActivityRewardDialog dialog;
  
  ExchangeResultCallback(ActivityRewardDialog dialog) {
    this.dialog = dialog;
  }
  
  public final boolean handleMessage(Message msg) {
    if (msg.what == 0) {
      try {
        dialog.loadDetail(dialog.detail.getInt("id"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
      Toast.makeText(dialog.context, "兑换活动奖励成功", Toast.LENGTH_SHORT).show();
    } else {
      if (msg.what == 1) {
        Toast.makeText(dialog.context, "兑换活动奖励失败：" + msg.obj, Toast.LENGTH_SHORT).show();
      }
      // Returning false for any non-zero code lets the Handler's own handleMessage run as well.
      return false;
    }
    return true;
  }

}
