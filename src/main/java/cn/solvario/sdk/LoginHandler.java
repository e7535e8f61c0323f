/*
 * Main-thread handler for LoginActivity that handles two message codes. Code 10001 carries a
 * GameNotice to show in a detail view, and code 10000 carries a Session2 whose saved account is to
 * be forgotten.
 */
package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.adapter.CaptureGridAdapter;
import cn.solvario.sdk.model.GameNotice;
import cn.solvario.sdk.model.Session2;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.ui.GameDetailView;

class LoginHandler extends Handler {
    final LoginActivity owner;

    LoginHandler(LoginActivity owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10001:
                // The notice is used only while the loading dialog is still showing, so a result
                // that arrives after the dialog closes is dropped. A null notice shows a failure
                // toast instead.
                if (owner.dialog != null && owner.dialog.isShowing()) {
                    owner.dialog.dismiss();
                    GameNotice notice = (GameNotice) msg.obj;
                    if (notice != null) {
                        owner.refreshView = new GameDetailView(owner, owner.accountInfo, notice);
                        // notice.name is split on ";" into the screenshot grid entries, so "a;b"
                        // gives two entries.
                        CaptureGridAdapter adapter = new CaptureGridAdapter(owner, notice.name.split(";"), owner.accountInfo.productId, notice.size);
                        owner.refreshView.setScreenshotAdapter(adapter);
                        owner.refreshView.setClickListener(owner);
                        owner.pushView(owner.refreshView);
                    } else {
                        SolvaRioSdkUtils.showToast(owner, "获取游戏信息失败");
                    }
                }
                break;
            case 10000:
                // 删除账号记录
                owner.accountList.remove(msg.obj);
                Session2 session2 = (Session2) msg.obj;
                if (session2.userName.trim().equals(owner.loginView.accountInput.getText().toString().trim())) {
                    owner.loginView.accountInput.setText("");
                    owner.loginView.passwordInput.setText("");
                }
                owner.loginHistory.removeAccount(SolvaRioSdkUtils.encodeString(session2.userName));
                owner.accountAdapter.notifyDataSetChanged();
                break;
        }
    }

}
