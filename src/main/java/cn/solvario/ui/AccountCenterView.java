/*
 * Builds a three-tab panel: a row of tab labels above a ViewPager. Its pages are an
 * account-management menu, a customer-service menu and a server list that is fetched on demand.
 * tabViews and pages share indexes 0 to 2, so TabClickListener, TabPageChangeListener and
 * TabPagerAdapter all address a tab by the same number. Menu rows pass their clicks through this
 * view to one listener supplied by the host, which tells the rows apart by view id.
 * ServerListLoader loads the server list only when page 2 is shown, and loadingView covers the
 * list until the result arrives.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountCenterView
        extends LinearLayout implements View.OnClickListener {
    private LinearLayout changePhoneItem;
    private LinearLayout unbindPhoneItem;
    private LinearLayout bindPhoneItem;
    public Context context;
    /**
     * Wraps the third tab label and its icon; TabPageChangeListener recolours this wrapper as well
     * as the label, since the wrapper fills the whole tab cell.
     */
    LinearLayout moreTabContent;
    public ViewPager pager;
    public TextView tabAccount;
    public PagerAdapter pagerAdapter;
    public TextView tabService;
    public TextView tabMore;
    /**
     * Tab labels in page order; index i here matches index i in pages.
     */
    public List tabViews;
    public List pages;
    /**
     * Index of the selected page; initViews sets it from initialTab and TabPageChangeListener
     * updates it on every selection.
     */
    public int currentPage;
    /**
     * Host listener that receives every menu-row click; while it is null, clicks are dropped.
     */
    private View.OnClickListener clickListener;
    ListView serverList;
    /**
     * Chooses the first tab: 1 opens page 2, 2 opens page 1, 3 opens page 0, and any other value
     * leaves page 0.
     */
    private int initialTab;
    /**
     * Set when a server request starts, so that loadServers does not start a second one.
     */
    private boolean loading = false;
    /**
     * Shows progress or a retry prompt in place of the server list; ServerListLoader hides it on
     * success.
     */
    NetworkErrorView loadingView;

    /**
     * The whole view tree is built here, so every public field is ready once the constructor
     * returns.
     */
    public AccountCenterView(Context context, int initialTab) {
        super(context);
        this.context = context;
        this.initialTab = initialTab;
        setOrientation(LinearLayout.VERTICAL);
        initViews();
    }

    /**
     * Every tab starts with the unselected look, blue text on a light grey-to-white gradient;
     * initViews and TabPageChangeListener apply the selected look later.
     */
    private TextView createTab(String text) {
        TextView tabView = new TextView(context);
        tabView.setText(text);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tabView.setTextColor(0xff0074bd);
        GradientDrawable backgroundDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xfff6f6f6, 0xffffffff});
        tabView.setBackgroundDrawable(backgroundDrawable);
        tabView.setGravity(Gravity.CENTER);
        return tabView;
    }

    /**
     * Page 1 is a scrollable column of two menu rows with ids 11 and 5, whose clicks go to
     * onClick.
     */
    private View createCustomerServiceView() {
        ScrollView scrollView = new ScrollView(context);
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = DensityUtil.dipToPx(context, 5);
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        itemLayoutParams.bottomMargin = DensityUtil.dipToPx(context, 5);
        itemLayoutParams.topMargin = DensityUtil.dipToPx(context, 5);
        itemLayoutParams.rightMargin = DensityUtil.dipToPx(context, 5);
        itemLayoutParams.leftMargin = DensityUtil.dipToPx(context, 5);
        itemLayoutParams.weight = 1;

        LinearLayout menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuLayout.addView(createMenuItem("在线客服", "chargebackgrd.9.png", 11), itemLayoutParams);
        menuLayout.addView(createMenuItem("联系我们", "chargebackgrd.9.png", 5), itemLayoutParams);
        layout.addView(menuLayout, layoutParams);

        scrollView.addView(layout);
        return scrollView;
    }

    /**
     * Page 2. loadingView and serverList both ask for full size in a horizontal row, so the
     * loading view takes the space until ServerListLoader sets it to GONE and the list appears.
     */
    private View createServerListView() {
        LinearLayout container = new LinearLayout(context);
        loadingView = new NetworkErrorView(context);
        loadingView.showLoading();
        container.addView(loadingView, -1, -1);

        serverList = new ListView(context);
        serverList.setFadingEdgeLength(0);
        serverList.setDivider(BitmapLoader.loadNinePatch(context, "listview_divide.9.png"));
        serverList.setDividerHeight(DensityUtil.dipToPx(context, 1));
        serverList.setBackgroundDrawable(null);
        // This gradient is drawn behind the pressed or focused server row.
        GradientDrawable selector = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xff15a6ef, 0xff48b8f2, 0xff6bc7f8});
        serverList.setSelector(selector);
        container.addView(serverList, -1, -1);

        return container;
    }

    /**
     * Builds one clickable row: the title on the left, given weight 1 so it takes the spare width,
     * and a fixed icon on the right. The id is what the host listener uses to tell rows apart.
     * backgroundRes is combined with a fixed second image into a state drawable.
     */
    public View createMenuItem(String title, String backgroundRes, int id) {
        LinearLayout.LayoutParams paramsFF = new LinearLayout.LayoutParams(-1, -2);

        LinearLayout layout = new LinearLayout(context);

        // The row, not the text, receives the click, so the whole row is the touch target and the
        // view passed on is the row that carries the id.
        layout.setOnClickListener(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        //文本
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView = new TextView(context);
        textView.setText(title);
        textView.setSingleLine(true);
        layout.setId(id);
        textView.setTextColor(0xff4e4d4d);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(DensityUtil.dipToPx(context, 5), DensityUtil.dipToPx(context, 10), 0, DensityUtil.dipToPx(context, 10));

        Drawable drawable = SolvaRioSdkUtils.createResourceStateDrawable(context, "chargebackgrdpre.9.png", backgroundRes);
        layout.setBackgroundDrawable(drawable);

        paramsFF.weight = 1;
        layout.addView(textLayout, paramsFF);

        LinearLayout.LayoutParams tParams = null;
        tParams = new LinearLayout.LayoutParams(-2, -2);
        tParams.leftMargin = DensityUtil.dipToPx(context, 20);
        textLayout.addView(textView, tParams);

        //图标
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/personer_title.png"));
        tParams = new LinearLayout.LayoutParams(-2, -2);
        tParams.rightMargin = DensityUtil.dipToPx(context, 5);
        layout.addView(imageView, tParams);
        return layout;
    }

    public void initViews() {
        LinearLayout.LayoutParams params = null;
        LinearLayout tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.VERTICAL);
        tabLayout.setGravity(Gravity.LEFT);
        params = new LinearLayout.LayoutParams(-1, -2);
        // Added first so that the tab strip sits above the pager in this vertical layout.
        addView(tabLayout, params);
        LinearLayout tabLayout2 = new LinearLayout(context);
        tabLayout2.setOrientation(LinearLayout.HORIZONTAL);
        tabLayout2.setGravity(Gravity.LEFT);
        params = new LinearLayout.LayoutParams(-1, DensityUtil.dipToPx(context, 40));
        tabLayout.addView(tabLayout2, params);
        //账户管理
        tabAccount = createTab("帐号管理");
        // Width -1 with weight 1 on each cell lets the three tab cells share the row equally.
        params = new LinearLayout.LayoutParams(-1, -1);
        params.weight = 1;
        tabLayout2.addView(tabAccount, params);

        tabService = createTab("游戏客服");
        params = new LinearLayout.LayoutParams(-1, -1);
        params.weight = 1;
        tabLayout2.addView(tabService, params);

        moreTabContent = new LinearLayout(context);
        moreTabContent.setOrientation(LinearLayout.HORIZONTAL);
        // Gravity 1 is CENTER_HORIZONTAL, which centres the label and icon in this cell.
        moreTabContent.setGravity(1);

        tabMore = createTab("更多游戏");
        params = new LinearLayout.LayoutParams(-2, -1);
        moreTabContent.addView(tabMore, params);

        ImageView mroeIcon = new ImageView(context);
        mroeIcon.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/recommend.png"));
        params = new LinearLayout.LayoutParams(-2, -2);
        params.topMargin = DensityUtil.dipToPx(context, 10);
        params.leftMargin = DensityUtil.dipToPx(context, 3);

        moreTabContent.addView(mroeIcon, params);

        params = new LinearLayout.LayoutParams(-1, -1);
        params.weight = 1;
        GradientDrawable backgroundDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xfff6f6f6, 0xffffffff});
        moreTabContent.setBackgroundDrawable(backgroundDrawable);

        tabLayout2.addView(moreTabContent, params);

        //分割
        TextView tx = new TextView(context);
        tx.setPadding(0, 0, 0, 0);
        params = new LinearLayout.LayoutParams(-1, -2);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.LINE);
        // The line is 1dp thick with 5dp dashes and a gap of 0, so it draws unbroken inside the
        // 3dp strip added below.
        drawable.setStroke(DensityUtil.dipToPx(context, 1), 0xffb6dbff, DensityUtil.dipToPx(context, 5), 0);
        tx.setBackgroundDrawable(drawable);
        tabLayout.addView(tx, -1, DensityUtil.dipToPx(context, 3));

        pager = new ViewPager(context);
        addView(pager);

        // Same order as pages below: account, service, more.
        tabViews = new ArrayList();
        tabViews.add(tabAccount);
        tabViews.add(tabService);
        tabViews.add(tabMore);

        pages = new ArrayList();
        pages.add(createAccountManagementView());
        pages.add(createCustomerServiceView());
        pages.add(createServerListView());

        // The adapter reuses these three prebuilt views instead of creating pages.
        pagerAdapter = new TabPagerAdapter(this, pages);
        pager.setAdapter(pagerAdapter);
        //设置所有标题的监听

        bindTabListeners();

        // Listeners are bound before setCurrentItem, so moving to a non-zero page reaches
        // TabPageChangeListener. For example, initialTab 1 gives page 2, and selecting it calls
        // loadServers(2) and starts the first server request. Any initialTab outside 1 to 3 keeps
        // the field default of 0.
        if (initialTab == 1) {
            currentPage = 2;
        }
        if (initialTab == 2) {
            currentPage = 1;
        }
        if (initialTab == 3) {
            currentPage = 0;
        }

        // Staying on page 0 fires no selection event, so the selected look is applied here
        // directly to the starting tab's label.
        pager.setCurrentItem(currentPage);
        ((TextView) tabViews.get(currentPage)).setTextColor(0xff475e7a);
        ((TextView) tabViews.get(currentPage)).setBackgroundDrawable(
                new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xffbbe2ff, 0xffffffff}));
    }

    /**
     * Only page 2 needs data; other indexes pass through the switch with no effect. A tap on the
     * third tab calls this twice, once from TabClickListener and once from TabPageChangeListener,
     * and the loading flag lets only the first call start a ServerListLoader.
     */
    public void loadServers(int page) {
        switch (page) {
            case 2:
                if (loading) {
                    break;
                }
                loading = true;
                // Switches back to progress before the task runs, in case an earlier attempt left
                // the retry prompt showing.
                loadingView.showLoading();
                new ServerListLoader(this).execute(new Void[0]);
                break;
        }

    }

    public void setClickListener(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    /**
     * Server-list item clicks go straight to the given listener, not through onClick.
     */
    public void setOnServerClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        serverList.setOnItemClickListener(onItemClickListener);
    }

    /**
     * The indexes 0, 1 and 2 given here are pager positions, in the same order as pages.
     */
    public void bindTabListeners() {
        tabAccount.setOnClickListener(new TabClickListener(this, 0));
        tabService.setOnClickListener(new TabClickListener(this, 1));
        tabMore.setOnClickListener(new TabClickListener(this, 2));

        pager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    /**
     * Page 0 holds four rows with ids 1 to 4. The three phone rows are kept in fields so that
     * updatePhoneVisibility can show only the rows that fit the account's current phone state.
     */
    public View createAccountManagementView() {
        LinearLayout.LayoutParams params = null;

        ScrollView scrollView = new ScrollView(context);
        // An alpha of 0 makes this background fully transparent.
        scrollView.setBackgroundColor(0x00E9E9E9);
        LinearLayout layout = new LinearLayout(context);
        params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = DensityUtil.dipToPx(context, 5);
        params.topMargin = DensityUtil.dipToPx(context, 5);
        params.rightMargin = DensityUtil.dipToPx(context, 5);
        params.leftMargin = DensityUtil.dipToPx(context, 5);
        params.weight = 1;

        LinearLayout menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(LinearLayout.VERTICAL);

        menuLayout.addView(createMenuItem("修改密码", "chargebackgrd.9.png", 1), params);

        bindPhoneItem = (LinearLayout) createMenuItem("绑定手机", "chargebackgrd.9.png", 2);
        menuLayout.addView(bindPhoneItem, params);

        changePhoneItem = (LinearLayout) createMenuItem("更换绑定手机", "chargebackgrd.9.png", 3);
        menuLayout.addView(changePhoneItem, params);

        unbindPhoneItem = (LinearLayout) createMenuItem("解除手机绑定", "chargebackgrd.9.png", 4);
        menuLayout.addView(unbindPhoneItem, params);

        // Called only after all three phone rows are assigned.
        updatePhoneVisibility();

        layout.addView(menuLayout, params);

        scrollView.addView(layout);
        return scrollView;
    }


    /**
     * A non-empty mobile on the current account shows the change and unbind rows and hides bind. A
     * null account or an empty mobile shows only the bind row. The early return covers calls made
     * before page 0 is built.
     */
    public void updatePhoneVisibility() {
        if (bindPhoneItem == null || changePhoneItem == null) {
            return;
        }

        if (CmgeAppService.currentAccount != null && !StringUtil.isEmpty(CmgeAppService.currentAccount.mobile)) {
            bindPhoneItem.setVisibility(View.GONE);
            changePhoneItem.setVisibility(View.VISIBLE);
            unbindPhoneItem.setVisibility(View.VISIBLE);
        } else {
            bindPhoneItem.setVisibility(View.VISIBLE);
            changePhoneItem.setVisibility(View.GONE);
            unbindPhoneItem.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null until ServerListLoader succeeds, because the list has no adapter before then.
     */
    public BaseAdapter getServerAdapter() {
        return serverList != null ? (BaseAdapter) serverList.getAdapter() : null;
    }

    /**
     * Every menu row registers this view as its listener; the row itself is passed on, so the host
     * reads its id.
     */
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }
}
