/*
 * Runs on the thread started by ChargeProgressDialog.show and reads ChargeActivity's static
 * timeoutSeconds, busy and ready after the first wait. If busy, the dialog is cancelled after
 * timeoutSeconds, or three times that when ready is true; otherwise a Timer cancels it later.
 */
package cn.solvario.sdk.util;

import cn.solvario.sdk.ChargeActivity;

import java.util.Timer;

class DialogTimeoutTask implements Runnable{
    final ChargeProgressDialog progressDialog;

    DialogTimeoutTask(ChargeProgressDialog progressDialog) {
		super();
        this.progressDialog = progressDialog;
    }


    @Override
	public void run() {
        try
        {
            Logger.d("ChargeActivity.showTime" + ChargeActivity.timeoutSeconds);
            Thread.sleep(ChargeActivity.timeoutSeconds * 1000);
            Logger.d(ChargeActivity.busy + "time" + ChargeActivity.timeoutSeconds);
            if(ChargeActivity.busy) {
                if(progressDialog.dialog != null && progressDialog.dialog.isShowing()) {
                    if(true == ChargeActivity.ready)
                        Thread.sleep(2 * ChargeActivity.timeoutSeconds * 1000);
                    progressDialog.dialog.cancel();
                }
            } else
            {
                Timer timer = new Timer();
                Logger.d("没有安装安全软件的show");
                // The delay is |90 − timeoutSeconds| seconds after the first wait: 30 gives 60 s
                // more (90 in total), 100 gives 10 s more (110 in total).
                timer.schedule(new DialogCancelTask(this), Math.abs(90 - ChargeActivity.timeoutSeconds) * 1000);
            }
        }
        catch(InterruptedException interruptedexception)
        {
            interruptedexception.printStackTrace();
        }
    }
}
