/*
 * Handles the catch button. When the controller's own-seat value was exactly 1, it disables
 * catching, hides seat 0's chip stack and sends action 16. Otherwise it shows the prepared
 * shortfall message.
 */
package com.evteza.GoldenFlower.game;

/**
 * <br>类功能描述:抓千按钮点击监听者
 *
 */
final class CatchButtonListener implements ClickListener
{
    
    final CatchController controller;

    // 构造器
    CatchButtonListener(CatchController catchController)
    {
        this.controller = catchController;
    }

    @Override
    public final void onClick()
    {
        if (this.controller.onlyOneChip)
        {
            this.controller.canCatch = false;
            this.controller.chipStacks[0].hide();
            this.controller.activity.getGameTable().getSeatRules().sendPlayerAction((byte) 16, 0);
        }
        else
        {
            this.controller.activity.showSystemMessage(controller.insufficientMessage);
        }
    }

}
