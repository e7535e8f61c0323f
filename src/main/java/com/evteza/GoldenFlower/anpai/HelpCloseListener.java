/*
 * Close action for HelpPanel: a press on its close region hides the panel.
 */
package com.evteza.GoldenFlower.anpai;

import com.evteza.GoldenFlower.game.ClickCallback;

// 帮助面板关闭按钮点击监听
final class HelpCloseListener implements ClickCallback {
    final HelpPanel panel;

    HelpCloseListener( HelpPanel helpPanel ) {
        panel = helpPanel;
    }

    @ Override
    public final void onPressed() {
        panel.hide();
    }
}
