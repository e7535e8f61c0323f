/*
 * Ready button callback: each click sends a ready request through the table's network handler.
 */
package com.evteza.GoldenFlower.anpai;

final class ReadyListener
  implements ClickCallback
{
  final ApPlayerManager manager;

  ReadyListener(ApPlayerManager paramApPlayerManager)
  {
    this.manager = paramApPlayerManager;
  }

  @Override
  public final void onClick()
  {
    this.manager.activity.getTable().getNetHandler().sendReady();
  }
}
