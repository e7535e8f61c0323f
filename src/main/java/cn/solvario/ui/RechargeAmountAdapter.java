/*
 * Builds the grid cells of the recharge panel: one orange bordered label for each entry of the
 * panel's amounts array. It reads that array live from the owner on every call, so a replaced
 * array only shows after the grid is told its data changed.
 */
package cn.solvario.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;

import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

class RechargeAmountAdapter extends BaseAdapter {
    final RechargePanel owner;

    RechargeAmountAdapter(RechargePanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.amounts.length;
    }

    @Override
    public Object getItem(int i) {
        return owner.amounts[i];
    }

    @Override
    public long getItemId(int i) {
        // Every cell reports id 0, so click handlers must use the position, which indexes
        // owner.amounts.
        return 0L;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        TextView tvView = (TextView) view;
        // Styling is applied only to a newly made view; recycled cells keep their styling and only
        // get new text below.
        if (tvView == null) {
            tvView = new TextView(owner.activity);
            tvView.setBackgroundDrawable(SolvaRioSdkUtils.createBorderedStateDrawable(owner.activity, 0XFFFF7E00,
                    0XFFE27000, 7));
            tvView.setTextColor(Color.WHITE);
            tvView.setTextSize(18);
            tvView.setGravity(Gravity.CENTER);
            tvView.setPadding(0, DensityUtil.dp2px(owner.activity, 5), 0, DensityUtil.dp2px(owner.activity, 5));
        }
        double val = owner.amounts[index].price;
        // Drops a zero fraction and keeps at most one decimal: a price of 6.0 shows as 充值6元 and
        // 12.34 shows as 充值12.3元.
        DecimalFormat df = new DecimalFormat("##.#");
        tvView.setText("充值" + df.format(val) + "元");
        return tvView;
    }
}
