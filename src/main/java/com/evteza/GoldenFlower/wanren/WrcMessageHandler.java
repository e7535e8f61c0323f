/*
 * Runs UI work on the handler's thread for numbered messages: toasts, dialog changes, and trend
 * and bet-mode updates. Message 35 stops the speaker, dismisses the dialogs and marks the activity
 * ready to exit. Every other code is dropped once the activity has exited or has no game table,
 * and is otherwise dispatched by the switch. Codes without a case do nothing.
 */
package com.evteza.GoldenFlower.wanren;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dataeye.DCCoin;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.wrc.net.VoicePlayStateResponse;
import com.evteza.db.speaker.SpeakerManager;

final class WrcMessageHandler extends Handler {

    final WrcActivity activity;

    WrcMessageHandler(WrcActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void handleMessage(Message msg) {
		// Handled before the exit and gameTable checks below, so cleanup still runs when those
		// checks would drop the message.
		if (35 == msg.what) {
			if (activity.speakerController != null) {
				activity.speakerController.stop();
				SpeakerManager.getInstance(activity.appContext).addListener("WRC", null);
				WrcActivity.resetSpeakerState(activity);
			}

			if (activity.betDialog != null) {
				activity.betDialog.dismiss();
			}

			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}

			if (activity.waitingDialog != null) {
				activity.waitingDialog.dismiss();
			}

			activity.isReadyToExit = true;

			return;
		}

		// Both guards protect the cases below, many of which read gameTable or its parts.
		if (activity.isExited) {
			return;
		}

		if (activity.gameTable == null) {
			return;
		}

		switch (msg.what) {
		case 1:
			activity.gameTable.getStatusPanel().refresh();
			activity.hideLoading();
			break;
		case 2:
			// Subtracting 1 turns the queue position into the number of bankers ahead: position 3
			// gives 2, position 1 gives 0 and the next-round toast, and anything below 1 shows
			// nothing.
			int remainderPutong = activity.gameTable.getBankerQueue().getPosition() - 1;
			if (remainderPutong == 0) {
				Toast.makeText(activity.appContext, "恭喜您上庄成功！下一局您即将坐庄。", Toast.LENGTH_LONG).show();
			} else if (remainderPutong > 0) {
				Toast.makeText(activity.appContext, "恭喜您上庄成功！您前面还有" + remainderPutong + "位庄家。", Toast.LENGTH_LONG).show();
			}
			break;
		case 3:
			Toast.makeText(activity.appContext, "上庄失败", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(activity.appContext, "下庄成功", Toast.LENGTH_SHORT).show();
			break;
		case 5:
			Toast.makeText(activity.appContext, "您的资产不足，已下庄", Toast.LENGTH_SHORT).show();
			break;
		case 6:
			Toast.makeText(activity.appContext, activity.gameTable.getBankerResult().getMessage(), Toast.LENGTH_SHORT).show();
			// The bet dialog may not exist, so each use of it below is null-checked.
			if (activity.betDialog != null) {
				activity.betDialog.resetButtons();
			}
			break;
		case 7:
			if (activity.betDialog != null) {
				activity.betDialog.setAutoMode(true);
			}
			break;
		case 8:
			Toast.makeText(activity.appContext, activity.gameTable.getRoomClient().getBetMessage(), Toast.LENGTH_LONG).show();
			break;
		case 9:
			Toast.makeText(activity.appContext, "下注满了！ ", Toast.LENGTH_LONG).show();
			break;
		case 10:
			Toast.makeText(activity.appContext, "您的资产已不足" + activity.gameTable.getBankerQueue().getMinAssets() + "，无法坐庄哦^_^", Toast.LENGTH_LONG).show();
			break;
		case 11:
			try {
				// Playback errors are caught and printed, so one failed sound does not stop
				// message handling.
				activity.effectPlayer.playDeal();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 12:
			Toast.makeText(activity.appContext, "添加好友成功！", Toast.LENGTH_SHORT).show();
			break;
		case 13:
			// A null response shows nothing. Coins and bonus coins are summed, so 1000 plus 200
			// reports 1200 gained, alongside the current coin total.
			VoicePlayStateResponse resp = activity.gameTable.getRoomClient().getPurchaseResponse();
			if (resp != null) {
				int chargePerTime = resp.getCoins();
				int playTime = resp.getBonusCoins();
				int time = chargePerTime + playTime;
				int gameGoldens = resp.getGems();
				activity.showAlert("恭喜您购买成功！获得了" + time + "金币，剩余宝石" + gameGoldens + "枚");

				DCCoin.gain("万人金花_购买", "金币", time, GameApplication.getInstance().getCoinCount());
			}
			break;
		case 14:
			Toast.makeText(activity.appContext, "金币购买失败！", Toast.LENGTH_SHORT).show();
			break;
		case 15:
			Toast.makeText(activity.appContext, "充值成功！", Toast.LENGTH_LONG).show();
			activity.showAlert("恭喜您充值成功！您的账户宝石为" + GameApplication.getInstance().getGemCount() + "枚。");
			break;
		case 16:
			activity.gameTable.getTrendView().updateDragon();
			break;
		case 17:
			activity.gameTable.getTrendView().updatePhoenix();
			break;
		case 18:
			// Cases 18 and 19 switch the bet mode and then open the bet dialog, with 1 for normal
			// and 3 for robot; case 29 opens it with 2 without switching.
			activity.gameTable.getBetModeController().switchToNormal();
			activity.showBetDialog(1);
			break;
		case 19:
			activity.gameTable.getBetModeController().switchToRobot();
			activity.showBetDialog(3);
			break;
		case 20:
			activity.hideLoading();
			Toast.makeText(activity.appContext, activity.gameTable.getRoomClient().getJoinDeskError(), Toast.LENGTH_LONG).show();
			break;
		case 21:
			// Case 21 closes the bet dialog and the waiting indicator, then refreshes betDialog if
			// it is still referenced.
			activity.dismissBetDialog();
			activity.hideWaiting();
			if (activity.betDialog != null) {
				activity.betDialog.refresh();
			}
			break;
		case 22:
			activity.hideLoading();
			Toast.makeText(activity.appContext, "已进入" + activity.gameTable.getRoomClient().getRoomName(), Toast.LENGTH_LONG).show();
			break;
		case 23:
			Toast.makeText(activity.appContext, activity.gameTable.getRoomClient().getBetError(), Toast.LENGTH_LONG).show();
			break;
		case 24:
			if (activity.betDialog != null) {
				activity.betDialog.resetNormalBet();
			}
			break;
		case 25:
			activity.gameTable.getBetModeController().startRobot();
			break;
		case 26:
			if (activity.betDialog != null) {
				activity.betDialog.resetButtons();
			}
			break;
		case 27:
			activity.gameTable.getBetModeController().switchToNormal();
			break;
		case 28:
			if (activity.betDialog != null) {
				activity.betDialog.updateBetCount();
			}
			break;
		case 29:
			activity.showBetDialog(2);
			break;
		case 30:
			if (activity.betDialog != null) {
				activity.betDialog.resetRobotBet();
			}
			break;
		case 31:
			// Case 31 clears the robot rounds and the bet panel and turns the dialog's auto mode
			// off, the opposite of case 7's setAutoMode(true).
			activity.gameTable.getRobotBet().setRounds(0);
			activity.gameTable.getBetPanel().reset();
			if (activity.betDialog != null) {
				activity.betDialog.setAutoMode(false);
			}
			break;
		case 32:
			Toast.makeText(activity.appContext, activity.gameTable.getRoomClient().getBankerNotice(), Toast.LENGTH_LONG).show();
			break;
		case 33:
			// Sampling completion is acted on only when isWifi is set; otherwise the message is
			// ignored.
			if (activity.isWifi) {
				activity.gameTable.getBetModeController().onSamplingCompleted();
			}
			break;
		case 34:
			activity.showKickDialog();
			break;
		case 36:
			Toast.makeText(activity.appContext, "手机内存不足，加载图片失败", Toast.LENGTH_LONG).show();
			break;
		}
	}
}
