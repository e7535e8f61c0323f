/*
 * Handles the no-catch button by disabling catching, hiding seat 0's chip stack and sending action
 * 32, with no condition checked.
 */
package com.evteza.GoldenFlower.game;

/**
 * <br>类功能描述:不抓按钮点击监听者
 *
 */
final class CatchCancelListener implements ClickListener
{
    
    final CatchController controller;

    // 构造器
    CatchCancelListener(CatchController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onClick()
    {
        this.controller.canCatch = false;
        this.controller.chipStacks[0].hide();
        this.controller.activity.getGameTable().getSeatRules().sendPlayerAction((byte) 32, 0);
    }
}
