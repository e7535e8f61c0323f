/*
 * Builds a password-recovery screen with two tabs, "recover by bound phone" and "recover by
 * account appeal", above a ViewPager whose pages are an SmsRecoveryView and a ServiceInfoView,
 * each in a ScrollView. A tab tap goes through TabClickListener2 to pager.setCurrentItem.
 * TabPageChangeListener2.onPageSelected then records currentPage and restyles both tabs, so taps
 * and swipes end in the same state. Those listeners read the public fields bindTab, appealTab,
 * pager, currentPage and context. The constructor must store context before buildLayout, which
 * reads it.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.GradientHelper;

public class RecoveryPanelView extends AbstractTitleView implements View.OnClickListener {
    public List tabs;
    public List pages;
    public PagerAdapter pagerAdapter;
    public ViewPager pager;
    public ServiceInfoView appealView;
    public SmsRecoveryView smsView;
    /**
     * Index of the page now shown: 0 is the SMS page and 1 is the appeal page, the same order as
     * tabs and pages.
     */
    public int currentPage;
    public Context context;
    public TextView appealTab;
    public TextView bindTab;
    public ViewFlipper flipper;

    public RecoveryPanelView(Context context, String servicePhoneNum, String commandCode) {
        super(context);
        // Stored before buildLayout runs, because that method and the tab listeners read this
        // field.
        this.context = context;
        this.initViews(context);
        this.buildLayout(context, servicePhoneNum, commandCode);
    }

    /**
     * Builds the view tree top to bottom: the tab row, a dashed separator and the pager. It then
     * creates the pages, fills the SMS page with the service number and command code, and wires
     * the listeners last.
     */
    private void buildLayout(Context context, String servicePhoneNum, String commandCode) {
        this.setBackgroundColor(0XFFEFEFEF);
        LinearLayout tabParent = new LinearLayout(context);
        tabParent.setOrientation(LinearLayout.HORIZONTAL);
        tabParent.setGravity(Gravity.CENTER);
        LinearLayout tabsContainer = new LinearLayout(this.context);
        tabsContainer.setPadding(0, DensityUtil.dp2px(context, 10), 0, 0);
        tabsContainer.setGravity(Gravity.CENTER);
        this.bindTab = new TextView(context);
        bindTab.setTextSize(18);
        bindTab.setText("绑定手机找回 ");
        bindTab.setPadding(DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 10));
        bindTab.setGravity(Gravity.CENTER);
        // The bind tab starts with the selected style: blue gradient and white text. The appeal
        // tab below starts with the unselected image and gray text.
        bindTab.setBackgroundDrawable(GradientHelper.createDiagonalGradient(0XFF00B1EB, 4, 0));
        bindTab.setTextColor(0XFFFFFFFF);
        bindTab.setId(150);
        // One LayoutParams object is reused for both tabs and both tab wrappers.
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tabParams.gravity = Gravity.CENTER_HORIZONTAL;
        tabsContainer.addView(bindTab, tabParams);
        tabParent.addView(tabsContainer, tabParams);

        LinearLayout tab2Parent = new LinearLayout(context);
        tab2Parent.setGravity(Gravity.CENTER);

        tab2Parent.setPadding(0, DensityUtil.dp2px(context, 10), 0, 0);
        this.appealTab = new TextView(context);
        appealTab.setTextSize(18);
        appealTab.setGravity(Gravity.CENTER);
        appealTab.setPadding(DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 10));
        appealTab.setText("帐号申诉找回 ");
        appealTab.setTextColor(0XFF6B6B6B);
        appealTab.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/complan_serch.png"));
        appealTab.setId(151);
        tab2Parent.addView(appealTab, tabParams);
        tabParent.addView(tab2Parent, tabParams);

        this.addView(tabParent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView middleSep = new TextView(context);
        LinearLayout.LayoutParams sepParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sepParams.rightMargin = DensityUtil.dp2px(context, 10);
        sepParams.leftMargin = DensityUtil.dp2px(context, 10);
        int vMargin = DensityUtil.dp2px(context, 10);
        // A LINE-shaped GradientDrawable with a dash length of 5dp and a gap of 2dp draws a 1dp
        // dashed rule across the screen.
        GradientDrawable sepBg = new GradientDrawable();
        sepBg.setShape(GradientDrawable.LINE);
        sepBg.setStroke(DensityUtil.dp2px(context, 1), 0XFF8AAFD3, DensityUtil.dp2px(context, 5), DensityUtil.dp2px(context, 2));
        middleSep.setBackgroundDrawable(sepBg);
        this.addView(middleSep, sepParams);
        this.pager = new ViewPager(context);
        this.addView(pager);
        // The positions in tabs match the positions in pages: 0 is bind phone and 1 is appeal.
        this.tabs = new ArrayList();
        tabs.add(bindTab);
        tabs.add(appealTab);
        this.pages = new ArrayList();
        this.smsView = new SmsRecoveryView(context);
        this.appealView = new ServiceInfoView(context);
        ScrollView svView = new ScrollView(context);
        svView.addView(smsView);
        ScrollView svView1 = new ScrollView(context);
        svView1.addView(appealView);
        (smsView).showBindInfo(servicePhoneNum, commandCode);
        pages.add(svView);
        pages.add(svView1);
        this.pagerAdapter = new RecoveryPagerAdapter(this, pages);
        this.pager.setAdapter(pagerAdapter);
        this.currentPage = 0; // 绑定手机找回方式
        // The page-change listener is attached only afterwards by bindListeners, so this first
        // selection does not fire it; the tabs keep the initial styling set above.
        this.pager.setCurrentItem(currentPage);
        this.bindListeners();
    }

    /**
     * Each tab gets a listener that carries its page index, and the pager gets one listener that
     * keeps currentPage and the tab styles in step.
     */
    public void bindListeners() {
        this.bindTab.setOnClickListener(
                new TabClickListener2(this, 0));
        this.appealTab.setOnClickListener(
                new TabClickListener2(this, 1));
        this.pager.setOnPageChangeListener(
                new TabPageChangeListener2(this));
    }

    @Override
    public void onClick(View view) {
        System.out.println("onClick");
        super.onClick(view);
        // Ids 150 and 151 are the ids given to bindTab and appealTab in buildLayout; any other id
        // only gets the superclass handling.
        switch (view.getId()) {
            case 150: {
                view.setBackgroundColor(0XFF2D870A);
                bindTab.setTextColor(0XFFFFFFFF);
                this.smsView.setVisibility(View.VISIBLE);
                this.appealView.setVisibility(View.GONE);
                appealTab.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/complan_serch.png"));
                this.appealTab.setTextColor(0XFF6B6B6B);
                if (this.flipper.getCurrentView() != smsView) {
                    this.flipper.showNext();
                }
                break;
            }
            case 151: {
                view.setBackgroundColor(0XFF2D870A);
                this.appealTab.setTextColor(0XFFFFFFFF);
                this.appealView.setVisibility(View.VISIBLE);
                this.smsView.setVisibility(View.GONE);
                bindTab.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/bind_serch.png"));
                this.appealTab.setTextColor(0XFF6B6B6B);
                bindTab.setTextColor(0XFF6B6B6B);
                if (this.flipper.getCurrentView() == smsView) {
                    this.flipper.showNext();
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
