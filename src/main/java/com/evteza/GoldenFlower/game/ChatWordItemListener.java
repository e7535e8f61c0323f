/*
 * Turns a tap on a common phrase into a seat request, after the chat and cost checks pass. The
 * dialog is then closed whether or not anything was sent.
 */
package com.evteza.GoldenFlower.game;

import android.view.View;
import android.widget.AdapterView;

import com.evteza.GoldenFlower.game.message.GameNetHandler;

/**
 * 聊天项（常用语）Item的监听类
 */
final class ChatWordItemListener implements AdapterView.OnItemClickListener {
  final ChatDialog dialog;

  ChatWordItemListener(ChatDialog dialog) {
    this.dialog = dialog;
  }

  public final void onItemClick(AdapterView<?> adapterView, View view, int i,
      long l) {
    if (dialog.canChat() && dialog.canAffordItem(0)) {
      int chatIndex;
      // Matches ChatDialog.showTab, which shows the m1 phrases for sex 0 and the f1 phrases
      // otherwise. The second set is sent as indices 7 to 13.
      if (GameNetHandler.getLoginInfo().getSex() == 0) {
        chatIndex = i;
      } else {
        chatIndex = i + 7;
      }
      dialog.activity.getGameTable().getSeatRules().sendSeatRequest(chatIndex);
      dialog.activity.reportPage("GameUserChatWord");
    }
    dialog.dismiss();
  }
}
