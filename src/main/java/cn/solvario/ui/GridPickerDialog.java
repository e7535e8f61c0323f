/*
 * Shows a dialog with no title bar holding a grid of amount choices. TextItemAdapter renders each
 * item, and PickerItemClickListener records the choice, writes it into the anchor view and closes
 * the dialog. Touching outside the dialog cancels it.
 */
package cn.solvario.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.solvario.sdk.util.DensityUtil;

import java.util.List;

/**
 * 自定义对话框，支付金额，九宫格选择
 */
class GridPickerDialog extends Dialog {

    Context context;
    /**
     * Position of the last chosen cell, written by PickerItemClickListener.
     */
    int selectedPosition;

    public GridPickerDialog(Context context, List items, View anchor) {
        super(context);
        this.context = context;
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true);

        GridView gridView = new GridView(context);
        gridView.setBackgroundColor(0xff5fbee9);
        gridView.setSelector(android.R.color.transparent);
        gridView.setColumnWidth(DensityUtil.dipToPx(context, 50));
        // One-pixel gaps let the grid's blue background show as lines between the cells.
        gridView.setHorizontalSpacing(1);
        gridView.setVerticalSpacing(1);
        int size = items.size();

        // The column count is the item count capped at 4: 3 items give 3 columns in one row, and 6
        // items give 4 columns over two rows.
        if (size < 4) {
            gridView.setNumColumns(size);
        } else {
            gridView.setNumColumns(4);
        }

        LinearLayout layout = new LinearLayout(context);
        layout.addView(gridView, new LinearLayout.LayoutParams(-2, -2));
        this.setContentView(layout);

        gridView.setAdapter(new TextItemAdapter(this, items));
        gridView.setOnItemClickListener(new PickerItemClickListener(this, anchor, context));
    }
}
