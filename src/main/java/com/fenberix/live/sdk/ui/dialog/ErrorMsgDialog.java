/*
 * Shows an error text in a dialog that cannot be cancelled and closes only through its OK button.
 * It is placed centred vertically at the left of the screen and sized to the screen width over
 * scale.
 */
package com.fenberix.live.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenberix.live.sdk.lib.Res$id;
import com.fenberix.live.sdk.lib.Res$layout;
import com.fenberix.live.sdk.lib.Res$style;

/**
 *  错误信息对话框
 */
public class ErrorMsgDialog extends Dialog {

    /**
     * 调试日志tag.
     */
    private final String TAG = "ErrorMsgDialog";
    /**
     * Stored from the constructor; the OK button uses its own handler instead.
     */
    View.OnClickListener listener;
    private Button live_sdk_btn_ok;
    private TextView live_sdk_txt_error;
    private String errorMsg;
    private Context context;
    private double scale = 2.1052631578947367;// 400/190
    private Window window = null;

    public ErrorMsgDialog(Context context, View.OnClickListener listener, String errorMsg) {
        super(context, Res$style.GiftMianMenuDialog);
        this.context = context;
        this.listener = listener;
        this.errorMsg = errorMsg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close it, so the OK button is the way out.
        setCancelable(false);
        setContentView(Res$layout.live_sdk_error_msg_dialog);
        windowDeploy();
        initView();
    }

    private void initView() {
        live_sdk_txt_error = (TextView) findViewById(Res$id.live_sdk_txt_error);
        live_sdk_btn_ok = (Button) findViewById(Res$id.live_sdk_btn_ok);
        // Runs after setContentView, or findViewById would return null; a null errorMsg shows
        // empty text.
        live_sdk_txt_error.setText(errorMsg);
        live_sdk_btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
    }
    
    @Override
    public void dismiss() {
        super.dismiss();
    }
    
    /**
     * Keeps the default height and sets the width to the display width over scale, e.g. a
     * 720-pixel display gives (int)(720 / 2.105...) = 342 pixels.
     */
    public void windowDeploy() {
        window = getWindow(); // 得到对话框
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT; // 设置重力
        WindowManager wm = window.getWindowManager();
        Display d = wm.getDefaultDisplay();
        wl.width = (int) (d.getWidth() / scale);
        window.setAttributes(wl);
    }
    
}
