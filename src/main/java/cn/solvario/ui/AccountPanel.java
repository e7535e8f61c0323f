/*
 * Builds the account screen: a header strip with a centred logo and a back button, then a title
 * line, then a content column. The column shows the player's name and phone and, below them, an
 * AccountCenterView opened on the tab chosen by mode. Clicks on the back button and on every menu
 * row of the tab panel reach one host listener set through setClickListener, which tells them
 * apart by view id, 15 being the back button. refresh re-reads the current account so that the
 * phone text and the phone rows follow a bind or unbind.
 */
package cn.solvario.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

public class AccountPanel
        extends LinearLayout implements View.OnClickListener {

    private Context context;
    public View headerView;
    public AccountCenterView tabPanel;
    TextView phoneText;
    /**
     * Passed unchanged to AccountCenterView as its initialTab.
     */
    private int mode;

    private View.OnClickListener clickListener;

    public AccountPanel(Context context, int mode) {
        super(context);
        this.context = context;
        this.mode = mode;
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(0xffefefef);
        buildLayout();
    }

    /**
     * Views are added to this vertical layout in display order: header, title line, content.
     */
    private void buildLayout() {
        LinearLayout.LayoutParams params = null;

        // A RelativeLayout lets the logo stay centred while the back button sits at the left edge
        // of the same strip.
        RelativeLayout logoBox = new RelativeLayout(context);
        logoBox.setId(1);
        logoBox.setPadding(0, DensityUtil.dipToPx(context, 10), 0, DensityUtil.dipToPx(context, 10));

        LinearLayout logoLayout = new LinearLayout(context);
        logoLayout.setGravity(Gravity.CENTER);
        logoLayout.setPadding(0, DensityUtil.dipToPx(context, 5), 0, DensityUtil.dipToPx(context, 5));


        logoBox.setId(1);
        logoBox.setBackgroundColor(0xfffcfcfc);

        params = new LinearLayout.LayoutParams(-1, -2);
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(-1, -2);
        param2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(logoBox, params);
        //logo
        LinearLayout logoBg = new LinearLayout(context);
        logoBg.setGravity(Gravity.CENTER);
        ImageView cmgeLogo = new ImageView(context);
        cmgeLogo.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/cmge_logo.png"));
        logoBg.addView(cmgeLogo, new LinearLayout.LayoutParams(-2, -2));
        logoLayout.addView(logoBg);
        RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(-2, -2);
        param3.addRule(RelativeLayout.CENTER_IN_PARENT);
        // CENTER_IN_PARENT keeps the logo centred whatever the width of the back button.
        logoBox.addView(logoLayout, param3);

        //设置界面返回按钮
        ImageView backButton = new ImageView(context);
        RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(-2, -2);
        // Two images are combined into one state drawable for the button.
        backButton.setImageDrawable(SolvaRioSdkUtils.createImageStateDrawable(context, "fanhui2_03.png", "fanhui_03.png"));
        backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backButtonParams.leftMargin = DensityUtil.dipToPx(context, 15);
        backButton.setId(15); //设置返回按钮id
        // Routed through onClick to the host listener, which recognises the back action by id 15.
        backButton.setOnClickListener(this);
        logoBox.addView(backButton, backButtonParams);

        //titleline
        ImageView titleline = new ImageView(context);
        titleline.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/titleline.9.png"));
        LinearLayout.LayoutParams titleLineParams = new LinearLayout.LayoutParams(-1, -2);
        addView(titleline, titleLineParams);

        //内容部分
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(0xffefefef);
        // The content column takes the height that remains below the header and the title line.
        params = new LinearLayout.LayoutParams(-1, -1);
        addView(contentLayout, params);

        //个人信息
        headerView = buildUserInfoView();
        headerView.setPadding(DensityUtil.dipToPx(context, 20), DensityUtil.dipToPx(context, 8), DensityUtil.dipToPx(context, 20),
                DensityUtil.dipToPx(context, 8));
        contentLayout.addView(headerView, -1, -2);

        // 帐户管理等模块
        tabPanel = new AccountCenterView(context, mode);
        contentLayout.addView(tabPanel, -1, -2);
    }

    /**
     * 构建个人信息
     */
    public View buildUserInfoView() {
        // Reads CmgeAppService.currentAccount without a null check, so an account must be set
        // before this panel is built. phoneText is kept in a field for refresh, but the name is
        // not, so the name stays as it was at construction.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Gravity 16 is CENTER_VERTICAL, which lines the avatar up with the two text rows.
        layout.setGravity(16);

        //图标
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(BitmapLoader.loadDrawable(context, "solvario_res/phead.png"));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        layout.addView(imageView, params);

        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.VERTICAL);

        //文本
        LinearLayout userNameLayout = new LinearLayout(context);
        userNameLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView title = new TextView(context);
        title.setText("  玩家：  ");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTextColor(0xff4e4d4d);
        userNameLayout.addView(title);

        TextView userName = new TextView(context);
        userName.setText(CmgeAppService.currentAccount.userName);
        userName.setSingleLine(true);
        // A single line with an end ellipsis keeps a long user name from widening the header.
        userName.setHorizontallyScrolling(true);
        userName.setEllipsize(TextUtils.TruncateAt.END);
        userName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        userName.setTextColor(0xff048cd1);
        userNameLayout.addView(userName);

        LinearLayout userPhoneNumberLayout = new LinearLayout(context);
        userPhoneNumberLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView title2 = new TextView(context);
        title2.setText("  手机： ");
        title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title2.setTextColor(0xff4e4d4d);
        userPhoneNumberLayout.addView(title2);

        phoneText = new TextView(context);
        phoneText.setText(CmgeAppService.currentAccount.mobile);
        phoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        phoneText.setTextColor(0xffff0000);
        userPhoneNumberLayout.addView(phoneText);

        infoLayout.addView(userNameLayout);
        infoLayout.addView(userPhoneNumberLayout);
        layout.addView(infoLayout, params);

        return layout;
    }

    /**
     * Stores the listener for the back button and hands the same listener to the tab panel, so
     * both feed one handler. Until this is called, clicks are dropped.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        tabPanel.setClickListener(clickListener);
    }

    /**
     * Call this after the current account's mobile changes. It updates the shown number and
     * switches the tab panel's phone rows. With no current account, the phone text stays as it was
     * and the tab panel shows only the bind row.
     */
    public void refresh() {
        if (phoneText != null && CmgeAppService.currentAccount != null) {
            phoneText.setText(CmgeAppService.currentAccount.mobile);
        }

        if (tabPanel != null) {
            tabPanel.updatePhoneVisibility();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this panel as its listener.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
