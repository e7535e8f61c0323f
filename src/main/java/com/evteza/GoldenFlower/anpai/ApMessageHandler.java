/*
 * Turns message codes posted to the table screen's handler into UI work on ApActivity, such as
 * dialogs, toasts, room exits, photo loading, voice playback and lottery feedback. Code 11 hides
 * the voice controller and closes the result, wait and loading dialogs, then marks the view ready.
 * If the application has an exit pending, it then leaves for the lobby. Every other code goes
 * through one switch that reads the activity's fields and its table, so the table must already be
 * set when those codes arrive.
 */
package com.evteza.GoldenFlower.anpai;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evteza.GoldenFlower.anpai.message.ScorePresent;
import com.evteza.GoldenFlower.com.GameApplication;

/**
 * Routes UI messages for the table screen; message 11 is always handled, the rest only while
 * exiting is false and a table exists.
 */
final class ApMessageHandler
  implements Handler.Callback
{
  final ApActivity activity;

  ApMessageHandler(ApActivity paramApActivity)
  {
    this.activity = paramApActivity;
  }

  @Override
  public final boolean handleMessage(Message paramMessage)
  {
    // Follows the Handler.Callback contract: true stops the Handler's own handleMessage from
    // running, and false lets it run afterwards. Code 11 and skipped messages return true, while
    // dispatched codes return false.
    boolean bool;
    if (11 == paramMessage.what)
    {
      if (this.activity.voiceController != null)
        this.activity.voiceController.hide();
      if (this.activity.resultDialog != null)
        this.activity.resultDialog.dismiss();
      if (this.activity.waitDialog != null)
        this.activity.waitDialog.dismiss();
      if (this.activity.loadingDialog != null)
        this.activity.loadingDialog.dismiss();
      this.activity.viewReady = true;
      // The exit check runs only after the dialogs are closed and viewReady is set.
      if (GameApplication.getInstance().isExitPending())
        this.activity.exitToLobby();
      bool = true;
    }
    // all other messages are only handled once the table exists
    else if ((!this.activity.exiting) && (this.activity.table != null))
    {
      switch (paramMessage.what)
      {
      case 4:
        this.activity.exitRoom(3);
        break;
      case 5:
        // arg2 carries the gold bought and arg1 the gems left; the account gold shown is read from
        // GameApplication, not from the message.
        this.activity.showAlert("恭喜您购买成功！获得了" + paramMessage.arg2 + "金币，您的账户金币为" + GameApplication.getInstance().getSlotZ() + "，剩余宝石" + paramMessage.arg1 + "枚");
        break;
      case 6:
        // Duration 1 is Toast.LENGTH_LONG; the 0 used by the other toasts is LENGTH_SHORT.
        Toast.makeText(this.activity, "金币购买失败！", 1).show();
        break;
      case 7:
        this.activity.hideLoading();
        break;
      case 10:
        // Playback exceptions are printed and swallowed, so a failing clip does not stop message
        // handling.
        try
        {
          this.activity.seatView.playReceived();
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
        break;
      case 12:
        this.activity.sideMenu.show();
        break;
      case 13:
        // The photo loader may be absent, in which case codes 13 and 14 do nothing.
        if (this.activity.table.getPhotoLoader() != null)
          this.activity.table.getPhotoLoader().downloadPending();
        break;
      case 14:
        if (this.activity.table.getPhotoLoader() != null)
          this.activity.table.getPhotoLoader().loadMissing();
        break;
      case 15:
        ApActivity.showRoomBackground(this.activity);
        break;
      case 16:
        // obj may be null, and then no gift toast is shown.
        ScorePresent localScorePresent = (ScorePresent)paramMessage.obj;
        if (localScorePresent != null)
          Toast.makeText(this.activity, "您身上的金币不足5000, 系统第" + localScorePresent.getNums() + "次(每天" + localScorePresent.getPresentNums() + "次)免费赠送您" + localScorePresent.getScore() + "金币", 1).show();
        break;
      case 17:
        // The back key is turned off before the not-enough-gold toast and the wait dialog are
        // shown.
        this.activity.setBackKeyEnabled(false);
        Toast.makeText(this.activity, "您身上的金币不足以开始游戏！", 0).show();
        this.activity.showWaitDialog();
        break;
      case 18:
        this.activity.exitRoom(6);
        break;
      case 21:
        this.activity.table.getLotteryManager().showToast();
        break;
      case 22:
        this.activity.table.getLotteryManager().resetViews();
        Toast.makeText(this.activity, this.activity.table.getLotteryManager().getBetResultText(), 0).show();
        break;
      case 23:
        Toast.makeText(this.activity, this.activity.table.getLotteryManager().getErrorMessage(), 0).show();
        break;
      case 24:
        this.activity.table.getLotteryManager().resetViews();
        this.activity.table.getLotteryManager().setMode(2);
        break;
      case 25:
        Toast.makeText(this.activity, "时时买暂未开放", 0).show();
        break;
      case 26:
        Toast.makeText(this.activity, "举报成功！", 0).show();
        break;
      default:
        break;
      }
      bool = false;
    }
    else
    {
      bool = true;
    }
    return bool;
  }
}
