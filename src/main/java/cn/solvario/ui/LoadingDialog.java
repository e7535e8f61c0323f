/*
 * Dialog whose owner, messageText, backButton and contentLayout are package fields assigned from
 * outside; applyLoadingStyle needs all of them except backButton.
 */
package cn.solvario.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.DensityUtil;

public class LoadingDialog extends Dialog {
    LoginDialog owner;
    TextView messageText;
    Button backButton;
    LinearLayout contentLayout;

    protected void applyLoadingStyle() {
        this.messageText.setText("正在登录游戏...");
        this.contentLayout.setPadding(DensityUtil.dip2px(this.owner.activity, 45),
                DensityUtil.dip2px(this.owner.activity, 20),
                DensityUtil.dip2px(this.owner.activity, 45),
                DensityUtil.dip2px(this.owner.activity, 20));
    }

    @Override
    public void onBackPressed() {
        // The back press goes to the owner's onClick with backButton instead of the default
        // cancel, so backButton's id decides which branch runs.
        owner.onClick(backButton);
    }

    protected LoadingDialog(Context context) {
        super(context);
    }
}
