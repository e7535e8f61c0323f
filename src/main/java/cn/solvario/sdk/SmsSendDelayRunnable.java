package cn.solvario.sdk;

import android.os.Message;

import cn.solvario.sdk.util.Logger;

class SmsSendDelayRunnable implements Runnable {

    final ChargeActivity activity;

    int delay;
    int what;

    public SmsSendDelayRunnable(final ChargeActivity activity, int delay, int what) {
        this.activity = activity;
        this.delay = delay;
        this.what = what;
    }

    @Override
    public void run() {
        try {
            Logger.d("SMSSendDelay delaytime=" + this.delay);
            Logger.d("SMSSendDelay System.currentTimeMillis 1= "
                    + System.currentTimeMillis());
            Thread.sleep(delay * 1000);
            Logger.d("SMSSendDelay System.currentTimeMillis 2= "
                    + System.currentTimeMillis());
            Message message = this.activity.smsHandler.obtainMessage(what);
            message.obj = "sendnextsms";
            message.sendToTarget();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

}
