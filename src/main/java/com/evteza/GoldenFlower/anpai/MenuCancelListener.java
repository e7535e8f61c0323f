/*
 * Only hides the game menu, so its next show rebuilds the layout.
 */
package com.evteza.GoldenFlower.anpai;

final class MenuCancelListener implements ClickCallback {
   final GameMenu menu;

   MenuCancelListener(GameMenu menu) {
      this.menu = menu;
   }

   @Override
   public final void onClick() {
      this.menu.hide();
   }
}
