/*
 * Timed worker that watches the login attempt and signals the login handler. Each tick sends code
 * 0, every ten ticks lastStatus grows by one, and the minute callback reconnects and sends timeout
 * code 2 if login never started. Once lastStatus passes 1 while login has started and isn't
 * running, a tick sends code 1 for the network result. Both outcomes stop loginTimer.
 */
package com.evteza.GoldenFlower.lobby;

import com.evteza.GoldenFlower.com.TimedWorker;
import com.evteza.GoldenFlower.network.NetworkManager;

final class GameLoginConnectTask extends TimedWorker
{
  final GameLoginActivity activity;

  GameLoginConnectTask(GameLoginActivity activity, String name)
  {
    super(name);
    this.activity = activity;
  }

  @Override
  public final void onMinute()
  {
    // Acts only when login has neither started nor is running; code 2 makes the handler show a
    // timeout toast and switch account.
    if ((!this.activity.loginStarted) && (!this.activity.isLoggingIn))
    {
      NetworkManager.getInstance().connect();
      this.activity.handler.sendEmptyMessage(2);
      this.activity.loginTimer.stop();
    }
  }

  @Override
  public final void onTenTicks()
  {
    GameLoginActivity loginActivity = this.activity;
    loginActivity.lastStatus = (1 + loginActivity.lastStatus);
  }

  @Override
  public final void onTick()
  {
    this.activity.handler.sendEmptyMessage(0);
    // lastStatus grows once per ten ticks, so it must have been raised at least twice past zero
    // before this check passes.
    if ((this.activity.lastStatus > 1) && (this.activity.loginStarted) && (!this.activity.isLoggingIn))
    {
      this.activity.handler.sendEmptyMessage(1);
      this.activity.loginTimer.stop();
    }
  }
}
