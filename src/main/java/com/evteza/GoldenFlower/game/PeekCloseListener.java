/*
 * Closes the peek panel when its close area is pressed.
 */
package com.evteza.GoldenFlower.game;

/**
 * <br>类功能描述:透视面板关闭区域的点击监听者
 *
 */
final class PeekCloseListener implements ClickCallback
{
    
    final PeekPanel peekPanel;

    // 构造器
    PeekCloseListener(PeekPanel peekPanel)
    {
        this.peekPanel = peekPanel;
    }

    @Override
    public final void onPressed()
    {
        this.peekPanel.close();
    }
}
