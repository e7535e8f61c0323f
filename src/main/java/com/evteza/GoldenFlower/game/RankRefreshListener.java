/*
 * Sends a throttled request for the current rank list. When more than 3 units of server time have
 * passed since the last request, it switches the dialog to rank mode, sends the request, shows the
 * progress bar and records the time.
 */
package com.evteza.GoldenFlower.game;

import com.evteza.GoldenFlower.com.GameApplication;

final class RankRefreshListener
  implements ClickCallback
{
  final RankDialog dialog;
  
  RankRefreshListener(RankDialog paramRankDialog)
  {
    this.dialog = paramRankDialog;
  }
  
  public final void onPressed()
  {
    if (GameApplication.getInstance().getServerTime() - this.dialog.lastRefreshTime > 3L)
    {
      RankDialog.mode = 1001;
      this.dialog.activity.getGameTable().getSeatRules().sendRankRequest();
      this.dialog.progressBar.setVisibility(0);
      this.dialog.lastRefreshTime = GameApplication.getInstance().getServerTime();
    }
  }
}
