/*
 * Callback that ApPlayer.sendAction attaches when its flag is 1. It reads the player's index and
 * giftId only when executed, so it uses their values at that moment.
 */
package com.evteza.GoldenFlower.anpai;

import com.evteza.GoldenFlower.game.Callback;

final class ApPlayerCallback
  implements Callback
{
  final ApPlayer player;

  ApPlayerCallback(ApPlayer paramApPlayer)
  {
    this.player = paramApPlayer;
  }

  // Starts the follow-up stage (6) of the same gift animation
  @Override
  public final void execute() {
    GiftFlyAnimation animation = this.player.giftAnimation;
    int i = this.player.index;
    int j = this.player.giftId;
    animation.start(i, j, 6, null);
  }
}
