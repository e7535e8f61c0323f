/*
 * Left-hand list of payment channels from the activity's charge list. The constructor records the
 * screen height in pixels, which the adapter uses to size rows and getView uses for the blank text
 * view. getView inflates the layout; dispose binds the adapter and click listener, then selects a
 * default channel. selectItem records the highlighted position and, for payment id 17, puts an SMS
 * pay controller on the right side through activity.replaceRight.
 */
package com.zallator.sdk.pay.common.views;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallator.sdk.common.utils.StringUtils2;
import com.zallator.sdk.pay.PayActivity;
import com.zallator.sdk.pay.PayPanel;
import com.zallator.sdk.pay.common.entity.PaymentChannel;
import com.zallator.sdk.pay.common.task.PayTextProvider;
import com.zallator.sdk.pay.flow.SmsPayController;
import com.zallator.sdk.utils.ResUtil;

public class PayListView extends PayPanel {

  ListView listView;
  PayListAdapter adapter;
  PayActivity activity;
  int screenHeight;
  View rootView;
  /**
   * -1 means no row is highlighted; only selectItem changes it.
   */
  int selectedIndex = -1;
  private AdapterView.OnItemClickListener itemClickListener = new PayListItemClickListener(this);

  public PayListView(PayActivity activity) {
    this.activity = activity;
    DisplayMetrics displayMetrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    screenHeight = displayMetrics.heightPixels;
  }

  @Override
  public View getView() {
    rootView = LayoutInflater.from(this.activity).inflate(ResUtil.getLayoutId(this.activity,"zallator_pay_paylist_view"), null);
    listView = (ListView) rootView.findViewById(ResUtil.getId(this.activity,"zallator_paylist"));
    TextView textView = (TextView) rootView.findViewById(ResUtil.getId(this.activity,"zallator_paylist_blank"));
    // The blank text view is made as tall as the whole screen.
    textView.setHeight(this.screenHeight);
    dispose();
    return rootView;
  }

  @Override
  public void dispose() {
    // A new adapter on each call, over activity.chargeLists as it is at that moment.
    adapter = new PayListAdapter(this,
            activity.chargeLists);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(itemClickListener);
    selectDefault();
  }

  final void selectItem(PaymentChannel paymentChannel, int position) {
    // Only id 17 changes the right panel here; other ids just move the highlight.
    switch (paymentChannel.getPaymentId()) {
      case 17: {
        SmsPayController smsPayController = new SmsPayController(activity, paymentChannel.getPaymentId(),1);
        activity.replaceRight(smsPayController);
        break;
      }
      default:
        break;
    }

    selectedIndex = position;
    // Invalidating makes the list redraw, and the adapter then reads the new selectedIndex.
    adapter.notifyDataSetInvalidated();
  }

  /**
   * The loop has no break, so the last entry matching the last pay type is kept. With no match it
   * shows the help panel if help text is non-blank, else selects the first channel. An empty list
   * selects nothing.
   */
  public void selectDefault() {
      PaymentChannel defaultChannel = null;
      int defaultIndex = -1;
      int lastPayType = PayTextProvider.getLastPayType(this.activity);
      if (this.adapter.getCount() > 0) {
          for (int i = 0; i < this.adapter.getCount(); i++) {
              PaymentChannel paymentChannel = (PaymentChannel) this.adapter.getItem(i);
              if (lastPayType == paymentChannel.getPaymentId()) {
                  defaultIndex = i;
                  defaultChannel = paymentChannel;
              }
          }
          if ((defaultChannel == null) || (defaultIndex == -1)) {
              if (!StringUtils2.isBlank(this.activity.helpInfo)) {
                  PayHelpView helpView = new PayHelpView(this.activity);
                  this.activity.replaceRight(helpView);
              } else {
                  selectItem((PaymentChannel) this.adapter.getItem(0), 0);
              }
          } else {
            selectItem(defaultChannel, defaultIndex);
          }
      }
  }
}
