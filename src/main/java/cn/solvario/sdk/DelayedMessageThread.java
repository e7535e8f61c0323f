/*
 * Waits 50 ms on its own thread, then sends an empty message with what 0 to the manager's
 * FloatHandler, which may auto-open the menu.
 */
package cn.solvario.sdk;

class DelayedMessageThread extends Thread {
    final FloatBallManager owner;

    DelayedMessageThread(FloatBallManager ballManager) {
        this.owner = ballManager;
    }

    public void run() {
        try {
            sleep(50);
            owner.handler.sendEmptyMessage(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
