/*
 * Builds the gift-cash screen: a back button that finishes the activity, a title, and a list
 * backed by GiftCashListAdapter with a fixed text footer. getView creates the root view and
 * adapter that updateItems uses, so it must run first; the activity calls it once in onCreate.
 */
package com.zallator.sdk.activity;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallator.sdk.common.utils.ScreenUtils;
import com.zallator.sdk.pay.PayPanel;
import com.zallator.sdk.utils.ResUtil;

public class GiftCashView extends PayPanel {
    GiftCashActivity activity;
    private Context context;
    private ListView listView;
    private ImageView backButton;
    private View rootView;
    private GiftCashItem[] items;
    private GiftCashListAdapter adapter;

    public GiftCashView(GiftCashActivity activity, GiftCashItem[] items) {
        this.activity = activity;
        this.context = activity;

        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        this.items = items;
    }

    @Override
    public View getView() {
        rootView = LayoutInflater.from(activity).inflate(ResUtil.getLayoutId(activity, "zallator_activity_list_view"),
                null);

        backButton = (ImageView) rootView.findViewById(ResUtil.getId(rootView.getContext(), "zallator_activity_back"));
        backButton.setOnClickListener(new BackClickListener(this));

        TextView titleView = (TextView) rootView.findViewById(ResUtil.getId(activity, "zallator_activity_title"));
        titleView.setText(rootView.getResources().getString(
                ResUtil.getStringId(rootView.getContext(), "zallator_activity_title")));

        listView = (ListView) rootView.findViewById(ResUtil.getId(activity, "zallator_activitylist"));

        TextView footer = new TextView(context);
        // Padding is converted from dp (10 left, 8 top, 3 bottom) so that it scales with screen
        // density.
        footer.setPadding(ScreenUtils.dpToPx(context, 10), ScreenUtils.dpToPx(context, 8), 0,
                ScreenUtils.dpToPx(context, 3));
        // The alpha byte ff makes the gray fully opaque.
        footer.setTextColor(0xff5f5f5f);
        footer.setTextSize(18);
        footer.setText(rootView.getResources().getString(
                ResUtil.getStringId(rootView.getContext(), "zallator_activity_more_activity")));
        // The footer is not an item, so the adapter's positions still index the items array
        // directly.
        listView.addFooterView(footer);

        adapter = new GiftCashListAdapter(this, rootView.getContext(), items);
        listView.setAdapter(adapter);

        return rootView;
    }

    public void updateItems(GiftCashItem[] items) {
        // notifyDataSetInvalidated makes the list rebuild its rows from the new array.
        adapter.setItems(items);
        adapter.notifyDataSetInvalidated();
        rootView.postInvalidate();
    }

    @Override
    public void dispose() {
    }
}
