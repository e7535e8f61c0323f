/*
 * Builds a card payment form inside the base title view, holding rows for card number, expiry,
 * CVV, phone and amount, a pay button, a hidden agreement line and a tip box. The constructor
 * stores the product, request and charge type before initViews, which reads all of them.
 * Package-visible fields let the amount and bank listeners reach the activity, product and inputs.
 * Callers check the input with validateInput, read the amount through getPresenter and the encoded
 * card details through getNavigator, and receive taps on back, pay and agreement through a single
 * listener.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.model.ChannelMessage;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.BitmapLoader;

import com.peldevik.utils.Encrypt1;

import java.util.ArrayList;
import java.util.List;

public class ChargeFormView extends BaseTitleView {

	public EditText cardNumberInput;
	public EditText expiryInput;
	public EditText cvvInput;
	public EditText phoneInput;
	public EditText amountInput;

	public LinearLayout payButton;
	private TextView agreementView;
	/**
	 * AmountPickerClickListener replaces this list on each tap, so its contents change between
	 * uses.
	 */
	List amountList = new ArrayList();
	/**
	 * Created on the first getNavigator call and reused afterwards, so each call overwrites the
	 * same object.
	 */
	private cn.solvario.sdk.model.BannerInfo paymentInfo;
	private View.OnClickListener amountClickListener = new AmountPickerClickListener(this);
	private View.OnClickListener bankClickListener = new BankListClickListener(this);
	/**
	 * Read by initViews for the payment name and tip text, and by the amount listener as the
	 * source of the amount list.
	 */
	ChannelMessage product;
	private cn.solvario.sdk.model.ChargeRequest payInfo;
	Activity activity;
	/**
	 * The value 2 together with a positive payInfo.money locks the amount row to that money.
	 */
	private int chargeType;

	public ChargeFormView(Activity activity, ChannelMessage product,
                          cn.solvario.sdk.model.ChargeRequest presenter, int chargeType) {
		super(activity);
		this.product = product;
		this.payInfo = presenter;
		this.activity = activity;
		this.chargeType = chargeType;
		initViews();
	}

	private String getCardNumber() {
		// Spaces added by CardNumberWatcher are removed here, so validation and encoding see
		// digits only.
		return cardNumberInput.getText().toString().replace(" ", "");
	}

	private String getExpiry() {
		return expiryInput.getText().toString();
	}

	private String getCvv() {
		return cvvInput.getText().toString();
	}

	private String getPhone() {
		return phoneInput.getText().toString();
	}

	private String getAmount() {
		return amountInput.getText().toString();
	}

	public void initViews() {
		// Keep this call first, because everything below adds into contentContainer from the base
		// view.
		super.init(activity);
		LinearLayout.LayoutParams lp_common = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		OptionItemView payTypeView = new OptionItemView(this, activity);
		// The quoted payment name is wrapped in an orange font tag and rendered with
		// Html.fromHtml.
		payTypeView.label.setText(Html.fromHtml("您已选择 <font color='#f97b00'>\"" + product.paymentName + "\"</font> 支付"));
		LinearLayout.LayoutParams lp_pay_type = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp_pay_type.topMargin = DensityUtil.dp2px(activity,10);
		lp_pay_type.setMargins(DensityUtil.dp2px(activity, 40), DensityUtil.dp2px(activity, 10), DensityUtil.dp2px(activity, 40), DensityUtil.dp2px(activity,10));
		contentContainer.addView(payTypeView, lp_pay_type);

		ScrollView scrollView = new ScrollView(activity);
		LinearLayout.LayoutParams lp_content_container = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		contentContainer.addView(scrollView, lp_content_container);

		LinearLayout verticalContainer2 = new LinearLayout(activity);
		LinearLayout.LayoutParams lp_content = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp_content.setMargins(DensityUtil.dp2px(activity, 10), DensityUtil.dp2px(activity, 10), DensityUtil
				.dp2px(activity, 10), DensityUtil.dp2px(activity, 10));
		verticalContainer2.setPadding(DensityUtil.dp2px(activity, 10), 0, DensityUtil.dp2px(
				activity, 10), DensityUtil.dp2px(activity, 10));
		verticalContainer2.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(verticalContainer2, lp_content);
		// Rows one to five share this single params object: 10dp on top and 100dp on each side.
		LinearLayout.LayoutParams lp_edit_text = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		//row 1
		lp_edit_text.topMargin = DensityUtil.dp2px(activity, 10);

		lp_edit_text.rightMargin = DensityUtil.dp2px(activity, 100);
		lp_edit_text.leftMargin = DensityUtil.dp2px(activity, 100);

		RelativeLayout cardNumberContainer = new RelativeLayout(activity);
		cardNumberContainer.setGravity(Gravity.CENTER_VERTICAL);
		cardNumberContainer.setBackgroundDrawable(BitmapLoader.loadNinePatch(
				activity,"chargebackgrd.9.png"));
		//row 1 edit
		cardNumberInput = new EditText(activity);
		cardNumberInput.setHint("请输入信用卡卡号");
		// The text is set before the watcher is attached, so this starting value is not regrouped
		// into blocks.
		cardNumberInput.setText("6200000000000000");
		// Twenty-four characters fit twenty digits plus the four spaces the watcher inserts.
		cardNumberInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(24) });
		cardNumberInput.addTextChangedListener(new CardNumberWatcher(this));
		cardNumberInput.setSingleLine();
		cardNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		cardNumberInput.setPadding(DensityUtil.dp2px(activity, 5), DensityUtil.dp2px(activity, 5), DensityUtil.dp2px(activity, 10),
				DensityUtil.dp2px(activity, 5));
		cardNumberInput.setTextSize(18);
		RelativeLayout.LayoutParams lp_relative_layout = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		cardNumberInput.setBackgroundDrawable(null);

		lp_relative_layout.addRule(RelativeLayout.ALIGN_LEFT);
		// The 25dp right margin leaves room for the bank icon aligned to the container's right
		// edge.
		lp_relative_layout.rightMargin = DensityUtil.dp2px(activity, 25);

		cardNumberContainer.addView(cardNumberInput,lp_relative_layout);
		RelativeLayout.LayoutParams lp_other = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ImageView visaLogo = new ImageView(activity);
		visaLogo.setOnClickListener(bankClickListener);
		lp_other.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,91);
		lp_other.topMargin = DensityUtil.dp2px(activity, 9);
		lp_other.rightMargin = DensityUtil.dp2px(activity, 5);
		visaLogo.setImageDrawable(BitmapLoader.loadDrawable(activity,
				"solvario_res/ibank.png"));
		cardNumberContainer.addView(visaLogo, lp_other);

		verticalContainer2.addView(cardNumberContainer, lp_edit_text);
		//2 row
		expiryInput = new EditText(activity);
		expiryInput.setBackgroundDrawable(BitmapLoader.loadNinePatch(
				activity,"chargebackgrd.9.png"));
		expiryInput.setHint("有效期(如：09/2015输入0915)");
		expiryInput.setPadding(DensityUtil.dp2px(activity, 10), DensityUtil.dp2px(activity, 10), 0,
				DensityUtil.dp2px(activity, 10));
		expiryInput.setTextSize(18);
		expiryInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		expiryInput.setSingleLine();
		// Four digits in the form MMYY, as the hint shows; validateInput requires exactly four and
		// reads the month from the first two.
		expiryInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		verticalContainer2.addView(expiryInput, lp_edit_text);
		//3 row

		cvvInput = new EditText(activity);
		cvvInput.setBackgroundDrawable(BitmapLoader.loadNinePatch(
				activity,"chargebackgrd.9.png"));
		cvvInput.setHint("卡背后三位数");
		cvvInput.setPadding(DensityUtil.dp2px(activity, 10), DensityUtil.dp2px(activity, 10), 0, DensityUtil.dp2px(
				activity, 10));
		cvvInput.setTextSize(18);
		cvvInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		cvvInput.setSingleLine();
		// Capped at three digits, the same length validateInput requires.
		cvvInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });

		verticalContainer2.addView(cvvInput, lp_edit_text);
		//4 row
		phoneInput = new EditText(activity);
		phoneInput.setBackgroundDrawable(BitmapLoader.loadNinePatch(
				activity,"chargebackgrd.9.png"));
		phoneInput.setHint("银行预留手机号");
		phoneInput.setPadding(DensityUtil.dp2px(activity, 10), DensityUtil.dp2px(activity, 10), 0,
				DensityUtil.dp2px(activity, 10));
		phoneInput.setTextSize(18);
		phoneInput.setSingleLine();
		phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Capped at eleven digits, the same length validateInput requires, along with a leading 1.
		phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		verticalContainer2.addView(phoneInput, lp_edit_text);

		//5 row
		RelativeLayout updateContainer = new RelativeLayout(activity);
		updateContainer.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams lp_tv_update = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp_tv_update.topMargin = DensityUtil.dp2px(activity, 5);
		lp_tv_update.rightMargin = DensityUtil.dp2px(activity, 20);

		amountInput = new EditText(activity);
		updateContainer.setBackgroundDrawable(BitmapLoader.loadNinePatch(
				activity,"chargebackgrd.9.png"));
		amountInput.setHint("请选择充值金额");
		amountInput.setPadding(DensityUtil.dp2px(activity, 5), DensityUtil.dp2px(activity, 5), 0,
				DensityUtil.dp2px(activity, 5));
		amountInput.setTextSize(18);
		// The amount row starts at 50 and accepts up to four digits, and the picker icon can
		// replace the value.
		amountInput.setText("50");
		amountInput.setSingleLine();
		amountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		amountInput.setBackgroundDrawable(null);

		ImageView updateViewIcon = new ImageView(activity);
		updateViewIcon.setId(20000);
		updateViewIcon.setOnClickListener(amountClickListener);
		updateViewIcon.setImageDrawable(BitmapLoader.loadDrawable(activity, "solvario_res/charge_money.png"));

		updateContainer.addView(amountInput, lp_tv_update);
		lp_other = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp_other.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp_other.topMargin = DensityUtil.dp2px(activity, 4);
		updateContainer.addView(updateViewIcon, lp_other);

		verticalContainer2.addView(updateContainer, lp_edit_text);
		// For this charge type the request already carries the money, so the field shows it, is
		// disabled, and loses the picker listener so the amount cannot change.
		if (chargeType == 2 && payInfo.money > 0) {
			amountInput.setText(String.valueOf(payInfo.money));
			amountInput.setEnabled(false);
			updateViewIcon.setOnClickListener(null);
		}

		//6 row
		payButton = new LinearLayout(activity);
		// The pay button, the back control and the agreement text all share one listener, so ids
		// such as this one are what tell them apart.
		payButton.setId(20001);
		LinearLayout.LayoutParams lp_pay_bt = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp_pay_bt.topMargin = DensityUtil.dp2px(activity, 10);
		lp_pay_bt.bottomMargin = DensityUtil.dp2px(activity, 10);

		lp_pay_bt.rightMargin = DensityUtil.dp2px(activity, 100);
		lp_pay_bt.leftMargin = DensityUtil.dp2px(activity, 100);
		payButton.setGravity(Gravity.CENTER);

		TextView tvPayment = new TextView(activity);
		tvPayment.setPadding(DensityUtil.dp2px(activity, 10), DensityUtil.dp2px(activity, 10), DensityUtil.dp2px(
				activity, 10), DensityUtil.dp2px(activity, 10));
		tvPayment.setText("确认支付");
		tvPayment.setTextColor(Color.WHITE);
		tvPayment.setTextSize(22);

		payButton.setBackgroundDrawable(SolvaRioSdkUtils.createBorderedStateDrawable(activity,
				0xFFFF7E00, 0xFFE27000, 7));

		payButton.addView(tvPayment);
		verticalContainer2.addView(payButton, lp_pay_bt);

		// 最后面的用户协议
		LinearLayout agreementContainer = new LinearLayout(activity);
		agreementContainer.setOrientation(LinearLayout.HORIZONTAL);
		// The agreement row is built and given the shared listener but stays hidden, so it takes
		// neither space nor taps.
		agreementContainer.setVisibility(View.GONE);
		// 图标
		ImageView agreementIcon = new ImageView(activity);
		agreementIcon
				.setImageDrawable(BitmapLoader.loadDrawable(activity,
						"solvario_res/login_check_pressed.png"));
		agreementContainer.addView(agreementIcon);

		//协议文字
		agreementView = new TextView(activity);
		agreementView.setId(7);
		agreementView.setPadding(DensityUtil.dp2px(activity, 5), 0, 0, 0);
		agreementView.setText("晨光游戏用户协议");
		agreementView.setTextSize(14);
		agreementView.setTextColor(Color.RED);
		LinearLayout.LayoutParams lp_msg = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp_msg.topMargin = DensityUtil.dp2px(activity, 10);
		lp_msg.bottomMargin = DensityUtil.dp2px(activity, 10);
		lp_msg.leftMargin = DensityUtil.dp2px(activity, 30);
		agreementContainer.addView(agreementView);
		verticalContainer2.addView(agreementContainer, lp_msg);

		// 温馨提示
		LinearLayout tipContainer = new LinearLayout(activity);
		tipContainer.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_tr = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		lp_tr.leftMargin = DensityUtil.dp2px(activity, 30);
		lp_tr.rightMargin = DensityUtil.dp2px(activity, 30);
		tipContainer.setBackgroundDrawable(BitmapLoader.loadNinePatch(
				activity,"chargebackgrd.9.png"));

		TextView tr1 = new TextView(activity);
		tr1.setText("温馨提示");
		tr1.setPadding(10, 8, 50, 0);
		tr1.setTextSize(16);
		tr1.setTextColor(Color.BLACK);
		tipContainer.addView(tr1);

		TextView tr2 = new TextView(activity);

		tr2.setText(product.desc);
		tr2.setPadding(10, 3, 50, 0);
		tr2.setTextSize(14);
		tr2.setTextColor(Color.BLACK);
		tipContainer.addView(tr2);

		TextView tr4 = new TextView(activity);
		// Autolink makes any web address, email or phone number inside the shown appId tappable.
		tr4.setAutoLinkMask(Linkify.ALL);//将该内容所含链接转化为可点击；
		// appId and appKey each show as empty text when unset, so a null never reaches setText.
		tr4.setText(CmgeAppService.appId==null?"":CmgeAppService.appId);
		tr4.setPadding(10, 3, 50, 0);
		tr4.setTextSize(14);
		tr4.setLinkTextColor(0xFF272727);
		tr4.setTextColor(0xFF272727);
		tipContainer.addView(tr4);

		TextView tr5 = new TextView(activity);
		tr5.setText(CmgeAppService.appKey==null?"":CmgeAppService.appKey);
		tr5.setPadding(10, 3, 50, 5);
		tr5.setTextSize(14);
		tr5.setTextColor(0xFF272727);
		tipContainer.addView(tr5);

		verticalContainer2.addView(tipContainer,lp_tr);
	}

	@Override
	public void setBackClickListener(final View.OnClickListener listener) {
		super.setBackClickListener(listener);
		payButton.setOnClickListener(listener);
		agreementView.setOnClickListener(listener);
	}

	@Override
	public cn.solvario.sdk.model.ChargeRequest getPresenter() {
		// An empty amount becomes 0 instead of failing the parse.
		if (TextUtils.isEmpty(getAmount())) {
			payInfo.money = 0;
		} else {
			// Parsing as a double and casting drops any fraction, so "12.9" would give 12.
			payInfo.money = ((int) Double.parseDouble(getAmount()));
		}
		return payInfo;
	}

	@Override
	public cn.solvario.sdk.model.BannerInfo getNavigator() {
		// Created once and then reused by later calls.
		if (null == paymentInfo) {
			paymentInfo = new cn.solvario.sdk.model.BannerInfo();
		}
		// Each detail is encoded with Encrypt1.encode and the argument "4"; if one encode throws,
		// fields set before it keep their new values and later ones keep what they held before.
		try {
			paymentInfo.cardNumber = Encrypt1.encode(getCardNumber(), "4");
			paymentInfo.expiry = Encrypt1.encode(getExpiry(), "4");
			paymentInfo.cvv = Encrypt1.encode(getCvv(), "4");
			paymentInfo.phone = Encrypt1.encode(getPhone(), "4");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return  paymentInfo;
	}

	/**
	 * Checks run in a fixed order and only the first failure is shown as a toast; true is returned
	 * only when every check passes.
	 */
	public boolean validateInput() {
		boolean valid = false;
		if (TextUtils.isEmpty(getCardNumber())) {
			SolvaRioSdkUtils.showToast(activity,"信用卡号不能为空!");
		} else if (TextUtils.isEmpty(getExpiry())) {
			SolvaRioSdkUtils.showToast(activity,"卡有效期不能为空!");
		} else if (getExpiry().toString().length() != 4) {
			SolvaRioSdkUtils.showToast(activity,"请输入4位日期!");
		}else
		{
			// The expiry is already known to be four characters from a numeric field, so its first
			// two parse as the month: "0915" gives 9 and passes, while "1315" gives 13 and fails.
			int month = Integer.parseInt(getExpiry().toString().substring(0,2));
			Logger.d("获取的月份数字-------------"+month);
			if(month > 12 || month < 1)
			{
				SolvaRioSdkUtils.showToast(activity,"信用卡有效日期格式错误!");
			} else if (TextUtils.isEmpty(getCvv())) {
				SolvaRioSdkUtils.showToast(activity,"信用卡背后数不能为空!");
			} else if (getCvv().toString().length() != 3) {
				SolvaRioSdkUtils.showToast(activity,"请输入信用卡背后3位数");
			} else if (TextUtils.isEmpty(getPhone())) {
				SolvaRioSdkUtils.showToast(activity,"手机号不能为空!");
			} else if (getPhone().toString().length() != 11) {
				SolvaRioSdkUtils.showToast(activity,"请输入11位手机号!");
			} else if (!getPhone().toString().substring(0, 1).equals("1")) {
				SolvaRioSdkUtils.showToast(activity,"请输入正确手机号!");
			} else if (TextUtils.isEmpty(getAmount())) {
				SolvaRioSdkUtils.showToast(activity,"充值金额不能为空");
			} else if (!SolvaRioSdkUtils.isValidAmount(getAmount())) {
				SolvaRioSdkUtils.showToast(activity,"充值金额不正确，请输入1-9999范围内的金额");
            } else {
				valid = true;
			}
		}
		return valid;
	}

}
