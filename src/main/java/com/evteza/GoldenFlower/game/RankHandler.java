/*
 * Applies list results to the rank dialog on the handler's thread. Message 1001 installs the rank
 * adapter built by setInfoList, and message 1003 installs the award adapter built by
 * RankResponseListener, each alongside a refreshView call.
 */
package com.evteza.GoldenFlower.game;

import android.os.Handler;
import android.os.Message;

final class RankHandler
  extends Handler
{
  final RankDialog dialog;
  
  RankHandler(RankDialog paramRankDialog)
  {
    this.dialog = paramRankDialog;
  }
  
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default: 
      return;
    case 1001: 
      this.dialog.listView.setAdapter(this.dialog.infoAdapter);
      this.dialog.refreshView();
      return;
    case 1003: 
      this.dialog.refreshView();
      this.dialog.listView.setAdapter(this.dialog.rankAdapter);
    }
  }
}
