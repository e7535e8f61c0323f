/*
 * Runs UI work on the handler's thread for numbered messages posted elsewhere in the game. Code 18
 * is handled first, in every case. All other codes are ignored once the activity is destroyed or
 * has no game table. The rest are dispatched by code to toasts, dialogs, seat card reveals, rule
 * panel updates, voice playback and table state changes, and unknown codes do nothing.
 */
package com.evteza.GoldenFlower.game;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.message.RoomStatusMessage;
import com.evteza.GoldenFlower.game.message.SettleResult;

final class GameMessageHandler extends Handler {
	final GameActivity activity;

	GameMessageHandler(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// Game start is processed even before the destroyed and table check. It hides the speaker
		// view and any open dialogs and marks the game started. It calls notifyGameStarted only
		// while the app is in the background.
		if(18 == msg.what){
			if(activity.speakerView != null){
				activity.speakerView.hide();
			}
			if(activity.gameInfoDialog != null){
				activity.gameInfoDialog.dismiss();
			}
			if(activity.waitDialog != null){
				activity.waitDialog.dismiss();
			}
			if(activity.loadingDialog != null){
				activity.loadingDialog.dismiss();
			}
			activity.isGameStarted = true;
			if(GameApplication.getInstance().isInBackground()){
				activity.notifyGameStarted();
			}
			return;
		}
		if(activity.isDestroyed ||
		   activity.gameTable == null){
			return;
		}	
		
		switch(msg.what){
			case 1:
				activity.clearBackground();
				break;
				
			case 2:
				// The loaded flag makes the wait dialog appear only on the first code 2.
				if(!activity.loaded){
					activity.loaded = true;
					activity.showWaitDialog();
				}
				break;
				
			case 3:
				if(activity.gameTable.getTableView() != null){
					activity.gameTable.getTableView().downloadPendingHeads();
				}
				break;
			case 4:
				if(activity.gameTable.getTableView() != null){
					activity.gameTable.getTableView().reloadHeads();
				}
				break;
			case 5:
				// The purchase text takes three numbers: coins gained, which is score plus chips
				// from the last settle result; the current coin balance; and the result's rank as
				// remaining gems. Nothing is shown if there is no settle result.
				SettleResult result = activity.gameTable.getSeatRules().settleResult;
				if(result != null){
					int chips = result.getScore() + result.getChips();
					int coin = GameApplication.getInstance().getCoins();
					int gems = result.getRank();
					String str = "恭喜您购买成功！获得了" + chips + "金币，您的账户金币为" + coin + "，剩余宝石" + gems + "枚";
					activity.showSystemMessage(str);
				}
				break;
			case 6:
				Toast.makeText(activity.appContext, "金币购买失败！", Toast.LENGTH_LONG).show();
				break;
				
			case 7:
				if(activity.gameTable.getSeatManager() != null){
					// Code 7 loads card bitmaps for seat 0 only, while codes 8 to 12 reveal cards
					// for seats 0 to 4 in turn.
					activity.gameTable.getSeatManager().getSeat(0).loadCardBitmaps();
				}
				break;
				
			case 8:
				if(activity.gameTable.getSeatManager() != null){
					activity.gameTable.getSeatManager().getSeat(0).showCardsReveal();
				}
				break;
			case 9:
				if(activity.gameTable.getSeatManager() != null){
					activity.gameTable.getSeatManager().getSeat(1).showCardsReveal();
				}
				break;
			case 10:
				if(activity.gameTable.getSeatManager() != null){
					activity.gameTable.getSeatManager().getSeat(2).showCardsReveal();
				}
				break;
			case 11:
				if(activity.gameTable.getSeatManager() != null){
					activity.gameTable.getSeatManager().getSeat(3).showCardsReveal();
				}
				break;
			case 12:
				if(activity.gameTable.getSeatManager() != null){
					activity.gameTable.getSeatManager().getSeat(4).showCardsReveal();
				}
				break;
			case 13:
				Toast.makeText(activity.appContext, "使用道具失败", Toast.LENGTH_LONG).show();
				break;
			case 14:
				Toast.makeText(activity.appContext, "添加好友成功", Toast.LENGTH_SHORT).show();
				break;
			case 15:
				activity.dismissLoadingDialog();
				// Only when the exit flag is set does it return to the lobby, clear the stored
				// settle result and put the table back into STATE_READY.
				if(activity.isExitFlag){
					activity.exitToLobby();
					activity.getGameTable().getSeatRules().settleResult = null;
					activity.getGameTable().changeState(GameState.STATE_READY);
				}
				break;
			case 16:
				// The free-coin toast reads its three numbers from the stored room status:
				// getStatus fills the grant count, getRoomId the daily limit and getUserId the
				// coin amount.
				if(activity.gameTable.getSeatRules() != null && activity.gameTable.getSeatRules().roomStatus != null){
					RoomStatusMessage message = activity.gameTable.getSeatRules().roomStatus;
					Toast.makeText(activity.appContext, "您身上的金币不足5000, 系统第" + message.getStatus() + "次(每天" + message.getRoomId() + "次)免费赠送您" + message.getUserId() + "金币", Toast.LENGTH_LONG).show();
				}
				break;
			case 17:
				Toast.makeText(activity.appContext, "充值成功！", Toast.LENGTH_LONG).show();
				String pay = "恭喜您充值成功！";
				pay += "充值的宝石已存入您账户，宝石数为" + GameApplication.getInstance().getGems() + "枚。";
				activity.showSystemMessage(pay);
				break;
			case 20:
				activity.chatPanel.showMessage();
				break;
			case 21:
				activity.gameTable.getRulePanel().showToast();
				break;
			case 22:
				activity.gameTable.getRulePanel().refreshHeldBitmaps();
				// Held bitmaps are refreshed before the bet message is shown.
				Toast.makeText(activity.appContext, activity.gameTable.getRulePanel().getBetMessage(), Toast.LENGTH_SHORT).show();
				break;
			case 23:
				Toast.makeText(activity.appContext, activity.gameTable.getRulePanel().getTipText(), Toast.LENGTH_SHORT).show();
				break;	
			case 24:
				activity.gameTable.getRulePanel().clearPendingBets();
				// Pending bets are cleared before the rule panel switches to play mode 2.
				activity.gameTable.getRulePanel().setPlayMode(2);
				break;
			case 25:	
				Toast.makeText(activity.appContext, "时时买暂未开放", Toast.LENGTH_SHORT).show();
				break;
			case 26:
				Toast.makeText(activity.appContext, "举报成功！", Toast.LENGTH_SHORT).show();
				break;	
			case 27:
				try {
					// Code 27 saves and plays the pending voice clip. Any failure is only printed,
					// so the handler keeps running.
					activity.gameSound.saveAndPlay();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 28:
				Toast.makeText(activity.appContext, "您的报名费不足", Toast.LENGTH_SHORT).show();
				// When the entry fee is short, the table returns to STATE_SITDOWN and the wait
				// dialog is shown again.
				activity.gameTable.changeState(GameState.STATE_SITDOWN);
				activity.showWaitDialog();
				break;
			case 29:
				String info = "报名成功";
				if(GameApplication.getInstance().getCoins() > activity.findRoomConfig().getMinChips()){
					info = String.format("报名成功", activity.findRoomConfig().getMinChips());
				}
				Toast.makeText(activity.appContext, info, Toast.LENGTH_LONG).show();
				break;
			default:	
				break;
		}
	}

}
