/*
 * Shows a title-less dialog with a fixed logging-in message above a Loading view. It uses the same
 * card layout as LoginProgressDialog2, but has no countdown or cancel button. Every view is built
 * once in the constructor and set as the content view.
 */
package cn.solvario.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.GradientHelper;

class LoadingDialog2 extends Dialog {
     Context context;
     TextView messageView;
    int retryLimit = 3;
    private LinearLayout root;
    private Drawable background;

    public LoadingDialog2(Context context) {
        super(context);
        this.context = context;
        // requestWindowFeature has to run before setContentView, because Android rejects it once
        // content is set, so the title bar is removed first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable of 0 makes the window background transparent, leaving the root's
        // gradient drawable as the visible card.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // root has no initializer, so it is null here and this branch always builds the layout.
        if (root == null) {
            root = new LinearLayout(this.context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            // Padding is 45 dp left and right and 20 dp top and bottom, converted to pixels for
            // the screen density.
            root.setPadding(DensityUtil.dpToPx(this.context, 45),
                    DensityUtil.dpToPx(this.context, 20),
                    DensityUtil.dpToPx(this.context, 45),
                    DensityUtil.dpToPx(this.context, 20));
            if (background == null) {
                background = GradientHelper.createDiagonalGradient(
                        0xFFF8F8F8, 7, 0x00000000);
            }
            root.setBackgroundDrawable(background);
            messageView = new TextView(this.context);
            LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                     LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
            messageView.setTextSize(18);
            root.addView(messageView, messageParams);
            messageView.setText("正在登录游戏...");
            Loading loading = new Loading(this.context);
            LinearLayout.LayoutParams loadingParams = new LinearLayout.LayoutParams(
                     LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 10 dp top margin separates the Loading view from the message text.
            loadingParams.topMargin = DensityUtil.dpToPx(context, 10);
            root.addView(loading, loadingParams);
        }
        this.setContentView(root);
    }
}
