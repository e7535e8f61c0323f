/*
 * Turns Handler messages into UI actions on WrSlotActivity and its table manager. what 31 is
 * checked first and is handled even while exiting. It hides the speaker and ends its listener and
 * broadcast, dismisses whichever dialogs exist and sets exitConfirmed. Any other what is dropped
 * while the activity is exiting or has no table manager. Otherwise each code does one thing, such
 * as refreshing players, opening a dialog, showing a toast or starting the pot. Unknown codes fall
 * to default and do nothing.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dataeye.DCCoin;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.wrSlot.message.SeatCountInfo;
import com.evteza.db.speaker.SpeakerManager;

final class MessageHandler extends Handler {
	final WrSlotActivity activity;

	MessageHandler(WrSlotActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (31 == message.what) {
			// The speaker listener and broadcast are torn down only when a speaker controller
			// exists.
			if (activity.speakerController != null) {
				activity.speakerController.hide();
				SpeakerManager.getInstance(activity.context).addListener("WRSLOT", null);
				activity.endReceiveBroadcast();
			}
			if (activity.seatDialog != null) {
				activity.seatDialog.dismiss();
			}
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			if (activity.exitDialog != null) {
				activity.exitDialog.dismiss();
			}
			
			// exitConfirmed is set for what 31 whatever dialogs exist.
			activity.exitConfirmed = true;
			return;
		} else if (activity.exiting) {
			return;
		} else if (activity.tableManager == null) {
			return;
		}
        switch (message.what) {
            default:
                break;

            case 18:
                activity.tableManager.getRoom().refreshPlayers();
                activity.showSeatDialog(1);
                return;

            case 24:
                activity.tableManager.getRoom().flushMessages();
                return;

            case 9:
                activity.showMessage("\u606d\u559c\u60a8\u8d2d\u4e70\u91d1\u5e01\u6210\u529f\uff01\u60a8\u7684\u8d26\u6237\u91d1\u5e01\u4e3a" + GameApplication.getInstance().getGoldCoins() + "\uff0c" + "\u5269\u4f59\u5b9d\u77f3" + GameApplication.getInstance().getGems() + "\u679a\u3002");
                // For what 9, message.obj must be a SeatCountInfo, or the cast throws
                // ClassCastException.
                SeatCountInfo seatcountinfo = (SeatCountInfo) message.obj;
                int count = seatcountinfo.getCount();
                // The reported gain is count plus left: count 100 and left 20 report 120. A total
                // of 0 or less reports nothing to DCCoin.gain.
                int coin_gain = (count + seatcountinfo.getLeft());
                if (coin_gain > 0) {
                    DCCoin.gain("\u4e07\u4eba\u6c34\u679c\u673a_\u8d2d\u4e70\u91d1\u5e01", "\u91d1\u5e01", coin_gain, GameApplication.getInstance().getGoldCoins());
                }
                return;

            case 25:
                if (activity.seatDialog != null) {
                    activity.seatDialog.refreshPlayers();
                }
                return;

            case 23:
                if (activity.seatDialog != null) {
                    activity.seatDialog.refreshChat();
                }
                return;

            case 10:
                // A toast duration of 0 is Toast.LENGTH_SHORT and 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity.context, "\u91d1\u5e01\u8d2d\u4e70\u5931\u8d25\uff01", 0).show();
                return;

            case 1: // '\001'
                activity.hideLoading();
                activity.tableManager.getPot().start();
                return;

            case 16: // '\020'
                activity.tableManager.getChatManager().downloadPendingHead();
                return;

            case 17: // '\021'
                activity.tableManager.getChatManager().updateSlotHeads();
                return;

            case 30: // '\036'
                activity.showKickDialog();
                return;

            case 20: // '\024'
                activity.tableView.saveQueuedClips();
                return;

            case 11: // '\013'
                Toast.makeText(activity.context, "\u5145\u503c\u6210\u529f\uff01", 1).show();
                activity.showMessage("\u606d\u559c\u60a8\u5145\u503c\u6210\u529f\uff01\u60a8\u7684\u8d26\u6237\u5b9d\u77f3\u4e3a" + GameApplication.getInstance().getGems() + "\u679a\u3002");
                // After a successful top-up, the net client is asked to send game start.
                activity.tableManager.getNetClient().sendGameStart();
                return;

            case 29: // '\035'
                Toast.makeText(activity.context, "\u6dfb\u52a0\u597d\u53cb\u6210\u529f\uff01", 0).show();
                return;

            case 26: // '\032'
                activity.tableManager.getRoom().refreshPlayers();
                return;

            case 28: // '\034'
                // Heads are loaded for what 28 only when fastNetwork is false.
                if (!activity.fastNetwork) {
                    activity.tableManager.getRoom().loadHeads();
                }
                return;

            case 21: // '\025'
                // This opens the seat dialog in the activity's current mode, while what 18 always
                // uses mode 1.
                activity.showSeatDialog(activity.mode);
                return;

            case 22: // '\026'
                Toast.makeText(activity.context, activity.tableManager.getNetClient().getErrorMessage(), 1).show();
                return;
                
			case 32:
				Toast.makeText(activity.context, "手机内存不足，加载图片失败", 1).show();
				return;
        }
    }

}
