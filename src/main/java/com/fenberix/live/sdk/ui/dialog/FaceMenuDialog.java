/*
 * Shows an emoji picker panel in a dialog at the bottom left of the screen, raised by a chosen
 * offset. The FaceRelativeLayout in the layout reports picks to a corpus listener given to the
 * constructor. The second constructor wraps a simpler id-and-name callback into that listener and
 * uses the default offset of 70.
 */
package com.fenberix.live.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.fenberix.live.sdk.lib.Res$id;
import com.fenberix.live.sdk.lib.Res$layout;
import com.fenberix.live.sdk.lib.Res$style;
import com.fenberix.live.sdk.ui.view.face.ChatEmoji;
import com.fenberix.live.sdk.ui.view.face.FaceRelativeLayout;
import com.fenberix.live.sdk.ui.view.face.FaceRelativeLayout$OnCorpusSelectedListener;

/**
 * 面部对话框.
 */
public class FaceMenuDialog extends Dialog {

    /**
     * 调试日志tag.
     */
    private final String TAG = "FaceMenuDialog";

    private Context context;
    private double scale = 2.1052631578947367;// 400/190
    private Window window = null;
    private FaceRelativeLayout liveSdkFaceRelativeLayout;// 表情选择
    /**
     * Vertical offset in pixels applied in windowDeploy; with bottom gravity it raises the dialog
     * above the screen's bottom edge.
     */
    private int y = 70;
    private FaceRelativeLayout$OnCorpusSelectedListener listener;

    public FaceMenuDialog(Context context, FaceRelativeLayout$OnCorpusSelectedListener listener, int y) {
        super(context, Res$style.GiftMianMenuDialog);
        this.context = context;
        this.listener = listener;
        this.y = y;
    }

    /** Picks a face by its drawable and its text. */
    public interface OnFaceGridviewItemClickListener {
        void onClick(int resourceId, String name);
    }

    /**
     * Each picked ChatEmoji becomes a call with its id and character, and a fixed offset of 70 is
     * used.
     */
    public FaceMenuDialog(Context context, final OnFaceGridviewItemClickListener listener) {
        this(context, new FaceRelativeLayout$OnCorpusSelectedListener() {
            public void onCorpusSelected(ChatEmoji emoji) {
                listener.onClick(emoji.getId(), emoji.getCharacter());
            }

            // Delete events are dropped, so callers of this constructor never hear about them.
            public void onCorpusDeleted() {
            }
        }, 70);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(Res$layout.live_sdk_face_content_layout);
        windowDeploy();

        liveSdkFaceRelativeLayout = (FaceRelativeLayout) findViewById(Res$id.liveSdkFaceRelativeLayout);
        // The listener is bound only after setContentView, since the panel view does not exist
        // before that.
        liveSdkFaceRelativeLayout.setOnCorpusSelectedListener(listener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void windowDeploy() {
        window = getWindow(); // 得到对话框
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM | Gravity.LEFT; // 设置重力
        WindowManager wm = window.getWindowManager();
        Display d = wm.getDefaultDisplay();
        // With BOTTOM gravity, wl.y counts up from the bottom edge; y = 70 leaves a 70-pixel gap
        // below the dialog.
        wl.y = y;
        wl.width = (int) (d.getWidth() / scale);
        window.setAttributes(wl);
    }

}
