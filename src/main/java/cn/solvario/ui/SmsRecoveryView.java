/*
 * Shows how to recover a password by SMS: the user sends a command code from the bound phone to a
 * service number. The view also shows a send link, the support hotline and QQ taken from
 * CmgeAppService.configInfo, and a note on SMS charges. The constructor builds the layout but
 * leaves the instructions blank; showBindInfo stores the number and body and writes the texts. A
 * tap on the send link (id 15) calls sendSms only when both stored strings are non-empty.
 * configInfo must already be set when the view is constructed, since its fields are read there.
 */
package cn.solvario.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.StringUtil;

public class SmsRecoveryView extends LinearLayout implements View.OnClickListener {
    private Context context;
    /**
     * Command code to send, set by showBindInfo; while empty or null, the send link does nothing.
     */
    private String smsBody;
    private String phoneNumber;
    protected int screenWidth;
    /**
     * Reassigned for each row, but some rows share one instance: sendButton reuses the params of
     * buttonHint, and the qq row reuses those of the phone row.
     */
    private LinearLayout.LayoutParams params;
    private TextView sendButton;
    private TextView hintView;

    public SmsRecoveryView(Context context) {
        super(context);
        this.context = context;
        // Width of the display in pixels, read once from the resources when the view is built.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        this.setOrientation(LinearLayout.VERTICAL);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setOrientation(LinearLayout.VERTICAL);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.addView(root, this.params);
        LinearLayout instruction = new LinearLayout(context);
        instruction.setOrientation(LinearLayout.HORIZONTAL);
        instruction.setGravity(Gravity.CENTER_HORIZONTAL);
        this.params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.params.topMargin = DensityUtil.dp2px(context, 1);
        root.addView(instruction, this.params);
        this.hintView = new TextView(this.context);
        hintView.setTextSize(18);
        instruction.addView(this.hintView);
        LinearLayout buttonHint = new LinearLayout(context);
        buttonHint.setOrientation(LinearLayout.HORIZONTAL);
        buttonHint.setPadding(0, DensityUtil.dp2px(this.context, 5), 0, 0);
        this.params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(buttonHint, this.params);
        this.sendButton = new TextView(context);
        sendButton.setTextSize(18);
        sendButton.setId(15);
        // This view handles its own send link, and onClick picks it out by id 15.
        sendButton.setOnClickListener(this);
        buttonHint.addView(this.sendButton, this.params);
        LinearLayout phone = new LinearLayout(context);
        phone.setOrientation(LinearLayout.HORIZONTAL);
        this.params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(phone, this.params);
        TextView hintPhone = new TextView(this.context);
        hintPhone.setTextSize(18);
        hintPhone.setText("客服热线：");
        hintPhone.setPadding(0, DensityUtil.dp2px(context, 15), 0, 0);
        hintPhone.setTextColor(0XFF525252);
        phone.addView(hintPhone);
        TextView hotNumber = new TextView(context);
        hotNumber.setTextSize(18);
        // Phone-number patterns in the hotline text become links that open the dialer.
        hotNumber.setAutoLinkMask(Linkify.PHONE_NUMBERS);
        hotNumber.setText(CmgeAppService.configInfo.gmHotline);
        phone.addView(hotNumber);
        LinearLayout qq = new LinearLayout(context);
        qq.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(qq, this.params);
        TextView qqHint = new TextView(this.context);
        qqHint.setTextSize(18);
        qqHint.setPadding(0, DensityUtil.dp2px(context, 5), 0, 0);
        qqHint.setText("客服 Q Q：");
        qqHint.setTextColor(0XFF525252);
        qq.addView(qqHint);
        TextView qqView = new TextView(context);
        qqView.setTextSize(18);
        qqView.setTextColor(Color.BLACK);
        qqView.setPadding(0, DensityUtil.dp2px(context, 5), 0, 0);
        Logger.d("appQQ" + CmgeAppService.configInfo.gmQQ);
        qqView.setText(CmgeAppService.configInfo.gmQQ);
        qqView.setTextColor(0XFF5251F7);
        qq.addView(qqView);
        LinearLayout smsPriceLayout = new LinearLayout(context);
        smsPriceLayout.setOrientation(LinearLayout.HORIZONTAL);
        smsPriceLayout.setPadding(0, DensityUtil.dp2px(this.context, 10), 0, 0);
        TextView smsPriceView = new TextView(context);
        smsPriceView.setTextColor(Color.GRAY);
        smsPriceView.setTextSize(16);
        smsPriceView.setText("发送短信由运营商收取通信费，我们不收取任何费用。");
        smsPriceLayout.addView(smsPriceView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(smsPriceLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Opens the SMS composer with a smsto: URI and the body in the sms_body extra: phone 12345
     * with body ABC gives smsto:12345 with ABC prefilled. The message is not sent until the user
     * sends it from the composer.
     */
    public void sendSms(Context context, String smsBody, String phoneNum) {
        Uri smsToUri = Uri.parse("smsto:" + phoneNum);
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
        sendIntent.putExtra("sms_body", smsBody);
        try {
            context.startActivity(sendIntent);
        } catch (Exception e) {
            Toast.makeText(context, "请使用绑定帐号的手机编写" + smsBody + "发送到" + phoneNum, 2000)
                    .show();
        }
    }

    /**
     * Saves the values onClick needs, then fills the send-link text and the instruction line, with
     * the command code and service number in red.
     */
    public void showBindInfo(String servicePhoneNum, String commandCode) {
        phoneNumber = servicePhoneNum;
        smsBody = commandCode;
        this.sendButton.setText(
                Html.fromHtml("<font color='#525252'>若您的帐号绑定的是本手机，请直接点击</font><font color='#05251f7'>【发送】</font>"));
        this.hintView.setText(Html.fromHtml("<font color='#525252'>您可以使用绑定手机编辑短信</font><font color='#ff0000'>" + commandCode
                + "</font><font color='#525252'>发送到</font><font color='#ff0000'>" + servicePhoneNum
                + "</font><font color='#525252'>找回密码</font>"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 15:
                // A tap before showBindInfo, or with an empty value, is silently ignored.
                if (!StringUtil.isEmpty(smsBody) && !StringUtil.isEmpty(phoneNumber)) {
                    sendSms(context, smsBody, phoneNumber);
                }
                break;
            default:
                break;
        }
    }

}
