/*
 * Dispatches the video room's UI messages by what code on the handler's looper thread. Code 1
 * marks loading done and starts the game once the surface is also ready. Every other code is
 * ignored after the activity is destroyed or while it has no scene. Otherwise it shows a toast or
 * dialog, toggles a view, or calls into the activity.
 */
package com.evteza.GoldenFlower.vcr;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

final class VcrMessageHandler extends Handler {
    final VCRActivity activity;

    VcrMessageHandler(VCRActivity vCRActivity) {
        this.activity = vCRActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        // Code 1 runs even when the activity is destroyed or has no scene. It dismisses the pay
        // and notice dialogs, sets loaded, and calls startGame only if surfaceReady is already
        // true; otherwise only the flag is left set.
        if (1 == message.what) {
            if (this.activity.payDialog != null) {
                this.activity.payDialog.dismiss();
            }
            if (this.activity.noticeDialog != null) {
                this.activity.noticeDialog.dismiss();
            }
            this.activity.loaded = true;
            if (this.activity.surfaceReady) {
                this.activity.startGame();
                return;
            }
            return;
        }
        if (!this.activity.destroyed && this.activity.getScene() != null) {
            System.out.println("VCRMsg_What:" + message.what);
            switch (message.what) {
                case 2:
                    this.activity.refreshRoom();
                    return;
                case 3:
                    this.activity.showToast("手机内存不足，加载图片失败", 0);
                    return;
                case 4:
                    // The loading view is hidden before the round starts.
                    this.activity.getScene().getLoadingView().hide();
                    this.activity.startRound();
                    return;
                case 5:
                    // arg2 is the coins gained and arg1 the gems left: arg2 5000 and arg1 12 give
                    // a message about 5000 coins bought with 12 gems remaining.
                    this.activity.showMessageDialog(String.format("恭喜您购买成功！获得了%d金币，剩余宝石%d枚", Integer.valueOf(message.arg2), Integer.valueOf(message.arg1)));
                    return;
                case 6:
                    this.activity.showToast("金币购买失败！", 0);
                    return;
                case 7:
                    this.activity.getScene().getWaitingView().show();
                    return;
                case 8:
                    this.activity.getScene().getWaitingView().hide();
                    return;
                case 9:
                    this.activity.showToast("充值成功！", 1);
                    // The gem count comes from the application, not from the message.
                    this.activity.showMessageDialog(String.format("恭喜您充值成功！您的账户宝石为%d枚。", Integer.valueOf(GameApplication.getInstance().getGemCount())));
                    return;
                case 10:
                    this.activity.showToast("下注已达上限！", 0);
                    return;
                case 11:
                    this.activity.showToast("添加成功！", 0);
                    return;
                case 12:
                    this.activity.showToast("添加失败！", 0);
                    return;
                case 13:
                    // The trumpet's box, whose button lies over the profile's close, gives way with the column.
                    this.activity.chatView.setVisibility(View.INVISIBLE);
                    this.activity.findViewById(R.id.speaker_box_in_vcr).setVisibility(View.INVISIBLE);
                    return;
                case 14:
                    this.activity.chatView.setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.speaker_box_in_vcr).setVisibility(View.VISIBLE);
                    return;
                case 15:
                    this.activity.loginChatRoom();
                    return;
                // Unknown codes are ignored.
                default:
                    return;
            }
        }
    }
}
