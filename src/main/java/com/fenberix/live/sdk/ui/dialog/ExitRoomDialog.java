/*
 * Asks the user to confirm leaving the room, in a dialog centred vertically at the left of the
 * screen. OK calls the OnClickDialogListener's onExitRoom and then closes; Cancel only closes.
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

import com.fenberix.live.sdk.lib.Res$id;
import com.fenberix.live.sdk.lib.Res$layout;
import com.fenberix.live.sdk.lib.Res$style;
import com.fenberix.live.sdk.ui.listener.OnClickDialogListener;

/**
 * 离开房间对话框.
 */
public class ExitRoomDialog extends Dialog {

    /**
     * 调试日志tag.
     */
    private final String TAG = "ExitRoomDialog";
    OnClickDialogListener listener;
    private Button live_sdk_btn_ok;
    private Button live_sdk_btn_cancel;
    private Context context;
    private double scale = 2.1052631578947367;// 400/190
    private Window window = null;
    public ExitRoomDialog(Context context, OnClickDialogListener listener) {
        super(context, Res$style.GiftMianMenuDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps close it like Cancel does, without calling onExitRoom.
        setCanceledOnTouchOutside(true);

        setContentView(Res$layout.live_sdk_exit_room_dialog);
        windowDeploy();
        initView();

    }

    private void initView() {
        live_sdk_btn_ok = (Button) findViewById(Res$id.live_sdk_btn_ok);
        live_sdk_btn_cancel = (Button) findViewById(Res$id.live_sdk_btn_cancel);

        live_sdk_btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The callback runs before dismiss, so the exit handler sees the dialog still
                // showing; a null listener would throw here before the dialog closes.
                listener.onExitRoom();
                dismiss();
            }
        });
        
        live_sdk_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Closes the dialog without telling the listener.
                dismiss();
            }
        });

    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Same sizing as the other dialogs: width is display width over scale, e.g. 1280 pixels gives
     * (int)(1280 / 2.105...) = 608; height stays as set by the layout and style.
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
