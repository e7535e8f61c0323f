/*
 * Handles a tap on a face in the chat grid. If the chat and item-cost checks pass, it sends a seat
 * request with an index derived from the grid position and reports the page. The dialog is then
 * closed.
 */
package com.evteza.GoldenFlower.game;

import android.view.View;
import android.widget.AdapterView;

final class ChatFaceItemListener implements AdapterView.OnItemClickListener {

  final ChatDialog dialog;

  ChatFaceItemListener(ChatDialog gameChatDialog)
  {
    dialog = gameChatDialog;
  }

  public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
  {
    if (dialog.canChat())
      if (dialog.canAffordItem(0)) {
        // Grid positions 0 to 15 become request indices 14 to 29. These follow indices 0 to 13,
        // which ChatWordItemListener uses for its two sets of seven phrases.
        int j = 14 + i;
        dialog.activity.getGameTable().getSeatRules().sendSeatRequest(j);
        dialog.activity.reportPage("GameUserChatFace");
      }
    // Runs even when a check fails, so a refused face still closes the dialog.
    dialog.dismiss();
  }
}
