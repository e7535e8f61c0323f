/*
 * Feeds a PayListView's payment channel array into a ListView, one row per channel in array order.
 * Each row shows the channel's name and an icon chosen by payment id, and is highlighted when its
 * position equals the owner's selectedIndex. Row height is shrunk so that all rows fit within the
 * owner's screen height. The owner's activity, screenHeight and selectedIndex are read on each
 * getView call, so invalidating the adapter after selectedIndex changes redraws the highlight.
 */
package com.zallator.sdk.pay.common.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallator.sdk.common.info.SdkConfig;
import com.zallator.sdk.common.utils.ScreenUtils;
import com.zallator.sdk.pay.common.entity.PaymentChannel;
import com.zallator.sdk.utils.ResUtil;

class PayListAdapter extends BaseAdapter {

    final PayListView owner;
    private PaymentChannel[] items;

    public PayListAdapter(PayListView owner,
                          PaymentChannel[] items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must be non-null; the array reference is kept as given, not copied.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        LinearLayout rowView = null;
        // Reuses a recycled row when one is given; the height, background, text color and text are
        // set again below for the new item.
        if (null == convertView) {
            rowView = (LinearLayout) LayoutInflater.from(this.owner.activity).inflate(ResUtil.getLayoutId(this.owner.activity, "zallator_pay_paylist_adaper"), null);
        } else {
            rowView = (LinearLayout) convertView;
        }

        //修改每一项的高度
        LinearLayout itemLayout = (LinearLayout) rowView.findViewById(ResUtil.getId(this.owner.activity, "zallator_pay_paylist_ll"));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
        // Height from the row's layout params; a recycled row may already carry a shrunk value.
        int adapterHeight = layoutParams.height;

        // Space reserved for the rest of the screen: 82 dp, or 62 dp when headerMode is 0.
        int otherItemHeight = ScreenUtils.dpToPx(this.owner.activity, 82);
        if(SdkConfig.headerMode == 0){
          otherItemHeight = ScreenUtils.dpToPx(this.owner.activity, 62);
        }

        // Rows shrink only when together they would overflow. Example at 3 px per dp: screenHeight
        // 1920, reserved 246 px, row height 300 px, 6 items: 1800 > 1674, so the margin is 24 px
        // and the height becomes (1674 - 144) / 6 = 255. A recycled row already at 255 gives 1530,
        // below 1674, so it is not shrunk again. Negative heights such as wrap_content never pass
        // this test.
        if (adapterHeight * items.length > (this.owner.screenHeight - otherItemHeight)) {
            int margin = ScreenUtils.dpToPx(this.owner.activity, 8);
            layoutParams.height = (this.owner.screenHeight - otherItemHeight - margin * items.length) / items.length;
        }
        itemLayout.setLayoutParams(layoutParams);

        ImageView img = (ImageView) rowView.findViewById(ResUtil.getId(this.owner.activity, "zallator_pay_paylist_iv"));
        TextView text = (TextView) rowView.findViewById(ResUtil.getId(this.owner.activity, "zallator_pay_paylist_tv"));
        PaymentChannel paymentChannel = items[position];

        // Selected row: dark text and the first-row or the general selected background. Other
        // rows: the plain background and grey text.
        if (this.owner.selectedIndex == position) {
            text.setTextColor(0xff434343);
            if (position == 0) {
                rowView.setBackgroundDrawable(this.owner.activity.getResources().getDrawable(ResUtil.getDrawableId(this.owner.activity, "zallator_paylist_one_sel_bg")));
            } else {
                rowView.setBackgroundDrawable(this.owner.activity.getResources().getDrawable(ResUtil.getDrawableId(this.owner.activity, "zallator_paylist_sel_bg")));
            }
        } else {
          rowView.setBackgroundDrawable(this.owner.activity.getResources().getDrawable(ResUtil.getDrawableId(this.owner.activity, "zallator_paylist_bg")));
            text.setTextColor(0xff8b8686);
        }

        // Icon picked by payment id; ids 17, 25, 26 and 28 share one icon, and ids with no case
        // set none here.
        switch (paymentChannel.getPaymentId()) {
            case 21: {
                img.setBackgroundResource(ResUtil.getDrawableId(this.owner.activity, "zallator_kuai"));
                break;
            }
            case 3: {
                img.setBackgroundResource(ResUtil.getDrawableId(this.owner.activity, "zallator_yidong"));
                break;
            }
            case 6: {
                img.setBackgroundResource(ResUtil.getDrawableId(this.owner.activity, "zallator_liantong"));
                break;
            }
            case 22: {
                img.setBackgroundResource(ResUtil.getDrawableId(this.owner.activity, "zallator_weixin_icon"));
                break;
            }
            case 13: {
                img.setBackgroundResource(ResUtil.getDrawableId(this.owner.activity, "zallator_zhifubao"));
                break;
            }
            case 14: {
                img.setBackgroundResource(ResUtil.getDrawableId(this.owner.activity, "zallator_caifutong"));
                break;
            }
            case 17:
            case 25:
            case 26:
            case 28:
            {
                img.setBackgroundResource(ResUtil.getDrawableId(this.owner.activity, "zallator_message_icon"));
                break;
            }
            case 15: {
                img.setBackgroundResource(ResUtil.getDrawableId(this.owner.activity, "zallator_yinlian"));
                break;
            }
            default:

                break;
        }
        text.setText(paymentChannel.getPaymentName());
        return rowView;
    }
}
