/*
 * Callback that LotteryAnimation runs once its scaling animation finishes.
 */
package com.evteza.GoldenFlower.game;

public interface OnFinishListener {
  void onFinished();
}
