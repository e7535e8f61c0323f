/*
 * Renders one cell of the amount picker grid: a horizontal row that centres an amount label
 * followed by a fixed 元 unit, on a two-colour state background. TextItemAdapter creates these
 * cells and writes the amount directly into textView.
 */
package cn.solvario.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

public class GridItemView
        extends LinearLayout {

    final TextItemAdapter adapter;
    /**
     * Package-visible so that TextItemAdapter can set the amount on a reused cell without
     * searching its children.
     */
    TextView textView;

    public GridItemView(TextItemAdapter gridAdapter, Context context) {
        super(context);
        this.adapter = gridAdapter;
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        this.setPadding(0, DensityUtil.dipToPx(context, 5), 0, DensityUtil.dipToPx(context, 5));
        this.setBackgroundDrawable(SolvaRioSdkUtils.createColorStateDrawable(this.getContext(), 0xff07cfdd, 0xffdeefff));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setTextColor(0xff4c4c4c);
        this.addView(textView, params);

        // The unit label uses the amount's size and colour so the two read as one value.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-2, -2);
        TextView secondView = new TextView(context);
        secondView.setGravity(Gravity.CENTER);
        secondView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        secondView.setTextColor(0xff4c4c4c);
        secondView.setText("元");
        this.addView(secondView, params2);
    }
}
