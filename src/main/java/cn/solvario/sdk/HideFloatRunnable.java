/*
 * Closes the floating menu and clears the lock flag; FloatHandler posts it, and clicks or hide()
 * cancel it.
 */
package cn.solvario.sdk;

class HideFloatRunnable implements Runnable {
    final FloatBallManager owner;

    HideFloatRunnable(FloatBallManager ballManager) {
        this.owner = ballManager;
    }

    @Override
    public void run() {
        owner.refreshMenu();
        owner.floatWindow.setLocked(false);
    }
}
