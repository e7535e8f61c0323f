/*
 * Handles the server's reply to an activity-detail request for an ActivityRewardDialog. On success
 * it stores the returned object in the dialog and signals the dialog's handler; otherwise it hides
 * the loading dialog.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;

import com.evteza.b.ReceiveListener;
import com.evteza.d.JsonMessage;
import com.evteza.d.Message2;
import com.evteza.c.a.SocketMessageManager;

import org.json.JSONException;

final class ActivityDetailListener implements ReceiveListener {
  
  final ActivityRewardDialog dialog;
  
  final Handler handler;
  
  ActivityDetailListener(ActivityRewardDialog _d, Handler _h) {
    dialog = _d;
    handler = _h;
  }

  public final void onReceived(Message2 msg) {
    JsonMessage jMsg = (JsonMessage) msg;
    try {
      if (jMsg.getJson().getInt("succ") == 0) {
        // detail is set before the message is posted, so DetailRefreshCallback reads the new
        // object.
        dialog.detail = jMsg.getJson().getJSONObject("object");
        handler.sendEmptyMessage(0);
      } else {
        dialog.loadingDialog.dismiss();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Runs after success, failure and JSON errors alike, replacing the "GetActivityDetialRsp"
    // callback with null.
    SocketMessageManager.getInstance().registerCallback("GetActivityDetialRsp", null);
  }
}
