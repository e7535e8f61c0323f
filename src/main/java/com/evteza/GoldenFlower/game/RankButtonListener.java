/*
 * Opens the rank dialog from the score button. The dialog is created on the first click and reused
 * afterwards, so each later click only shows it again.
 */
package com.evteza.GoldenFlower.game;

final class RankButtonListener
  implements ClickListener
{
  final RankButtonView owner;
  
  RankButtonListener(RankButtonView paramRankButtonView)
  {
    this.owner = paramRankButtonView;
  }
  
  public final void onClick()
  {
    if (this.owner.rankDialog == null) {
      this.owner.rankDialog = new RankDialog(this.owner.activity);
    }
    this.owner.rankDialog.show();
  }
}
