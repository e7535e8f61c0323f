/*
 * Switches the chat dialog to the face tab when its tab icon is clicked.
 */
package com.evteza.GoldenFlower.game;

import android.view.View;

final class FaceTabListener implements View.OnClickListener {
  final ChatDialog dialog;

  FaceTabListener(ChatDialog chatDialog) {
    dialog = chatDialog;
  }

  public final void onClick(View view) {
    // 2 is ChatDialog.TAB_FACES; clicking the tab that is already shown does nothing.
    if (dialog.currentTab != 2) {
      dialog.currentTab = 2;
      dialog.showTab(dialog.currentTab);
    }
  }
}
