/*
 * Shows a given LinearLayout in a dialog that has no title bar and a fully transparent window
 * background, so only the layout's own drawing is visible.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.LinearLayout;

class TransparentDialog extends Dialog {
    private Activity activity;
    private LinearLayout contentView;

    public TransparentDialog(Activity activity2, LinearLayout linearLayout) {
        super(activity2);
        this.activity = activity2;
        this.contentView = linearLayout;
        // A ColorDrawable of 0 is fully transparent, so the dialog's default frame background does
        // not show around the content.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The window feature is requested before setContentView, because Android rejects feature
        // requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(linearLayout);
    }
}
