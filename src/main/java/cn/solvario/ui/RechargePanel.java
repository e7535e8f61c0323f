/*
 * Builds the screen where the user picks a recharge amount for a payment channel that has already
 * been chosen. The screen has a header naming that channel and a scrollable body with a prompt and
 * a two-column grid of amounts, filled by RechargeAmountAdapter from the amounts field. It also
 * has a hidden agreement row and, when app credentials and an order exist, a tips box. The
 * constructor stores its arguments before calling init, because init reads them. Callers hook up
 * interaction afterwards through setBackClickListener and setOnAmountClickListener, which need the
 * views that init creates.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.model.BannerInfo;
import cn.solvario.sdk.model.ChannelMessage;
import cn.solvario.sdk.model.ChargeRequest;
import cn.solvario.sdk.model.SMSChannelMessage;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;

public class RechargePanel extends BaseTitleView {
    /**
     * Channel the user picked; its paymentName fills the header and its desc fills the tips box.
     */
    private ChannelMessage order;
    /**
     * Package-visible so RechargeAmountAdapter can read it directly; its order is the order of the
     * grid cells and of the click positions.
     */
    SMSChannelMessage[] amounts;
    public ExpandedGridView2 amountGrid;
    private TextView agreementLink;
    /**
     * Only changes the wording of the prompt above the grid.
     */
    private boolean balanceEnough;

    public RechargePanel(Activity activity, ChannelMessage channelMessage, SMSChannelMessage[] amounts,
            boolean balanceEnough) {
        super(activity);
        // These assignments must come before init, which reads all three fields while building the
        // views.
        this.balanceEnough = balanceEnough;
        this.order = channelMessage;
        this.amounts = amounts;
        this.init(activity);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        this.contentContainer.setOrientation(LinearLayout.VERTICAL);
        OptionItemView optionView = new OptionItemView(this, activity);
        LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Header line reading "you have chosen <paymentName> payment", with the channel name in
        // orange through Html.fromHtml.
        optionView.label.setText(Html.fromHtml("您已选择 <font color='#f97b00'>\"" + this.order.paymentName + "\"</font> 支付"));
        optionParams.leftMargin = DensityUtil.dp2px(activity, 30);
        optionParams.rightMargin = DensityUtil.dp2px(activity, 30);
        optionParams.topMargin = DensityUtil.dp2px(activity, 10);
        this.contentContainer.addView(optionView, optionParams);
        // The scroll view takes the remaining height, so a long list of amounts and the tips box
        // can scroll while the header stays fixed.
        ScrollView sv = new ScrollView(activity);
        LinearLayout.LayoutParams svParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        this.contentContainer.addView(sv, svParams);
        LinearLayout root = new LinearLayout(activity);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(DensityUtil.dp2px(activity, 30), DensityUtil.dp2px(activity, 10),
                DensityUtil.dp2px(activity, 30), DensityUtil.dp2px(activity, 10));
        sv.addView(root, rootParams);

        TextView textsHint = new TextView(activity);
        // Chooses the prompt wording: one version also says the phone balance is sufficient, the
        // other just asks for an amount.
        if (this.balanceEnough) {
            textsHint.setText("您的话费余额充足，请选择充值金额：");
        } else {
            textsHint.setText("请选择充值金额：");
        }
        textsHint.setTextColor(0xff666666);
        textsHint.setTextSize(20f);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        hintParams.gravity = Gravity.LEFT;
        hintParams.topMargin = DensityUtil.dp2px(activity, 10);
        hintParams.leftMargin = DensityUtil.dp2px(activity,55);
        root.addView(textsHint, hintParams);

        LinearLayout smsLayout = new LinearLayout(activity);
        smsLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams smsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        smsLayout.setGravity(Gravity.CENTER);
        // The wide side margins narrow the grid, so its two columns sit near the center of the
        // screen.
        smsParams.leftMargin = DensityUtil.dp2px(activity, 100);
        smsParams.rightMargin = DensityUtil.dp2px(activity, 100);
        smsLayout.setPadding(DensityUtil.dp2px(activity, 20), DensityUtil.dp2px(activity, 5),
                DensityUtil.dp2px(activity, 10), DensityUtil.dp2px(activity, 5));
        root.addView(smsLayout, smsParams);

        // ExpandedGridView2 is given this panel as its owner; the grid is a public field so
        // callers can reach it after construction.
        this.amountGrid = new ExpandedGridView2(this, activity);
        this.amountGrid.setColumnWidth(DensityUtil.dp2px(activity, 50));
        this.amountGrid.setVerticalSpacing(DensityUtil.dp2px(activity, 10));
        this.amountGrid.setHorizontalSpacing(DensityUtil.dp2px(activity, 10));
        // With two columns, the adapter's cells fill left to right: for example, four amounts make
        // two rows.
        this.amountGrid.setNumColumns(2);
        this.amountGrid.setBackgroundDrawable(null);
        this.amountGrid.setAdapter(new RechargeAmountAdapter(this));
        // A transparent selector hides the default highlight, so a pressed cell shows only its own
        // state drawable from the adapter.
        this.amountGrid.setSelector(android.R.color.transparent);
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        gridParams.topMargin = DensityUtil.dp2px(activity, 20);
        smsLayout.addView(amountGrid, gridParams);
        LinearLayout agreementLayout = new LinearLayout(activity);
        agreementLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The agreement row is built but starts hidden, so the link is not visible unless
        // something makes this layout visible.
        agreementLayout.setVisibility(View.GONE);
        ImageView checkCb = new ImageView(activity);
        checkCb.setImageDrawable(BitmapLoader.loadDrawable(activity, "solvario_res/login_check_pressed.png"));
        agreementLayout.addView(checkCb);

        this.agreementLink = new TextView(activity);
        // A fixed id lets a shared click listener tell this link apart from other views.
        agreementLink.setId(7);
        agreementLink.setPadding(DensityUtil.dp2px(this.activity, 5), 0, 0, 0);
        agreementLink.setText("星河游戏用户协议");
        agreementLink.setTextSize(14f);
        agreementLink.setTextColor(Color.RED);
        LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linkParams.topMargin = DensityUtil.dp2px(this.activity, 10);
        agreementLayout.addView(agreementLink);
        root.addView(agreementLayout, linkParams);
        // The tips box is built only when the app id, the app key and the order are all non-null;
        // otherwise the body ends after the agreement row.
        if (CmgeAppService.appId != null && CmgeAppService.appKey != null && this.order != null) {
            RelativeLayout rl = new RelativeLayout(this.activity);
            LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            rlParams.topMargin = DensityUtil.dp2px(this.activity, 10);
            root.addView(rl, rlParams);
            LinearLayout boxLayout = new LinearLayout(this.activity);
            boxLayout.setOrientation(LinearLayout.VERTICAL);
            boxLayout.setBackgroundDrawable(BitmapLoader.loadNinePatch(activity, "chargebackgrd.9.png"));
            boxLayout.setPadding(DensityUtil.dp2px(this.activity, 5), DensityUtil.dp2px(this.activity, 5),
                    DensityUtil.dp2px(this.activity, 10), DensityUtil.dp2px(this.activity, 5));

            // The box fills the RelativeLayout; the heading added after it has no rules, so it
            // sits at the top-left corner on top of the box.
            rl.addView(boxLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));

            TextView tvHint = new TextView(activity);
            tvHint.setGravity(Gravity.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams hintParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            hintParam.leftMargin = DensityUtil.dp2px(activity, 5);
            tvHint.setPadding(DensityUtil.dp2px(this.activity, 10), DensityUtil.dp2px(this.activity, 3), DensityUtil.dp2px(
                    this.activity, 8), DensityUtil.dp2px(this.activity, 5));
            tvHint.setTextSize(16);
            tvHint.setText("温馨提示");
            tvHint.setTextColor(0XFF272727);
            rl.addView(tvHint, hintParam);
            TextView tv = new TextView(activity);
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 18dp top margin keeps the order description below the heading that overlaps the
            // top of the box.
            tvParams.topMargin = DensityUtil.dp2px(activity, 18);
            tvParams.leftMargin = DensityUtil.dp2px(activity, 10);
            tv.setText(this.order.desc);
            tv.setTextColor(0XFF272727);
            tv.setTextSize(14);
            boxLayout.addView(tv, tvParams);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtil.dp2px(activity, 10);
            boxLayout.addView(layout, layoutParams);

            TextView idTextView = new TextView(activity);
            // Any part of the app id that matches a phone-number pattern becomes a tappable link,
            // in the same dark color as the text.
            idTextView.setAutoLinkMask(Linkify.PHONE_NUMBERS);
            idTextView.setLinkTextColor(0XFF272727);
            idTextView.setText(CmgeAppService.appId);
            idTextView.setTextColor(0XFF272727);
            idTextView.setTextSize(14);
            layout.addView(idTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView keyTextView = new TextView(activity);
            keyTextView.setText(CmgeAppService.appKey);
            keyTextView.setTextColor(0XFF272727);
            keyTextView.setTextSize(14);
            keyTextView.setLineSpacing(DensityUtil.dp2px(activity, 5), 1);

            layout.addView(keyTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }


    /**
     * Returns null; this panel provides no ChargeRequest.
     */
    @Override
    public ChargeRequest getPresenter() {
        return null;
    }

    /**
     * Returns null; this panel provides no BannerInfo.
     */
    @Override
    public BannerInfo getNavigator() {
        return null;
    }

    /**
     * The agreement link gets the same listener as the back button, so tapping it runs the back
     * handler. agreementLink is set in init, which the constructor runs before any caller can
     * reach this method.
     */
    @Override
    public void setBackClickListener(View.OnClickListener listenerInner) {
        super.setBackClickListener(listenerInner);
        this.agreementLink.setOnClickListener(listenerInner);
    }

    /**
     * The listener gets the tapped position, which indexes the amounts array given to the
     * constructor.
     */
    public void setOnAmountClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.amountGrid.setOnItemClickListener(onItemClickListener);
    }



}
