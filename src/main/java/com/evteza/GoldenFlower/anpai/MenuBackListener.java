/*
 * Hides the game menu, then leaves the room by calling exitRoom with 1.
 */
package com.evteza.GoldenFlower.anpai;

final class MenuBackListener implements ClickCallback {
   final GameMenu menu;

   MenuBackListener(GameMenu menu) {
      this.menu = menu;
   }

   @Override
   public final void onClick() {
      this.menu.hide();
      this.menu.activity.exitRoom(1);
   }
}
