/*
 * Handles the delayed message from DelayedMessageThread, whatever its what value. When configInfo
 * exists with autoShowMenu 1, it opens the menu and posts hideRunnable to close it after 5000 ms.
 */
package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

class FloatHandler extends Handler {
    final FloatBallManager owner;

    FloatHandler(FloatBallManager ballManager) {
        this.owner = ballManager;
    }

    /**
     * 按配置自动展开菜单，5秒后收起
     */
    public void handleMessage(Message msg) {
        if (CmgeAppService.configInfo != null && CmgeAppService.configInfo.autoShowMenu == 1) {
            owner.updateLayout(owner.menuPanel.getContext());
            owner.floatWindow.setLocked(true);
            owner.handler.postDelayed(owner.hideRunnable, 5000);
        }
    }
}
