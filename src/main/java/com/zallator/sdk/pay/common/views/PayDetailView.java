/*
 * Builds the payment detail panel for one payment type. getView inflates the layout, picks the
 * channel from the activity's charge list whose payment id equals payType, and takes the
 * activity's current payment. It then runs initViews, which binds the widgets and shows or hides
 * sections by channel id, and finally calls dispose, which this class does not override. The two
 * listener classes read this object's activity and cpPayment fields and its icon views, so those
 * must be set before any focus or click event. validateAmount and showAmountPicker both work on
 * the amount field.
 */
package com.zallator.sdk.pay.common.views;

import android.app.Dialog;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallator.sdk.common.info.BaseInfoStore;
import com.zallator.sdk.common.info.SdkConfig;
import com.zallator.sdk.common.utils.StringUtils2;
import com.zallator.sdk.pay.PayActivity;
import com.zallator.sdk.pay.PayPanel;
import com.zallator.sdk.pay.common.entity.PayDetail;
import com.zallator.sdk.pay.common.entity.PaymentChannel;
import com.zallator.sdk.pay.common.task.PayTextProvider;
import com.zallator.sdk.pay.sms.entity.SmsOrder;
import com.zallator.sdk.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class PayDetailView extends PayPanel
{
  protected View rootView;
  /**
   * Read by PayDetailFocusListener and PayDetailClickListener for resources, ids and the base
   * context.
   */
  public PayActivity activity;
  /**
   * Payment id this panel is for; getView uses it to pick the matching channel from
   * activity.chargeLists.
   */
  protected int payType;
  /**
   * Set by getView; initViews dereferences it, so payType must match an entry in
   * activity.chargeLists.
   */
  protected PaymentChannel selectedChannel;
  /**
   * Current payment taken from the activity. Its money fills the amount field, and its pay code is
   * passed to the user-service page.
   */
  public PayDetail cpPayment;
  protected SmsOrder[] channelInfos;
  protected Dialog dialog;
  protected RelativeLayout moneyLayout;//选择面额的layout
  protected LinearLayout cardLayout;//选择卡类型的layout
  protected LinearLayout smsChannelLayout;//选择短信计费通道的layout
  protected LinearLayout smsInfoLayout;
  protected LinearLayout confirmLayout;

  protected PayGridView gridView;
  protected EditText cardNumEdit;
  protected ImageView cardNumIcon;
  protected EditText cardPwdEdit;
  protected ImageView cardPwdIcon;
  protected EditText moneyEdit;
  protected ImageView moneyIcon;
  protected ImageView chargeMoneyIcon;
  protected Button confirmButton;
  protected LinearLayout userServiceLayout;
  protected TextView userServiceText;
  protected TextView helpText;
  /**
   * Both listeners are created at field initialization, before the constructor body runs; they
   * only keep a reference to this view.
   */
  private View.OnFocusChangeListener focusListener = new PayDetailFocusListener(
          this);
  private View.OnClickListener clickListener = new PayDetailClickListener(this);

  public PayDetailView(PayActivity activity, int payType) {
    this.activity = activity;
    this.payType = payType;
  }

  /**
   * Returns true only when the amount text is non-empty and StringUtils2.isNumber accepts it.
   * Otherwise it shows one toast and returns false, checking for empty text first.
   */
  public boolean validateAmount()
  {
    boolean isPass = false;
    if (TextUtils.isEmpty(getAmountText())) {
      PayTextProvider.showToast(activity, activity.getResources().getString(
              ResUtil.getStringId(activity,
                      "zallator_pay_paymoney_not_null")));
    } else if (!StringUtils2.isNumber(getAmountText())) {
      PayTextProvider.showToast(activity, activity.getResources().getString(
              ResUtil.getStringId(activity,
                      "zallator_pay_paymoney_not_format")));
    } else {
      isPass = true;
    }
    return isPass;
  }

  /**
   * Must run after rootView, selectedChannel and cpPayment are set, as getView does. Finds every
   * widget, attaches the focus listener to the three edit fields and the click listener to the
   * user-service text.
   */
  private void initViews() {
    moneyLayout = (RelativeLayout) this.rootView
            .findViewById(ResUtil.getId(activity,
                    "zallator_pay_money_layout"));
    cardLayout = (LinearLayout) this.rootView.findViewById(ResUtil.getId(
            activity, "zallator_pay_card_layout"));
    smsChannelLayout = (LinearLayout) this.rootView
            .findViewById(ResUtil.getId(activity,
                    "zallator_sms_channel_layout"));
    smsInfoLayout = (LinearLayout)this.rootView.findViewById(ResUtil.getId(activity, "zallator_sms_pay_info_layout"));
    confirmLayout = (LinearLayout)this.rootView.findViewById(ResUtil.getId(activity,"zallator_paydetail_confirm_layout"));

    gridView = (PayGridView) this.rootView.findViewById(ResUtil.getId(activity,
            "zallator_pay_detail_smschannel"));

    cardNumEdit = (EditText) this.rootView.findViewById(ResUtil.getId(
            activity, "zallator_paydetail_cardnum"));
    cardNumEdit.setOnFocusChangeListener(focusListener);
    cardNumIcon = (ImageView) this.rootView.findViewById(ResUtil.getId(
            activity, "zallator_paydetail_cardnum_img"));
    cardPwdEdit = (EditText) this.rootView.findViewById(ResUtil.getId(
            activity, "zallator_paydetail_cardpwd"));
    cardPwdEdit.setOnFocusChangeListener(focusListener);
    cardPwdIcon = (ImageView) this.rootView.findViewById(ResUtil.getId(
            activity, "zallator_paydetail_cardpwd_img"));
    moneyEdit = (EditText) this.rootView.findViewById(ResUtil.getId(activity,
            "zallator_paydetail_money"));
    moneyEdit.setOnFocusChangeListener(focusListener);
    moneyIcon = (ImageView) this.rootView.findViewById(ResUtil.getId(activity,
            "zallator_paydetail_money_img"));

    chargeMoneyIcon = (ImageView) this.rootView.findViewById(ResUtil.getId(activity,
            "zallator_pay_chargemoney"));
    
    confirmButton = (Button) this.rootView.findViewById(ResUtil.getId(
            activity, "zallator_paydetail_confirm"));

    userServiceLayout = (LinearLayout) this.rootView.findViewById(ResUtil.getId(activity,
            "zallator_paydetail_userservice_ll"));
    userServiceText = (TextView) this.rootView.findViewById(ResUtil.getId(activity,
            "zallator_paydetail_userservice_tv"));
    // Underlines the user-service text by replacing its paint flags with just the underline flag.
    userServiceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );

    helpText = (TextView) this.rootView.findViewById(ResUtil.getId(activity,
            "zallator_paydetail_help"));

    
    // Ids 6 and 3 show the card and amount sections; 17 shows only the SMS channel and info
    // sections; any other id shows the amount and confirm sections only.
    if(this.selectedChannel.getPaymentId() == 6 || this.selectedChannel.getPaymentId() == 3)
    {//充值卡支付，支付包含卡类型
      smsChannelLayout.setVisibility(View.GONE);
      smsInfoLayout.setVisibility(View.GONE);
      cardLayout.setVisibility(View.VISIBLE);
      moneyLayout.setVisibility(View.VISIBLE);
      confirmLayout.setVisibility(View.VISIBLE);     
    }
    else if(this.selectedChannel.getPaymentId() == 17)
    {//短信支付，确认部分不显示
      smsChannelLayout.setVisibility(View.VISIBLE);
      smsInfoLayout.setVisibility(View.VISIBLE);
      cardLayout.setVisibility(View.GONE);
      moneyLayout.setVisibility(View.GONE);
      confirmLayout.setVisibility(View.GONE);
    }else{
      smsChannelLayout.setVisibility(View.GONE);
      smsInfoLayout.setVisibility(View.GONE);
      cardLayout.setVisibility(View.GONE);
      moneyLayout.setVisibility(View.VISIBLE);
      confirmLayout.setVisibility(View.VISIBLE);
    }

    // Pre-fills the amount from the payment's money, even for id 17, where the money section is
    // hidden.
    moneyEdit.setText(String.valueOf(cpPayment.getMoney()));
    // Help text is rendered as HTML only when it is non-null and non-empty; otherwise the layout's
    // own text stays.
    if ((this.selectedChannel.getHelpInfo() != null)
            && (!"".equals(this.selectedChannel.getHelpInfo()))) {
      this.helpText.setText(Html.fromHtml(this.selectedChannel.getHelpInfo()));
    }

    // When both money and pay type are nonzero, the amount is fixed: the field and the amount icon
    // are disabled. A money of 0 leaves both editable.
    if ((cpPayment.getMoney() != 0) && (cpPayment.getPayType() != 0)) {
      moneyEdit.setEnabled(false);
      chargeMoneyIcon.setEnabled(false);
    }

    String lastServer = BaseInfoStore.getLastServer(activity.getBaseContext());
    // Hidden when headerMode is 0 or no last server is stored; the click handler opens its page
    // with this same stored value.
    if ((SdkConfig.headerMode == 0) || (lastServer == null) || (lastServer.length() == 0)) {
      userServiceLayout.setVisibility(View.GONE);
    }
    
    userServiceText.setOnClickListener(clickListener);
    userServiceLayout.setVisibility(View.GONE);
  }

  @Override
  public View getView()
  {
    // Inflated with a null parent, so the returned view is attached by the caller.
    this.rootView = LayoutInflater.from(this.activity).inflate(ResUtil.getLayoutId(this.activity ,"zallator_pay_paydetail_view"), null);

    this.channelInfos = this.activity.channelInfo;
    // The first channel whose payment id equals payType wins; if none matches, selectedChannel
    // keeps its previous value.
    for (PaymentChannel paymentChannel : this.activity.chargeLists) {
      if (paymentChannel.getPaymentId() == payType) {
        this.selectedChannel = paymentChannel;
        break;
      }
    }

    this.cpPayment = activity.cppayment;
    // initViews needs selectedChannel and cpPayment, so it must follow these assignments; dispose
    // runs only after all widgets are bound.
    initViews();
    dispose();
    return rootView;
  }
  
  protected void showToast(String message) {
    PayTextProvider.showToast(this.activity, message);
  }

  /**
   * Raw text of the amount field, checked by validateAmount.
   */
  protected String getAmountText(){
    return moneyEdit.getText().toString();
  }

  /**
   * Builds the choices from the channel's comma-separated fee codes, dropping the last two
   * characters of each trimmed entry: "1000, 5000" gives "10" and "50". With no fee code the list
   * stays empty and a toast is shown instead of the dialog; otherwise AmountDialog gets the list
   * together with moneyEdit.
   */
  protected void showAmountPicker(){
    List<String> allMoney = new ArrayList<String>();
    String feeCodeStr = this.selectedChannel.getFeeCode();
    if (feeCodeStr != null) {
      String[] feeCodes = feeCodeStr.split(",");
      if (feeCodes != null) {
        for (String str : feeCodes) {
          allMoney.add(str.trim().substring(0, str.trim().length() - 2));
        }
      }
    }
    if(allMoney.size() == 0){
      showToast(activity.getResources().getString(ResUtil.getStringId(activity,"zallator_pay_amount_not_select")));
    }else {
      new AmountDialog(activity,allMoney,moneyEdit).show();
    }
  }
}
