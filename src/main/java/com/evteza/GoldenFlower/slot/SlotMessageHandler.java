/*
 * Turns status codes posted to SlotActivity's handler into game state changes and dialogs. Code
 * 0x0F is the second stage of shutdown: it hides and unregisters the speaker view, dismisses the
 * loading and charge dialogs, and sets readyToClose, and it runs even after finished is set. Every
 * other code is ignored once the activity is finished or has no SlotManager. The remaining codes
 * set SlotState values, show spin-status messages or toasts, or request a gold refresh.
 */
package com.evteza.GoldenFlower.slot;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.c.a.GameRoomRequests;
import com.evteza.db.speaker.SpeakerManager;

final class SlotMessageHandler extends Handler {

    final SlotActivity activity;

    SlotMessageHandler(SlotActivity slotActivity) {
        this.activity = slotActivity;
    }

    public final void handleMessage(Message msg) {
        if (0x0F == msg.what) {
            if (activity.speakerView != null) {
                activity.speakerView.hide();
                // Passing null under "SLOT" unregisters the view from SpeakerManager before the
                // reference is dropped.
                SpeakerManager.getInstance(activity.context).addListener("SLOT", null);
                activity.speakerView = null;
            }
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            if (activity.popupDialog != null) {
                activity.popupDialog.dismiss();
            }
            // With finished already true, this makes isGameOver true and lets the render thread
            // run exitGame.
            activity.readyToClose = true;
        } else if (!activity.finished && activity.slotController != null) {
            switch (msg.what) {
                // Codes 1 and 2 both hide the loading dialog and return to STATE_ADD_GOLD. Code 1
                // shows the spin status notice only when hasNotice reports one, while 2 always
                // shows the error message.
                case 1:
                    activity.hideLoading();
                    activity.slotController.setState(SlotState.STATE_ADD_GOLD);
                    if (activity.slotController.getSpinStatus().hasNotice()) {
                        activity.showMessage(activity.slotController.getSpinStatus().getNotice());
                        return;
                    }
                    return;
                case 2:
                    activity.hideLoading();
                    activity.slotController.setState(SlotState.STATE_ADD_GOLD);
                    activity.showMessage(activity.slotController.getSpinStatus().getErrorMsg());
                    return;
                case 3:
                    // Code 3 starts the reels, and 5 puts the run panel into its state 2.
                    activity.slotController.setState(SlotState.STATE_START_RUN);
                    return;
                case 4:
                    activity.slotController.setState(SlotState.STATE_ADD_GOLD);
                    activity.showMessage(activity.slotController.getSpinStatus().getErrorMsg());
                    return;
                case 5:
                    activity.slotController.getRunPanel().setState(2);
                    return;
                case 6:
                    activity.showMessage(activity.slotController.getSpinStatus().getErrorMsg());
                    return;
                case 7:
                    // A spin with winCoins above zero moves to STATE_END. Zero or less shows the
                    // no-win message and returns to STATE_ADD_GOLD.
                    if (activity.slotController.getSpinStatus().getWinCoins() > 0) {
                        activity.slotController.setState(SlotState.STATE_END);
                        return;
                    }
                    activity.showMessage("没有赢得金币哦，继续努力吧！");
                    activity.slotController.setState(SlotState.STATE_ADD_GOLD);
                    return;
                case 8:
                    activity.showMessage(activity.slotController.getSpinStatus().getErrorMsg());
                    return;
                case 9:
                    // Gold and gems are read from GameApplication when the message is handled, not
                    // when it was posted.
                    activity.showMessage("恭喜您购买金币成功！您的账户金币为" + GameApplication.getInstance().getGold() + "，剩余宝石" + GameApplication.getInstance().getGems() + "枚。");
                    return;
                case 10:
                    Toast.makeText(activity.context, "充值成功！", Toast.LENGTH_LONG).show();
                    activity.showMessage("恭喜您充值成功！您的账户宝石为" + GameApplication.getInstance().getGems() + "枚。");
                    return;
                // 0x10 (16) is posted by loadBitmap on OutOfMemoryError.
                case 0x10:
                    Toast.makeText(activity.context, "手机内存不足，加载图片失败", Toast.LENGTH_LONG).show();
                    return;
                case 0x11:
                    activity.showMessage(activity.slotController.getSpinStatus().getGradeText());
                    return;
                // 544 (a finished charge) asks the server for the recharged gold.
                case 544:
                    Logger2.info("slot", "--- slotActivity 544 ");
                    // Passes the spin status listener, the same listener that
                    // SlotActivity.onReceived feeds.
                    GameRoomRequests.updateSolvaRioGold(activity.slotController.getSpinStatus().getListener());
                    return;
                default:
                    // Unknown codes are ignored.
                    return;
            }
        }
    }
}
