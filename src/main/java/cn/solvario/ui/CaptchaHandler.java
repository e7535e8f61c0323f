/*
 * Shows the Bitmap sent in msg.obj on the owner's captchaImage, on this Handler's Looper thread;
 * msg.obj must be a Bitmap.
 */
package cn.solvario.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class CaptchaHandler extends Handler {

    final LoginDialog owner;

    CaptchaHandler(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        Bitmap bitmap = (Bitmap) msg.obj;
        owner.captchaImage.setImageBitmap(bitmap);
    }
}
