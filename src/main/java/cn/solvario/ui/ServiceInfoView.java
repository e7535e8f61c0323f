/*
 * Builds a vertical, horizontally centred block of text for account appeals: a notice, a hotline
 * row, a QQ row and a closing tip. The hotline and QQ values are read from
 * CmgeAppService.configInfo once, in the constructor, so later changes there do not show.
 */
package cn.solvario.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.Logger;

public class ServiceInfoView extends LinearLayout {
    /**
     * Read once when the field initialiser runs after the LinearLayout constructor, so it does not
     * follow later rotations.
     */
    private int screenWidth = getResources().getDisplayMetrics().widthPixels;

    public ServiceInfoView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout noticeLayout = new LinearLayout(context);
        noticeLayout.setOrientation(LinearLayout.HORIZONTAL);
        // -2 is WRAP_CONTENT for both width and height.
        LayoutParams noticeParams = new LayoutParams(-2, -2);
        noticeParams.leftMargin = DensityUtil.dipToPx(context, 30);
        noticeParams.rightMargin = DensityUtil.dipToPx(context, 30);
        noticeLayout.setPadding(0, DensityUtil.scaledSize(context, 10), 0, 0);
        TextView noticeText = new TextView(context);
        noticeText.setTextColor(-11382190);
        noticeText.setTextSize(18.0F);
        noticeText.setText("亲爱的用户，若您的帐号未绑定手机，请通过以下方式联系我们客服进行帐号申诉。");
        noticeLayout.addView(noticeText);
        addView(noticeLayout, noticeParams);
        LinearLayout hotlineLayout = new LinearLayout(context);
        hotlineLayout.setOrientation(LinearLayout.HORIZONTAL);
        // One WRAP_CONTENT params object is shared by the hotline, QQ and tip rows, so changing it
        // changes all three.
        LinearLayout.LayoutParams rowParams = new LayoutParams(-2, -2);
        addView(hotlineLayout, rowParams);
        TextView hotlineLabel = new TextView(context);
        hotlineLabel.setTextSize(18.0F);
        hotlineLabel.setText("客服热线：");
        hotlineLabel.setPadding(0, DensityUtil.dipToPx(context, 20), 0, 0);
        hotlineLabel.setTextColor(-11382190);
        hotlineLayout.addView(hotlineLabel);
        TextView hotlineText = new TextView(context);
        hotlineText.setTextSize(18.0F);
        // Mask 4 is Linkify.PHONE_NUMBERS, so a phone number in the hotline text becomes a
        // tappable link; it is set before setText, which is when links are found.
        hotlineText.setAutoLinkMask(4);
        // configInfo is dereferenced directly, so it must be set before this view is built, or the
        // constructor throws NullPointerException.
        Logger.d("customerServiceHotline"+ CmgeAppService.configInfo.cmgeHotline);
        hotlineText.setText(CmgeAppService.configInfo.cmgeHotline);
        hotlineText.setPadding(0, DensityUtil.dipToPx(context, 20), 0, 0);
        hotlineLayout.addView(hotlineText);
        LinearLayout qqLayout = new LinearLayout(context);
        qqLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView qqLabel = new TextView(context);
        qqLabel.setTextSize(18.0F);
        qqLabel.setTextColor(-16777216);
        qqLabel.setPadding(0, DensityUtil.dipToPx(context, 5), 0, 0);
        qqLabel.setText("客服 Q Q：");
        // This later color replaces the one set above; qqText below likewise keeps only its last
        // color.
        qqLabel.setTextColor(-11382190);
        qqLayout.addView(qqLabel);
        TextView qqText = new TextView(context);
        qqText.setTextSize(18.0F);
        qqText.setTextColor(-16777216);
        qqText.setPadding(0, DensityUtil.dipToPx(context, 5), 0, 0);
        Logger.d("appQQ"+ CmgeAppService.configInfo.cmgeQQ);
        qqText.setText(CmgeAppService.configInfo.cmgeQQ);
        qqText.setTextColor(-11382281);
        qqLayout.addView(qqText);
        addView(qqLayout, rowParams);
        LinearLayout tipLayout = new LinearLayout(context);
        tipLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The 30-unit top padding separates the tip from the contact rows.
        tipLayout.setPadding(0, DensityUtil.dipToPx(context, 30), 0, 0);
        TextView tipText = new TextView(context);
        tipText.setTextColor(-7829368);
        tipText.setTextSize(16.0F);
        tipText.setText("绑定手机保障帐号安全，享受更多贴心服务！");
        tipLayout.addView(tipText);
        addView(tipLayout, rowParams);
    }
}
