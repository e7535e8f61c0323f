/*
 * Draws the score button on the game canvas and forwards touches to it. A click opens the shared
 * RankDialog, and setRankList passes a ranking list on to that dialog.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

import java.util.ArrayList;

public final class RankButtonView
{
  GameActivity activity;
  RankDialog rankDialog;
  private ImageButton2 scoreButton;
  
  public RankButtonView(GameActivity paramGameActivity)
  {
    // When the activity is null or destroyed no button is built, so draw and handleTouch depend on
    // a live activity at construction.
    if ((paramGameActivity != null) && (!paramGameActivity.isDestroyed))
    {
      this.activity = paramGameActivity;
      this.scoreButton = new ImageButton2(this.activity, R.drawable.game_score1, R.drawable.game_score2, 0, 130, 340, new RankButtonListener(this));
    }
  }
  
  public final void draw(Canvas paramCanvas, Paint paramPaint)
  {
    this.scoreButton.draw(paramCanvas, paramPaint);
  }
  
  /**
   * rankDialog is only set after the first button click, so this call needs that click to have
   * happened.
   */
  public final void setRankList(ArrayList paramArrayList)
  {
    this.rankDialog.setInfoList(paramArrayList);
  }
  
  public final boolean handleTouch(int paramInt1, int paramInt2, boolean paramBoolean)
  {
    return this.scoreButton.handleTouch(paramInt1, paramInt2, paramBoolean);
  }
}
