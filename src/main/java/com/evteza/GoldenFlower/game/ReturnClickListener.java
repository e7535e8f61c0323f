/*
 * Dialog click handler that ends the game through finishGame(1), whichever button was pressed.
 */
package com.evteza.GoldenFlower.game;

import android.content.DialogInterface;

 final class ReturnClickListener
  implements DialogInterface.OnClickListener
{
  final GameActivity activity;

  ReturnClickListener(GameActivity paramGameActivity)
  {
    this.activity = paramGameActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.finishGame(1);
  }
}
