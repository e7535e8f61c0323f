package cn.solvario.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.model.BannerInfo;
import cn.solvario.sdk.model.ChannelMessage;
import cn.solvario.sdk.model.ChargeRequest;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

import java.util.List;

/**
 * Prepaid card charge page: card number, card password and an amount picked from the channel's
 * amount list; the confirm button (id 10009) goes to the activity's click handler.
 */
public class ChargeWindow extends BaseTitleView {

	Context context;
	ChannelMessage data;
	List amounts;
	EditText selectedPosition;
	private final ChargeRequest payParams;
	private EditText cardNumberInput;
	private EditText cardPasswordInput;
	private Button confirmButton;

	public ChargeWindow(Activity activity, ChannelMessage data, ChargeRequest payParams) {
		super(activity);
		this.context = activity;
		this.data = data;
		this.payParams = payParams;
		init(activity);
		buildContent(activity);
	}

	private void buildContent(Activity activity) {
		int pad = DensityUtil.dip2px(activity, 10);
		TextView label = new TextView(activity);
		label.setTextColor(0xFF4C4C4C);
		label.setText(data.paymentName == null ? "" : "您已选择 \"" + data.paymentName + "\" 支付");
		label.setPadding(pad, pad, pad, pad);
		contentContainer.addView(label);

		cardNumberInput = createInput(activity, "请输入卡号");
		cardPasswordInput = createInput(activity, "请输入卡密码");
		selectedPosition = createInput(activity, "请选择充值金额");
		selectedPosition.setFocusable(false);
		selectedPosition.setOnClickListener(new PayAmountClickListener(this));
		if (payParams != null && payParams.money > 0) {
			selectedPosition.setText(String.valueOf(payParams.money));
		}

		confirmButton = new Button(activity);
		confirmButton.setId(10009);
		confirmButton.setText("确认充值");
		confirmButton.setTextColor(Color.WHITE);
		confirmButton.setBackgroundDrawable(SolvaRioSdkUtils.createBorderedStateDrawable(
				activity, 0xFFFF7E00, 0xFFE27000, 7));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(pad, pad, pad, pad);
		contentContainer.addView(confirmButton, lp);
	}

	private EditText createInput(Activity activity, String hint) {
		EditText input = new EditText(activity);
		input.setHint(hint);
		input.setSingleLine(true);
		input.setGravity(Gravity.CENTER_VERTICAL);
		input.setInputType(InputType.TYPE_CLASS_TEXT);
		int pad = DensityUtil.dip2px(activity, 10);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(pad, 0, pad, pad);
		contentContainer.addView(input, lp);
		return input;
	}

	@Override
	public void setBackClickListener(View.OnClickListener listener) {
		super.setBackClickListener(listener);
		confirmButton.setOnClickListener(listener);
	}

	/** The card number, the password and an amount must all be given; a toast names the first gap. */
	public boolean isValid() {
		if (cardNumberInput.getText().toString().trim().length() == 0) {
			SolvaRioSdkUtils.showToast(context, "卡号不能为空!");
			return false;
		}
		if (cardPasswordInput.getText().toString().trim().length() == 0) {
			SolvaRioSdkUtils.showToast(context, "卡密码不能为空!");
			return false;
		}
		if (!SolvaRioSdkUtils.isValidAmount(selectedPosition.getText().toString().trim())) {
			SolvaRioSdkUtils.showToast(context, "请选择充值金额");
			return false;
		}
		return true;
	}

	@Override
	public ChargeRequest getPresenter() {
		payParams.paymentId = data.paymentId;
		payParams.account = cardNumberInput.getText().toString().trim();
		payParams.password = cardPasswordInput.getText().toString().trim();
		payParams.money = (int) Double.parseDouble(selectedPosition.getText().toString().trim());
		return payParams;
	}

	@Override
	public BannerInfo getNavigator() {
		return null;
	}
}
