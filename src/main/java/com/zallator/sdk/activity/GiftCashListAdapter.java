/*
 * Supplies one row per gift-cash item to the screen's list, filling the title, HTML content, icon,
 * optional text field and buy button according to the item's type. Each getView call attaches a
 * fresh BuyClickListener holding the row position and its text field, so a click reads the
 * adapter's current items array at that position. setItems swaps the array without notifying the
 * list; GiftCashView.updateItems pairs it with a refresh.
 */
package com.zallator.sdk.activity;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallator.sdk.common.utils.StringUtils2;
import com.zallator.sdk.utils.ResUtil;

//适配器
class GiftCashListAdapter extends BaseAdapter {
    final GiftCashView giftView;
    GiftCashItem[] items;
    Context context;

    public GiftCashListAdapter(GiftCashView view, Context context, GiftCashItem[] items) {
        this.giftView = view;
        this.items = items;
        this.context = context;
    }

    public void setItems(GiftCashItem[] items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Expects a non-null array; the activity builds the view only after checking that the
        // items are set and non-empty.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one; the cast expects the row layout's root
        // to be a LinearLayout.
        LinearLayout layout = (LinearLayout) convertView;
        if (convertView == null) {
            layout = (LinearLayout) LayoutInflater.from(context).inflate(ResUtil.getLayoutId(context,
                    "zallator_activity_list_item"), null);
        }
        // With no items the inflated row is returned unfilled.
        if (items == null || items.length == 0) {
            return layout;
        }

        final TextView titleText = (TextView) layout.findViewById(ResUtil.getId(context,
                "zallator_activity_list_item_tv"));

        ImageView iv = (ImageView) layout.findViewById(ResUtil.getId(context,
                "zallator_activity_list_item_iv"));
        TextView contentText = (TextView) layout.findViewById(ResUtil.getId(context,
                "zallator_activity_list_item_title"));
        final EditText edt = (EditText) layout.findViewById(ResUtil.getId(context,
                "zallator_activity_list_item_edt"));
        Button btn = (Button) layout.findViewById(ResUtil.getId(context,
                "zallator_activity_list_item_btn"));
        // The one-argument setTextSize uses scaled pixels, so this is 18 sp.
        btn.setTextSize(18);
        final int type = items[position].type;
        // The listener is rebound on every call because a recycled row would otherwise keep the
        // listener for the position it showed before.
        btn.setOnClickListener(new BuyClickListener(this,
                type, position, edt));

        titleText.setText(items[position].title);
        // The content goes through StringUtils2.toHalfWidth and is then parsed as HTML, so tags in
        // it format the text.
        contentText.setText(Html.fromHtml(StringUtils2.toHalfWidth(items[position].content)));
        // Each branch sets the icon, the text-field visibility and the button label, because
        // recycled rows keep old values; a type outside the three keeps the previous row's values.
        if (GiftCashItem.TYPE_THREE == type) {
            iv.setBackgroundDrawable(layout.getResources()
                    .getDrawable(ResUtil.getDrawableId(giftView.activity, "zallator_activity_three")));

            edt.setVisibility(View.VISIBLE);
            btn.setText(giftView.activity.getResources().getString(
                    ResUtil.getStringId(giftView.activity, "zallator_activity_get")));
        } else if (GiftCashItem.TYPE_ONE == type) {
            iv.setBackgroundDrawable(layout.getResources()
                    .getDrawable(ResUtil.getDrawableId(giftView.activity, "zallator_activity_one")));

            btn.setText(giftView.activity.getResources().getString(
                    ResUtil.getStringId(giftView.activity, "zallator_activity_free_get")));
            edt.setVisibility(View.GONE);
        } else if (GiftCashItem.TYPE_TWO == type) {
            iv.setBackgroundDrawable(layout.getResources()
                    .getDrawable(ResUtil.getDrawableId(giftView.activity, "zallator_activity_two")));

            edt.setVisibility(View.GONE);
            try {
                // The label is the price followed by the buy text; a double concatenates with its
                // decimal part, so a price of 6.0 gives "6.0" and then the string.
                btn.setText(items[position].price +
                        giftView.activity.getResources().getString(
                                ResUtil.getStringId(giftView.activity, "zallator_activity_buy")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return layout;
    }
}
