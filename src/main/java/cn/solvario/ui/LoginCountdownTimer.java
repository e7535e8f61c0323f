/*
 * Drives the auto-login countdown in LoginProgressDialog2. Each tick rewrites the dialog's message
 * with the whole seconds left, and finishing posts the panel's loginTimeoutTask to its Handler.
 */
package cn.solvario.ui;

import android.os.CountDownTimer;

import cn.solvario.sdk.util.Logger;

class LoginCountdownTimer extends CountDownTimer {
    final LoginProgressDialog2 dialog;
	final LoginPanel owner;

    LoginCountdownTimer(LoginProgressDialog2 loginProgressDialog, long millisInFuture,
                        long countDownInterval , LoginPanel loginPanel) {
        super(millisInFuture, countDownInterval);
        this.dialog = loginProgressDialog;
		 owner = loginPanel;
    }

    @Override
    public void onFinish() {
        this.dialog.owner.handler.post(this.dialog.owner.loginTimeoutTask);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2600 ms left shows as 2 seconds.
        this.dialog.messageView.setText("剩下" + millisUntilFinished / 1000
                + "秒自动登录游戏");
        Logger.d("倒计时-------------->" + millisUntilFinished / 1000);
    }
}
