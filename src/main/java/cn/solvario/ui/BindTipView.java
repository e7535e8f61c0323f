/*
 * Builds the prompt that asks the user to bind a phone. It shows a title, a dashed divider, a
 * one-line reason, the customer hotline, and two buttons: bind now and not now. Both buttons send
 * their clicks to the click handler this view inherits, which tells them apart by the ids 10001
 * and 10002. CmgeAppService.configInfo is read once, during building, so later config changes do
 * not update the text. The three setters from the base type are empty.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

public class BindTipView extends AbstractTitleView2 {


    public BindTipView(Context context) {
        super(context);

        // All building happens in initViews, which this constructor calls after the base
        // constructor.
        initViews(context);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        setBackgroundColor(0xffe1e2dd);

        LinearLayout titleContainer = new LinearLayout(context);
        // MATCH_PARENT width together with CENTER gravity centres the title across the full
        // content width.
        LinearLayout.LayoutParams titleLayout = new LinearLayout.LayoutParams(-1, -2);
        titleContainer.setGravity(Gravity.CENTER);
        this.contentLayout.addView(titleContainer, titleLayout);

        TextView title = new TextView(context);
        title.setTextSize(20);
        title.setTextColor(0xff009cff);
        title.setGravity(Gravity.CENTER);
        title.setText("帐号绑定手机");
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2);
        titleParams.topMargin = DensityUtil.dip2px(context, 5);
        titleContainer.addView(title, titleParams);


        TextView line = new TextView(context);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(-1, -2);
        lineParams.rightMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 10);
        lineParams.leftMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 10);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.LINE);
        drawable.setStroke(DensityUtil.dip2px(context, 1), 0xff8aafd3, DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 2));
        line.setBackgroundDrawable(drawable);
        this.contentLayout.addView(line, lineParams);


        LinearLayout contentContainer = new LinearLayout(context);
        // This container wraps its content and sets no layout gravity of its own, so its
        // horizontal position comes from contentLayout's alignment.
        LinearLayout.LayoutParams contentContainerParams = new LinearLayout.LayoutParams(-2, -2);
        contentContainerParams.topMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 10);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setGravity(Gravity.CENTER);
        this.contentLayout.addView(contentContainer, contentContainerParams);


        TextView tip = new TextView(context);
        LinearLayout.LayoutParams tipLayout = new LinearLayout.LayoutParams(-2, -2);
        tip.setText("绑定手机号保障帐号更安全，享受更贴心服务。");
        tip.setTextColor(0xff5f5f5f);
        tip.setGravity(Gravity.CENTER);
        tip.setTextSize(18);
        contentContainer.addView(tip, tipLayout);


        LinearLayout serviceContainer = new LinearLayout(context);
        LinearLayout.LayoutParams serviceContainerParams = new LinearLayout.LayoutParams(-2, -2);
        serviceContainerParams.topMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 10);
        serviceContainer.setOrientation(LinearLayout.HORIZONTAL);
        serviceContainer.setGravity(Gravity.CENTER);
        contentContainer.addView(serviceContainer, serviceContainerParams);


        TextView lbServicePhone = new TextView(context);
        LinearLayout.LayoutParams lbServicePhoneParams = new LinearLayout.LayoutParams(-2, -2);
        lbServicePhone.setText("客服热线：");
        lbServicePhone.setTextColor(0xff5f5f5f);
        lbServicePhone.setGravity(Gravity.CENTER);
        lbServicePhone.setTextSize(18);
        serviceContainer.addView(lbServicePhone, lbServicePhoneParams);


        TextView servicePhone = new TextView(context);
        LinearLayout.LayoutParams servicePhoneParams = new LinearLayout.LayoutParams(-2, -2);
        // The placeholder text stays only when configInfo is null. Whenever configInfo exists, its
        // cmgeHotline is shown as is, even when empty.
        String sp = "暂未获取到客服热线";
        if (CmgeAppService.configInfo != null) {
            sp = CmgeAppService.configInfo.cmgeHotline;
        }
        servicePhone.setText(sp);
        servicePhone.setTextColor(0xffff0000);
        servicePhone.setGravity(Gravity.CENTER);
        servicePhone.setTextSize(18);
        serviceContainer.addView(servicePhone, servicePhoneParams);


        LinearLayout buttonContainer = new LinearLayout(context);
        LinearLayout.LayoutParams buttonContainerParams = new LinearLayout.LayoutParams(-2, -2);
        buttonContainerParams.topMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 10);
        buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
        buttonContainer.setGravity(Gravity.CENTER);
        // The button row is added to contentLayout, not to contentContainer, so the buttons sit
        // below the whole tip block.
        contentLayout.addView(buttonContainer, buttonContainerParams);


        Button activeButton = new Button(context);
        LinearLayout.LayoutParams activeButtonLayout = new LinearLayout.LayoutParams(-2, -2);
        activeButtonLayout.topMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 10);
        // This right margin plus the left margin on the other button put 30 dp between the two
        // buttons.
        activeButtonLayout.rightMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 15);
        activeButtonLayout.bottomMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 10);
        activeButton.setText(" 立即绑定 ");
        activeButton.setGravity(Gravity.CENTER);
        activeButton.setTextSize(18);
        activeButton.setTextColor(0xffffffff);
        activeButton.setBackgroundDrawable(SolvaRioSdkUtils.createBorderedStateDrawable(context, 0xffff7e00, 0xffe27000, 7));
        // Ids 10001 (bind now) and 10002 (not now) are the only things set here that distinguish
        // the two buttons for the shared listener.
        activeButton.setId(10001);
        activeButton.setOnClickListener(this);
        buttonContainer.addView(activeButton, activeButtonLayout);


        Button noActiveButton = new Button(context);
        noActiveButton.setText(" 暂不绑定 ");
        noActiveButton.setTextColor(0xffffffff);
        noActiveButton.setId(10002);
        noActiveButton.setTextSize(18);
        noActiveButton.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams noActiveButtonParams = new LinearLayout.LayoutParams(-2, -2);
        noActiveButtonParams.topMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 10);
        noActiveButtonParams.leftMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 15);
        noActiveButtonParams.bottomMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 10);
        // A grey rounded state drawable, set against the orange bordered one on the bind button.
        noActiveButton.setBackgroundDrawable(SolvaRioSdkUtils.createRoundedStateDrawable(context, 0xff858585, 0xffadadad, 7));
        noActiveButton.setOnClickListener(this);
        buttonContainer.addView(noActiveButton, noActiveButtonParams);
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
