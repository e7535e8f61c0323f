/*
 * Builds the confirmation screen for a bound phone: a title, a dashed divider, a message line, an
 * optional customer hotline row and a confirm button. The hotline comes from
 * CmgeAppService.configInfo, and the row is hidden when there is none. The confirm button hands
 * off to FinishClickListener, which finishes the hosting activity when the context is one. The
 * three setters required by the base type do nothing here.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.StringUtil;

public class BindSuccessView extends AbstractTitleView2 {


    public TextView messageView;
    public TextView titleView;
    private String userName;
    private String password;


    public BindSuccessView(Context context) {
        super(context);
        initViews(context);
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);

        // A missing session only triggers a re-login toast; the screen is still built in full.
        if (CmgeAppService.session == null) {
            userName = "";
            password = "";
            Toast.makeText(context, "请重新登录", 2000).show();
        } else {
            userName = CmgeAppService.session.userName;
            password = CmgeAppService.session.password;
        }


        setBackgroundColor(0xffe1e2dd);

        LinearLayout titleContainer = new LinearLayout(context);
        LinearLayout.LayoutParams titleContainerLayout = new LinearLayout.LayoutParams(-1, -2);
        titleContainer.setGravity(Gravity.CENTER);
        this.contentLayout.addView(titleContainer, titleContainerLayout);


        this.titleView = new TextView(context);
        this.titleView.setTextSize(20);
        this.titleView.setTextColor(0xff009cff);
        this.titleView.setText("帐号绑定手机成功");
        LinearLayout.LayoutParams titleLayout = new LinearLayout.LayoutParams(-2, -2);
        titleLayout.topMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 5);
        titleContainer.addView(this.titleView, titleLayout);


        LinearLayout messageContainer = new LinearLayout(context);
        messageContainer.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams messageContainerLayout = new LinearLayout.LayoutParams(-2, -2);
        messageContainerLayout.gravity = Gravity.CENTER;
        // This is the same dashed 1 dp divider as in the other bind views. It goes straight into
        // contentLayout, ahead of the message container.
        TextView line = new TextView(context);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(-1, -2);
        lineParams.rightMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 10);
        lineParams.leftMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 10);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.LINE);
        drawable.setStroke(DensityUtil.dip2px(context, 1), 0xff8aafd3, DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 2));
        line.setBackgroundDrawable(drawable);
        this.contentLayout.addView(line, lineParams);
        this.messageView = new TextView(context);
        messageView.setText("帐号绑定手机成功");
        messageView.setTextSize(18);
        messageView.setTextColor(0xff4a4a4a);
        messageView.setPadding(cn.solvario.sdk.util.DensityUtil.dip2px(context, 10),
                cn.solvario.sdk.util.DensityUtil.dip2px(context, 20),
                cn.solvario.sdk.util.DensityUtil.dip2px(context, 10),
                cn.solvario.sdk.util.DensityUtil.dip2px(context, 10));
        // lineParams is shared by the message and its container, so both get MATCH_PARENT width
        // with 10 dp side margins.
        messageContainer.addView(this.messageView, lineParams);
        this.contentLayout.addView(messageContainer, lineParams);


        LinearLayout serviceMessageView = new LinearLayout(context);
        serviceMessageView.setPadding(0, cn.solvario.sdk.util.DensityUtil.dip2px(context, 15), 0, 0);
        // 0 is LinearLayout.HORIZONTAL and 17 is Gravity.CENTER, the same constants the other
        // views use by name.
        serviceMessageView.setOrientation(0);
        serviceMessageView.setGravity(17);
        LinearLayout.LayoutParams serviceMessageViewLayout = new LinearLayout.LayoutParams(-2, -2);
        this.contentLayout.addView(serviceMessageView, serviceMessageViewLayout);


        TextView tmpTxt = new TextView(context);
        tmpTxt.setText("客服热线: ");
        tmpTxt.setTextColor(0xff525252);
        tmpTxt.setTextSize(18);
        LinearLayout.LayoutParams tmpTxtLayout = new LinearLayout.LayoutParams(-2, -2);
        serviceMessageView.addView(tmpTxt, tmpTxtLayout);


        TextView serviceValue = new TextView(context);
        serviceValue.setTextSize(18);
        serviceValue.setTextColor(0xffff0000);
        // PHONE_NUMBERS auto-linking turns a recognised number in the text into a tappable link.
        serviceValue.setAutoLinkMask(Linkify.PHONE_NUMBERS);
        // With no config, or an empty hotline, both the label and the value become INVISIBLE
        // rather than GONE. The row keeps its space, so the button below does not move up.
        if ((CmgeAppService.configInfo == null) || (StringUtil.isEmpty(CmgeAppService.configInfo.cmgeHotline))) {
            tmpTxt.setVisibility(View.INVISIBLE);
            serviceValue.setVisibility(View.INVISIBLE);
        } else {
            serviceValue.setText(CmgeAppService.configInfo.cmgeHotline);
        }

        LinearLayout.LayoutParams phoneLayout = new LinearLayout.LayoutParams(-2, -2);
        serviceMessageView.addView(serviceValue, phoneLayout);
        Button button = new Button(context);
        button.setText("   确    定   ");
        button.setTextColor(0xffffffff);
        button.setTextSize(20);
        button.setBackgroundDrawable(SolvaRioSdkUtils.createBorderedStateDrawable(context, 0xffff7e00, 0xffe27000, 7));
        LinearLayout.LayoutParams buttonLayout = new LinearLayout.LayoutParams(-2, -2);
        buttonLayout.topMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 30);
        buttonLayout.bottomMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 5);
        this.contentLayout.addView(button, buttonLayout);
        // The listener receives the view's context and finishes it only if it is an Activity.
        button.setOnClickListener(new FinishClickListener(this, context));


    }

    @Override
    public void setPhoneNumber(String text) {

    }

    @Override
    public void setButtonEnabled(boolean enabled) {

    }

    @Override
    public void setErrorMessage(String text) {

    }
}
