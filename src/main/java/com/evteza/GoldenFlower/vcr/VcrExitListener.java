package com.evteza.GoldenFlower.vcr;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.com.GameApplication;

/**
 * Exit confirmation. The diagnostic line reads fenberixLive and login state; the isLogin result in
 * the branch is discarded, so quit(1) runs either way.
 */
final class VcrExitListener implements DialogInterface.OnClickListener {
    final VCRActivity activity;

    VcrExitListener(VCRActivity vCRActivity) {
        this.activity = vCRActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        System.out.println("Exit->fenberix:" + this.activity.fenberixLive + ", isLogin:" + GameApplication.getInstance().isLogin());
        if (this.activity.fenberixLive != null) {
            GameApplication.getInstance().isLogin();
        }
        this.activity.quit(1);
    }
}
