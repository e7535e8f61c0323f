/*
 * Builds the charge detail screen, which shows the chosen payment channel, lets the user type or
 * pick an amount, and offers confirm and cancel buttons plus a hint panel. The constructor stores
 * the activity, channel and request, sets the confirm button ID from the channel type, then builds
 * every widget in init. ChargeAmountListener reads this view's product, activity3 and amountInput
 * fields to open the picker. One listener, set through setBackClickListener, receives back,
 * confirm, cancel and agreement taps. isAmountValid checks the entered text, and getPresenter
 * writes that text and the payment ID into the request.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.model.BannerInfo;
import cn.solvario.sdk.model.ChannelMessage;
import cn.solvario.sdk.model.ChargeRequest;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

/**
 * 支付详情页面
 */
public class ChargeView extends BaseTitleView {
	/**
	 * The caller's request object. getPresenter writes the amount and payment ID into this same
	 * object and returns it.
	 */
	private ChargeRequest payParams;
	/**
	 * Charge type from the caller. When it is 2 and the request already carries a positive amount,
	 * init locks the amount field.
	 */
	public int payType;
	private ImageButton pickButton;
	/**
	 * Package-private so ChargeAmountListener can pass it to the picker dialog.
	 */
	EditText amountInput;
	private TextView confirmButton;
	private TextView cancelButton;

	public ChargeView(Activity activity, ChannelMessage product, ChargeRequest payParams, int payType) {
		super(activity);
		// Assigned before init because init reads activity3, product.paymentName and product.desc.
		activity3 = activity;
		this.product = product;
		this.payParams = payParams;
		this.payType = payType;
		// Must run before init, because init uses resultCode as the confirm button's ID.
		setResultCodeByType(this.product.type);

		init(activity);
	}

	// 根据支付类型设置确定按钮的 id
	public void setResultCodeByType(int type) {
		// Only types 2, 3, 4 and 11 set a value. For any other type resultCode keeps its previous
		// value, because the field is static and shared by every ChargeView; it is 0 if it was
		// never set.
		switch (type) {
		case 2:
			resultCode = 20006;
			break;
		case 3:
			resultCode = 20007;
			break;
		case 4:
			resultCode = 20008;
			break;
		case 11:
			resultCode = 20010;
			break;
		}
	}

