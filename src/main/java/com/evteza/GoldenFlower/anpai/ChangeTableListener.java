/*
 * Closes the game menu, shows the loading screen, asks the server to switch tables and records an
 * analytics event, in that order.
 */
package com.evteza.GoldenFlower.anpai;

final class ChangeTableListener implements ClickCallback {
   final GameMenu menu;

   ChangeTableListener(GameMenu menu) {
      this.menu = menu;
   }

   @Override
   public final void onClick() {
      this.menu.hide();
      this.menu.activity.showLoading();
      this.menu.activity.getTable().getNetHandler().sendSwitchTable();
      ApActivity.reportEvent("GameChangeTable");
   }
}
