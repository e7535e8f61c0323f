/*
 * Handles a press on a chip stack. Outside betting state 1 it shows a not-betting-time toast.
 * Otherwise it checks the seat's bet so far against its limit, the seat's chips against the bet
 * cost and the displayed coin count, then sends the selected chip value to the server.
 */
package com.evteza.GoldenFlower.anpai;

import android.widget.Toast;

import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.game.ClickCallback;

final class ChipStackCallback implements ClickCallback{
    final ChipStack stack;

    ChipStackCallback(ChipStack table) {
        this.stack = table;
    }
    
    @Override
    public final void onPressed() {
        if (stack.state != 1) { // 只有在下注时间才能点击下注
            Toast.makeText(
                    stack.activity,
                    "现在是非下注时间，请等待下注时间再下注！",
                    Toast.LENGTH_SHORT).show();
        } else {
            int allreadyBet = stack.activity.getTable().getSeatState().getBet();
            SeatState state = stack.activity.getTable().getSeatState();
            Logger2.info("AnPaiStack", String.format("AllreadyXZ:%d, CanXZ:%d", allreadyBet, state.getWins()));
            
            // A bet is allowed only while the amount already bet is below getWins() and the seat
            // is active; otherwise maxReached is set on the stack.
            if (allreadyBet < state.getWins() && state.isActive()) {
                
                int chipValue = stack.activity.getTable().getBetConfig().getSelectedBet();
                int needGold = stack.activity.getTable().getBetConfig().getBetAmount();
                // Affordability is checked against getBetAmount, while the value sent is
                // getSelectedBet.
                if (state.getChips() >= needGold) {
                    //检查道具数量
                    int propState = stack.activity.getTable().getSeatState().getDisplayCoins();
                    // When getDisplayCoins() is zero or less, nothing is sent and no message is
                    // shown.
                    if (propState > 0) {
                        // The (byte) cast keeps only the low 8 bits of the selected value.
                        stack.activity.getTable().getNetHandler().sendChip((byte) chipValue); // 发送下注命令
                    }
                } else {
                    Toast.makeText(
                            stack.activity, "金币不足，无法下注！",
                            Toast.LENGTH_SHORT).show();
                    // After the shortfall toast, the wait dialog is also opened.
                    stack.activity.showWaitDialog();
                }
            } else {
                Toast.makeText(stack.activity,
                        "已达到最高下注额！ 祝您好运！", Toast.LENGTH_SHORT).show();
                stack.maxReached = true;
            }
        }
    }

}