	@Override
	protected void init(Activity activity) {
		super.init(activity);

		// --------支付方式说明----------------------------------------
		OptionItemView optionItemView = new OptionItemView(this, activity);
		// Html.fromHtml renders the channel name in orange, and any markup characters in the name
		// are parsed as HTML too.
		optionItemView.label.setText(Html.fromHtml("您选择了 <font color='#f97b00'>\"" + product.paymentName + "\"</font> 支付"));
		LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		nameParams.leftMargin = DensityUtil.dip2px(activity, 30);
		nameParams.rightMargin = DensityUtil.dip2px(activity, 30);
		nameParams.topMargin = DensityUtil.dip2px(activity, 10);
		this.contentContainer.addView(optionItemView, nameParams);

		// -----主体父容器----------------------------------------------------------
		ScrollView scrollView = new ScrollView(activity);
		LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		this.contentContainer.addView(scrollView, scrollParams);

		// ---用户选择金额/用户协议----------------------------------------------------------
		LinearLayout verticalMainContentLayout = new LinearLayout(activity);
		verticalMainContentLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams verticalMainContentParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		verticalMainContentLayout.setPadding(DensityUtil.dip2px(activity, 30), DensityUtil.dip2px(activity, 10), DensityUtil.dip2px(activity, 30), DensityUtil.dip2px(activity, 10));
		scrollView.addView(verticalMainContentLayout, verticalMainContentParams);

		// ---用户选择金额--------------------------------------------------------------
		LinearLayout pickLayout = new LinearLayout(activity);
		pickLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams pickWrapParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		pickLayout.setGravity(Gravity.CENTER_VERTICAL);
		pickWrapParams.topMargin = DensityUtil.dip2px(activity, 20);
		verticalMainContentLayout.addView(pickLayout, pickWrapParams);

		TextView amountLabel = new TextView(activity);
		amountLabel.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams amountText = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		amountLabel.setText("充值金额: ");
		amountLabel.setTextColor(Color.parseColor("#666666"));
		amountLabel.setTextSize(18);
		// Fixed view IDs on the label, input and picker button let other code find these widgets.
		amountLabel.setId(20001);
		pickLayout.addView(amountLabel, amountText);

		amountInput = new EditText(activity);
		amountInput.setHint("请选择充值金额");
		amountInput.setTextColor(Color.parseColor("#333333"));
		// Prefills with the request's amount, or with the last payment amount from
		// SolvaRioSdkUtils when the request's amount is 0; the + "" turns either number into text.
		amountInput.setText((payParams.money == 0 ? SolvaRioSdkUtils.getLastPaymentAmount(activity) : payParams.money) + "");
		amountInput.setTextSize(14);
		amountInput.setId(20002);
		// At most six characters with a numeric keyboard, so values up to 999999 can be typed;
		// isAmountValid later rejects anything from 10000 upward.
		InputFilter[] filters = { new InputFilter.LengthFilter(6) };
		amountInput.setFilters(filters);
		amountInput.setGravity(Gravity.CENTER_VERTICAL);
		amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		Drawable edittextBackgroudDrawable = BitmapLoader.loadNinePatch(activity, "chargebackgrd.9.png");
		amountInput.setBackgroundDrawable(edittextBackgroudDrawable);
		LinearLayout.LayoutParams editLp = new LinearLayout.LayoutParams(DensityUtil.dip2px(activity, 240), DensityUtil.dip2px(activity, 40));
		editLp.leftMargin = DensityUtil.dip2px(activity, 10);
		pickLayout.addView(amountInput, editLp);

		pickButton = new ImageButton(activity);
		pickButton.setId(20003);
		// A tap opens the amount grid through ChargeAmountListener, which reads product, activity3
		// and amountInput from this view.
		pickButton.setOnClickListener(new ChargeAmountListener(this));
		pickButton.setScaleType(ScaleType.FIT_CENTER);
		Drawable chargeMoneyBtn = BitmapLoader.loadDrawable(activity, "solvario_res/charge_money.png");
		pickButton.setBackgroundDrawable(chargeMoneyBtn);
		LinearLayout.LayoutParams imageButtonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageButtonParams.leftMargin = DensityUtil.dip2px(activity, 5);
		pickLayout.addView(pickButton, imageButtonParams);
		// With type 2 and a positive preset amount, say money 30, the field shows "30", cannot be
		// edited and the picker button no longer responds. The preset amount is then what
		// getPresenter sends.
		if (payType == 2 && payParams.money > 0) {
			amountInput.setEnabled(false);
			amountInput.setText(String.valueOf(payParams.money));
			pickButton.setOnClickListener(null);
		}

		LinearLayout btnLayout = new LinearLayout(activity);
		btnLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		btnLayoutParams.topMargin = DensityUtil.dip2px(activity, 30);
		verticalMainContentLayout.addView(btnLayout, btnLayoutParams);

		// 确定按钮
		confirmButton = new TextView(activity);
		// The ID comes from resultCode, so the shared click listener sees a different confirm ID
		// for each channel type.
		confirmButton.setId(resultCode);
		confirmButton.setText("  确   定  ");
		confirmButton.setTextSize(20);
		confirmButton.setTextColor(Color.WHITE);
		confirmButton.setPadding(DensityUtil.dip2px(activity, 10), DensityUtil.dip2px(activity, 5), DensityUtil.dip2px(activity, 10), DensityUtil.dip2px(activity, 5));
		confirmButton.setBackgroundDrawable(SolvaRioSdkUtils.createBorderedStateDrawable(activity, 0xFFFF7E00, 0xFFE27000, 7));

		LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		confirmParams.rightMargin = DensityUtil.dip2px(activity, 20);
		// The 100dp left margin pushes both buttons toward the middle of the row.
		confirmParams.leftMargin = DensityUtil.dip2px(activity, 100);
		btnLayout.addView(confirmButton, confirmParams);

		cancelButton = new TextView(activity);
		// Fixed ID that lets the shared listener recognise the cancel tap.
		cancelButton.setId(40002);
		cancelButton.setText("  取   消  ");
		cancelButton.setTextSize(20);
		cancelButton.setTextColor(Color.WHITE);
		cancelButton.setPadding(DensityUtil.dip2px(activity, 10), DensityUtil.dip2px(activity, 5), DensityUtil.dip2px(activity, 10), DensityUtil.dip2px(activity, 5));
		cancelButton.setBackgroundDrawable(SolvaRioSdkUtils.createBorderedStateDrawable(activity, 0xFFBEBEBE, 0xFF969696, 7));

		LinearLayout.LayoutParams cannelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		cannelParams.leftMargin = DensityUtil.dip2px(activity, 20);
		btnLayout.addView(cancelButton, cannelParams);

		// ---用户协议--------------------------------------------------------------
		LinearLayout agreementLayout = new LinearLayout(activity);
		agreementLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The agreement row is built but hidden. Its text view still receives the shared click
		// listener.
		agreementLayout.setVisibility(View.GONE);

		ImageView checkImg = new ImageView(activity);
		checkImg.setImageDrawable(BitmapLoader.loadDrawable(activity, "solvario_res/login_check_pressed.png"));
		agreementLayout.addView(checkImg);

		agreementView = new TextView(activity);
		// ID 7 identifies the agreement text to the shared listener.
		agreementView.setId(7);
		agreementView.setPadding(DensityUtil.dip2px(activity3, 5), 0, 0, 0);
		agreementView.setText("星辰用户协议");
		agreementView.setTextSize(14);
		agreementView.setTextColor(Color.RED);
		LinearLayout.LayoutParams checkBoxTextParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		checkBoxTextParams.topMargin = DensityUtil.dip2px(activity3, 10);
		agreementLayout.addView(agreementView);
		verticalMainContentLayout.addView(agreementLayout, checkBoxTextParams);

		// Hint panel: a bordered inner box with the title placed over its top-left corner.
		RelativeLayout t = new RelativeLayout(activity3);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = DensityUtil.dip2px(activity3, 15);
		verticalMainContentLayout.addView(t, layoutParams);

		LinearLayout inner = new LinearLayout(activity3);
		inner.setOrientation(LinearLayout.VERTICAL);
		inner.setBackgroundDrawable(BitmapLoader.loadNinePatch(activity3, "chargebackgrd.9.png"));
		inner.setPadding(DensityUtil.dip2px(activity3, 5), DensityUtil.dip2px(activity3, 5), DensityUtil.dip2px(activity3, 10), DensityUtil.dip2px(activity3, 5));

		t.addView(inner, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		TextView content = new TextView(activity);
		content.setGravity(Gravity.CENTER_HORIZONTAL);

		RelativeLayout.LayoutParams texImgParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		texImgParams.leftMargin = DensityUtil.dip2px(activity, 5);
		content.setPadding(DensityUtil.dip2px(activity3, 10), DensityUtil.dip2px(activity3, 3), DensityUtil.dip2px(activity3, 8), DensityUtil.dip2px(activity3, 5));
		content.setTextSize(16);
		content.setText("温馨提示");
		content.setTextColor(0xFF272727);
		// Added after inner, so the RelativeLayout draws the title on top of the box. The 18dp top
		// margin on the first line inside the box leaves room for the title.
		t.addView(content, texImgParams);

		TextView tv = new TextView(activity);
		LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvParams.topMargin = DensityUtil.dip2px(activity, 18);
		tvParams.leftMargin = DensityUtil.dip2px(activity, 10);
		// The channel's own description text fills the body of the hint panel.
		tv.setText(product.desc);
		tv.setTextColor(0xFF272727);
		tv.setTextSize(14);
		inner.addView(tv, tvParams);

		LinearLayout liner = new LinearLayout(activity);
		liner.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams1.leftMargin = DensityUtil.dip2px(activity, 10);

		inner.addView(liner, layoutParams1);

		TextView appidTv = new TextView(activity);
		// Digit runs in the app ID may be turned into phone links. The link colour matches the
		// text colour, so they look like plain text.
		appidTv.setAutoLinkMask(Linkify.PHONE_NUMBERS);
		appidTv.setLinkTextColor(0xFF272727);

		appidTv.setText(CmgeAppService.appId);
		appidTv.setTextColor(0xFF272727);
		appidTv.setTextSize(14);
		appidTv.setLineSpacing(DensityUtil.dip2px(activity, 5), 1);

		liner.addView(appidTv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		TextView smsRegTV = new TextView(activity);

		// The app key is shown in the same row, to the right of the app ID.
		smsRegTV.setText(CmgeAppService.appKey);
		smsRegTV.setTextColor(0xFF272727);
		smsRegTV.setTextSize(14);
		smsRegTV.setLineSpacing(DensityUtil.dip2px(activity, 5), 1);

		LinearLayout.LayoutParams smsAcountParams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		smsAcountParams2.leftMargin = DensityUtil.dip2px(activity, 10);
		liner.addView(smsRegTV, smsAcountParams2);
	}

	@Override
	public void setBackClickListener(OnClickListener listener) {
		super.setBackClickListener(listener);
		cancelButton.setOnClickListener(listener);
		confirmButton.setOnClickListener(listener);
		agreementView.setOnClickListener(listener);
	}

	public boolean isAmountValid() {
		String amount = getAmountText();
		// The && short-circuits, so parseDouble runs only after isValidAmount accepts the text.
		// For example, "9999" passes, while "10000" fails the upper bound.
		return SolvaRioSdkUtils.isValidAmount(amount) && Double.parseDouble(getAmountText()) < 10000;
	}

	@Override
	public ChargeRequest getPresenter() {
		// Throws NumberFormatException on empty or non-numeric text. The cast truncates fractions,
		// so "12.9" becomes 12.
		payParams.money = (int) Double.parseDouble(getAmountText());
		payParams.paymentId = product.paymentId;
		// The same object that was passed to the constructor, now updated in place.
		return payParams;
	}

	@Override
	public BannerInfo getNavigator() {
		// This screen supplies no banner.
		return null;
	}

	public String getAmountText() {
		// Trimmed so that surrounding spaces reach neither validation nor parsing.
		return amountInput.getText().toString().trim();
	}

	/**
	 * The hosting activity, used for toasts, the picker dialog and density conversion.
	 */
	Activity activity3;
	/**
	 * The channel whose name, description, type and payment ID drive this screen.
	 */
	ChannelMessage product;
	private TextView agreementView;
	/**
	 * Static, so the type of the most recently created ChargeView sets it for every instance.
	 */
	protected static int resultCode;
}
