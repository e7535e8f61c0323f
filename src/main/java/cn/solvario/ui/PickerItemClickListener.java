/*
 * Handles a tap in the amount grid: it remembers the position, closes the dialog, copies the
 * item's text to the anchor view and saves the amount as the last payment value.
 */
package cn.solvario.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.solvario.sdk.util.SolvaRioSdkUtils;

/**
 * 对话框内容选择点击监听器
 */
class PickerItemClickListener implements AdapterView.OnItemClickListener {

    final GridPickerDialog dialog;
    final View anchorView;
    final Context context;

    PickerItemClickListener(GridPickerDialog dialog, View anchor, Context context) {
        this.dialog = dialog;
        this.anchorView = anchor;
        this.context = context;
    }

    public void onItemClick(AdapterView parent, View view, int index, long id) {
        dialog.selectedPosition = index;
        dialog.dismiss();
        ((TextView) this.anchorView).setText(parent.getAdapter().getItem(index).toString());
        // After trimming, the item's text must be a whole number; anything else makes
        // Integer.parseInt throw NumberFormatException.
        SolvaRioSdkUtils.saveLastPaymentAmount(context, Integer.parseInt(parent.getAdapter().getItem(index).toString().trim()));
    }
}
