/*
 * Builds the card charge screen inside the inherited title layout and turns its input into the
 * request objects the caller submits. The constructor saves its arguments and then calls
 * buildLayout, so every widget exists before any other method runs. The screen shows the bound
 * card label, a three-digit field when cardMode is 1, an amount row with a picker icon, confirm
 * and unbind buttons, a hidden agreement row and a tips box. One listener handed to
 * setBackClickListener receives back, confirm, unbind and agreement clicks and tells them apart by
 * view id. validateInput checks the fields, and getPresenter and buildCardInfo copy them into
 * payInfo and cardInfo.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.model.BannerInfo;
import cn.solvario.sdk.model.ChannelMessage;
import cn.solvario.sdk.model.ChargeRequest;
import cn.solvario.sdk.model.RoleInfo;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

import com.peldevik.utils.Encrypt1;

import java.util.ArrayList;
import java.util.List;

public class CardChargeView extends BaseTitleView {

	/**
	 * Replaced by AmountPickerClickListener2 on each picker click, using bindInfo.
	 */
	List amountOptions = new ArrayList();
	/**
	 * Field initializers run after super(activity) returns, so the listener gets this view; it
	 * reads bindInfo and activity only at click time, after the constructor has set them.
	 */
	private View.OnClickListener amountClickListener = new AmountPickerClickListener2(this);
	ChannelMessage bindInfo;
	private ChargeRequest payInfo;
	private RoleInfo cardInfo;
	private EditText cardDigitsEdit;
	EditText amountEdit;
	private TextView confirmButton;
	private TextView unbindButton;
	private TextView agreementText;
	/**
	 * 1 adds the three-digit card field and its checks; other values leave cardDigitsEdit null.
	 */
	private int cardMode;
	/**
	 * 2, together with payInfo.money above 0, locks the amount.
	 */
	private int chargeType;
	Activity activity;

	public CardChargeView(Activity activity, ChannelMessage bindInfo,
			ChargeRequest payInfo, RoleInfo cardInfo, int cardMode, int chargeType) {
		super(activity);
		this.activity = activity;
		this.bindInfo = bindInfo;
		this.payInfo = payInfo;
		this.cardInfo = cardInfo;
		this.cardMode = cardMode;
		this.chargeType = chargeType;
		buildLayout();
	}
	/**
	 * Throws NullPointerException unless cardMode is 1, because only then is cardDigitsEdit
	 * created.
	 */
	private String getCardDigits() {
		return cardDigitsEdit.getText().toString();
	}
	private String getAmountText() {
		return amountEdit.getText().toString();
	}
	
	public void buildLayout() {
		// Runs the inherited setup before any row is added to contentContainer.
		super.init(activity);
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			OptionItemView optionItemView = new OptionItemView(this, activity);
			// Shows the label with cardInfo.extra in orange, inserted as HTML markup.
			optionItemView.label.setText(Html.fromHtml("您已绑定：<font color='#f97b00'>" + cardInfo.extra + "</font>"));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.rightMargin = DensityUtil.dpToPx(activity, 10);
			params.leftMargin = DensityUtil.dpToPx(activity, 10);
			params.topMargin = DensityUtil.dpToPx(activity, 10);
			contentContainer.addView(optionItemView, params);
		
		ScrollView scrollView = new ScrollView(activity);
		LayoutParams scrollParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		contentContainer.addView(scrollView, scrollParams);
		
		LinearLayout layout = new LinearLayout(activity);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(DensityUtil.dpToPx(activity, 10), DensityUtil.dpToPx(activity, 10),
							DensityUtil.dpToPx(activity, 10), DensityUtil.dpToPx(activity, 10));
		layout.setPadding(DensityUtil.dpToPx(activity, 5), DensityUtil.dpToPx(activity, 5),
						DensityUtil.dpToPx(activity, 5), DensityUtil.dpToPx(activity, 5));
		layout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(layout, layoutParams);

		LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// One params object shared by the card digits field and the amount row, giving both 100dp
		// side margins; editing it changes both rows.
		layoutParams2.setMargins(DensityUtil.dpToPx(activity, 100),
							DensityUtil.dpToPx(activity, 5),
							DensityUtil.dpToPx(activity, 100),
							DensityUtil.dpToPx(activity, 5));
		

		if (cardMode == 1) {
			//cardMode 为 1 时需要输入卡背后三位数
			cardDigitsEdit = new EditText(activity);
			Drawable bm = BitmapLoader.loadNinePatch(activity, "chargebackgrd.9.png");

			cardDigitsEdit.setBackgroundDrawable(bm);
			cardDigitsEdit.setTextColor(0xff333333);
			cardDigitsEdit.setTextSize(18);
			// Caps input at three characters; with TYPE_CLASS_NUMBER the keyboard offers digits,
			// and validateInput still checks the exact length.
			cardDigitsEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

			cardDigitsEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			cardDigitsEdit.setSingleLine();
			cardDigitsEdit.setHint("卡背后三位数");
			cardDigitsEdit.setPadding(DensityUtil.dpToPx(activity, 10), DensityUtil.dpToPx(activity, 8),
								DensityUtil.dpToPx(activity, 5), DensityUtil.dpToPx(activity, 8));
			layout.addView(cardDigitsEdit, layoutParams2); 
		}
		RelativeLayout rl = new RelativeLayout(activity);
		rl.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams rlParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rlParams.topMargin = DensityUtil.dpToPx(activity, 5);
		rlParams.rightMargin = DensityUtil.dpToPx(activity, 20);
		
		amountEdit = new EditText(activity);
		// The nine-patch frame goes on the row, not on the field, whose own background is cleared
		// below, so one border wraps both the text and the picker icon.
		Drawable bm2 = BitmapLoader.loadNinePatch(activity, "chargebackgrd.9.png");
		rl.setBackgroundDrawable(bm2);
		amountEdit.setHint("请选择充值金额");
		amountEdit.setPadding(DensityUtil.dpToPx(activity, 5), DensityUtil.dpToPx(activity, 5), 0, DensityUtil.dpToPx(activity, 5));
		amountEdit.setTextSize(18);
		// Default amount 50, kept unless chargeType 2 with a positive money replaces it.
		amountEdit.setText("50");
		amountEdit.setSingleLine();
		// Four characters at most, so typed amounts stay at or below 9999.
		amountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

		amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		amountEdit.setBackgroundDrawable(null);
		ImageView iv = new ImageView(activity);
		iv.setId(30000);
		iv.setOnClickListener(amountClickListener);
		Drawable bitmap1 = BitmapLoader.loadDrawable(activity, "solvario_res/charge_money.png");
		iv.setImageDrawable(bitmap1);
		rl.addView(amountEdit, rlParams);

		RelativeLayout.LayoutParams lpImage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpImage.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lpImage.topMargin = DensityUtil.dpToPx(activity, 4);

		rl.addView(iv, lpImage);
		layout.addView(rl, layoutParams2);
		
		//已指定金额时不允许修改
		if (chargeType == 2) {
			// Example: chargeType 2 with money 30 shows 30, disables editing and removes the
			// picker listener; money 0 keeps the default 50 and the picker.
			if (payInfo.money > 0) {
				amountEdit.setText(String.valueOf(payInfo.money));
				amountEdit.setEnabled(false);
				iv.setOnClickListener(null);
			}
		}
		
		LinearLayout lt = new LinearLayout(activity);
		lt.setGravity(Gravity.CENTER_HORIZONTAL);
		lt.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams ltParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ltParams.topMargin = DensityUtil.dpToPx(activity, 10);
		ltParams.bottomMargin = DensityUtil.dpToPx(activity, 10);
		layout.addView(lt, ltParams);
		
		confirmButton = new TextView(activity);
		// Ids 30001, 30002 and 7 (agreement text) are how the single listener from
		// setBackClickListener tells the confirm, unbind and agreement clicks apart.
		confirmButton.setId(30001);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setText("确定支付");
		confirmButton.setTextSize(20);
		confirmButton.setTextColor(0xffffffff);
		confirmButton.setPadding(DensityUtil.dpToPx(activity, 10), DensityUtil.dpToPx(activity, 5), DensityUtil.dpToPx(activity, 10), DensityUtil.dpToPx(activity, 5));
		// Bordered state drawable built from two orange colors; the unbind button below uses two
		// greys.
		confirmButton.setBackgroundDrawable(SolvaRioSdkUtils.createBorderedStateDrawable(activity, 0xFFFF7E00, 0xFFE27000, 7));
		LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		confirmParams.leftMargin = DensityUtil.dpToPx(activity, 20);
		confirmParams.rightMargin = DensityUtil.dpToPx(activity, 50);
		
		lt.addView(confirmButton, confirmParams);
		
		unbindButton = new TextView(activity);
		unbindButton.setId(30002);
		unbindButton.setGravity(Gravity.CENTER);
		unbindButton.setText("解除绑定");
		unbindButton.setTextSize(20);
		unbindButton.setTextColor(0xffffffff);
		unbindButton.setPadding(DensityUtil.dpToPx(activity, 10), DensityUtil.dpToPx(activity, 5), DensityUtil.dpToPx(activity, 10), DensityUtil.dpToPx(activity, 5));
		unbindButton.setBackgroundDrawable(SolvaRioSdkUtils.createBorderedStateDrawable(activity, 0xFFBEBEBE, 0xFF969696, 7));
		LinearLayout.LayoutParams unbindParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		unbindParams.rightMargin = DensityUtil.dpToPx(activity, 20);
		lt.addView(unbindButton, unbindParams);
		
		LinearLayout agreement = new LinearLayout(activity);
		// GONE hides the agreement row without reserving space, yet agreementText still receives
		// the listener.
		agreement.setVisibility(View.GONE);
		agreement.setOrientation(LinearLayout.HORIZONTAL);
		ImageView agreementCheck = new ImageView(activity);
		Drawable checkBm = BitmapLoader.loadDrawable(activity, "solvario_res/login_check_pressed.png");
		agreementCheck.setImageDrawable(checkBm);
		agreement.addView(agreementCheck);
		
		agreementText = new TextView(activity);
		agreementText.setId(7);
		agreementText.setPadding(DensityUtil.dpToPx(activity, 5), 0, 0, 0);
		agreementText.setText("云帆用户协议");
		agreementText.setTextSize(16);
		agreementText.setTextColor(0xff333333);
		LayoutParams agreementParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		agreementParams.topMargin = DensityUtil.dpToPx(activity, 10);
		agreement.addView(agreementText);
		layout.addView(agreement, agreementParams);
		
		LinearLayout statementLayout  = new LinearLayout(activity);
		statementLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams statementParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		statementParams.topMargin = DensityUtil.dpToPx(activity, 50);
		statementParams.leftMargin = DensityUtil.dpToPx(activity, 20);
		statementParams.rightMargin = DensityUtil.dpToPx(activity, 20);
		statementLayout.setBackgroundDrawable(BitmapLoader.loadNinePatch(activity, "chargebackgrd.9.png"));

		TextView statementHint = new TextView(activity);
		statementHint.setText("温馨提示");
		// Tip paddings are raw pixels, not dpToPx values, so they shrink relative to the dp
		// margins on denser screens.
		statementHint.setPadding(10, 8, 50, 0);
		statementHint.setTextSize(16);
		statementHint.setTextColor(0xff000000);
		statementLayout.addView(statementHint);
		
		TextView statement = new TextView(activity);
		statement.setText(bindInfo.desc);
		statement.setPadding(10, 5, 50, 0);
		statement.setTextSize(14);
		statement.setTextColor(0xff272727);
		statementLayout.addView(statement);
		
		TextView appId = new TextView(activity);
		// Digit runs that look like phone numbers in this text become tappable links, colored like
		// the plain text.
		appId.setAutoLinkMask(Linkify.PHONE_NUMBERS);
		// A null static value shows as empty text; the same applies to appKey below.
		appId.setText(CmgeAppService.appId == null ? "" : CmgeAppService.appId);
		appId.setPadding(10, 5, 50, 0);
		appId.setTextSize(14);
		appId.setTextColor(0xff272727);
		appId.setLinkTextColor(0xff272727);
		statementLayout.addView(appId);
		
		TextView appKey = new TextView(activity);
		appKey.setText(CmgeAppService.appKey == null ? "" : CmgeAppService.appKey);
		appKey.setPadding(10, 5, 50, 5);
		appKey.setTextSize(14);
		appKey.setTextColor(0xff272727);
		
		statementLayout.addView(appKey);
		
		layout.addView(statementLayout);
	}

	@Override
	public void setBackClickListener(View.OnClickListener listener) {
		// Needs buildLayout to have run, or these three fields are null; the constructor
		// guarantees that.
		super.setBackClickListener(listener);
		confirmButton.setOnClickListener(listener);
		unbindButton.setOnClickListener(listener);
		agreementText.setOnClickListener(listener);
	}

	@Override
	public ChargeRequest getPresenter() {
		// Empty text gives money 0; otherwise the text is parsed as a double and truncated, so
		// "50" gives 50 and "12.9" would give 12. Text that is not a number makes parseDouble
		// throw NumberFormatException.
		if (TextUtils.isEmpty(getAmountText())) {
			payInfo.money = 0;
		} else {
			payInfo.money = (int)Double.parseDouble(getAmountText());
		}
		
		// Returns the same payInfo object given to the constructor, changed in place.
		return payInfo;
	}
	
	public RoleInfo buildCardInfo() {
		try {
			// Stores Encrypt1.encode's result for the digits as cardInfo.value. Any exception,
			// including the one getCardDigits raises when cardMode is not 1, is printed and leaves
			// value as it was.
			cardInfo.value = Encrypt1.encode((getCardDigits()),"4");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return cardInfo;
	}

	@Override
	public BannerInfo getNavigator() {
		// This screen supplies no navigator; callers receive null.
		return null;
	}

	/**
	 * 验证用户填写的相关信息
	 */
	public boolean validateInput() {
		// Checks run in order and stop at the first failure, each showing one toast; the card
		// checks come first and only when cardMode is 1, so getCardDigits is never called without
		// the field.
		boolean r = false;
		if (cardMode == 1 && TextUtils.isEmpty(getCardDigits())) {
			SolvaRioSdkUtils.showToast(activity, "信用卡背后数不能为空!");
		} else if (cardMode == 1 && getCardDigits().toString().length() != 3){
			SolvaRioSdkUtils.showToast(activity, "请输入信用卡背后3位数");
		} else if (TextUtils.isEmpty(getAmountText())) {
			SolvaRioSdkUtils.showToast(activity, "充值金额不能为空");
		} else if (!SolvaRioSdkUtils.isValidAmount(getAmountText())) {
			SolvaRioSdkUtils.showToast(activity, "充值金额不正确，请输入1-9999范围内的金额");
		} else {
			r = true;
		}
		return r;
	}
}
