/*
 * Switches the rank dialog to award mode and asks RankRequests for award records, which come back
 * to the dialog's response listener.
 */
package com.evteza.GoldenFlower.game;

import com.evteza.c.a.RankRequests;

final class AwardClaimListener
  implements ClickCallback
{
  final RankDialog dialog;
  
  AwardClaimListener(RankDialog paramRankDialog)
  {
    this.dialog = paramRankDialog;
  }
  
  public final void onPressed()
  {
    RankDialog.mode = 1003;
    this.dialog.progressBar.setVisibility(8);
    RankRequests.getInstance();
    RankRequests.getMasterAwardInfo(this.dialog.responseListener);
  }
}
