/*
 * Takes a chip index from a panel button, stores it as the panel's selection and plays effect 16.
 */
package com.evteza.GoldenFlower.vcr;

final class ChipPanelListener implements ValueListener {
   final VcrChipPanel panel;

   ChipPanelListener(VcrChipPanel panel) {
      this.panel = panel;
   }

   public final void onValueSelected(int value) {
      this.panel.selected = value;
      this.panel.activity.getEffects().playEffect(16);
   }
}
