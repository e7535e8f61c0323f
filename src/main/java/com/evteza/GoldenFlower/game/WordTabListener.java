/*
 * Switches the chat dialog to the phrase tab when its tab icon is clicked.
 */
package com.evteza.GoldenFlower.game;

import android.view.View;

final class WordTabListener implements View.OnClickListener {
  final ChatDialog dialog;

  WordTabListener(ChatDialog chatDialog) {
    dialog = chatDialog;
  }

  public final void onClick(View view) {
    // 1 is ChatDialog.TAB_WORDS; clicking the tab that is already shown does nothing.
    if (dialog.currentTab != 1) {
      dialog.currentTab = 1;
      dialog.showTab(dialog.currentTab);
    }
  }
}
