/*
 * Shows a bottom-left dialog that pages a copied gift list into grids of eight, tracks the picked
 * gift in a static field, and sends buy or recharge clicks to an OnClickGiftListener. onCreate
 * inflates the layout, sizes the window, wires the page indicator and both buttons, then builds
 * the pages in initGiftPage. The item listener turns a page-local position into an index in mList.
 * The static mLauncher and selectCarGiftInfo hold the dialog being shown and its pick, and both
 * buttons check them before calling the listener.
 */
package com.fenberix.live.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenberix.live.sdk.gift.protocol.GiftInfo;
import com.fenberix.live.sdk.lib.Res$drawable;
import com.fenberix.live.sdk.lib.Res$id;
import com.fenberix.live.sdk.lib.Res$layout;
import com.fenberix.live.sdk.lib.Res$style;
import com.fenberix.live.sdk.ui.adapter.CarGiftInfoSubitemAdapter;
import com.fenberix.live.sdk.ui.listener.OnClickGiftListener;
import com.fenberix.live.sdk.ui.widget.PageControlView;
import com.fenberix.live.sdk.ui.widget.ScrollLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物概况菜单弹框
 *
 */
public class CarGiftSubitemMenuDialog extends Dialog {

    /**
     * Set to the dialog in onCreate and onStart and cleared in dismiss; it is static, so only the
     * most recently shown dialog is tracked.
     */
    public static CarGiftSubitemMenuDialog mLauncher = null;
    /**
     * Used to build the grid pages, indicators and the "no gift chosen" toast.
     */
    Context context;
    /**
     * 礼物默认单页大小
     */
    private static final int PAGE_MAX_SIZE = 8;
    private static final String TAG = "GiftSubitemMenuDialog";
    ScrollLayout mScrollLayout;
    PageControlView pageControl;
    OnClickGiftListener mGiftListener;
    private Button live_sdk_btn_recharge;
    private Button live_sdk_btn_buy_car_gift;
    private List<GiftInfo> mList = new ArrayList<GiftInfo>();
    private int type = 0;
    private double scale = 2.1052631578947367;// 400/190
    private Window window = null;// 自定义属性
    /**
     * Static, so a pick carries across instances until the next onCreate resets it to null.
     */
    public static GiftInfo selectCarGiftInfo = null;//当前选中的礼物信息

    public CarGiftSubitemMenuDialog(Context context, List<GiftInfo> itemList, OnClickGiftListener mGiftListener,
            int giftType) {
        super(context, Res$style.GiftSubitemMenuDialog);
        this.context = context;
        // The items are copied into this dialog's own list, so the caller's list can change later
        // without moving the page slices; a null itemList leaves zero pages.
        mList.clear();
        if (null != itemList) {
            mList.addAll(itemList);
        }
        this.mGiftListener = mGiftListener;
        this.type = giftType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(Res$layout.live_sdk_car_gift_subitem_menu_dialog);
        // Clears any pick left by an earlier instance, so buying needs a fresh tap in this one.
        selectCarGiftInfo = null;
        mLauncher = this;
        windowDeploy();

        live_sdk_btn_buy_car_gift = (Button) findViewById(Res$id.live_sdk_btn_buy_car_gift);
        live_sdk_btn_recharge = (Button) findViewById(Res$id.live_sdk_btn_recharge);

        mScrollLayout = (ScrollLayout) findViewById(Res$id.live_sdk_scrollLayout);
        // On a page switch, every indicator gets live_sdk_page_indicator_focused and then the one
        // at currentIndex gets live_sdk_page_indicator; initGiftPage registers the same handler
        // for data loads.
        mScrollLayout.setOnScreenChangeListener(new ScrollLayout.OnScreenChangeListener() {
            @Override
            public void onScreenChange(int currentIndex) {
                // 页面切换时，页码变化
                if (pageControl != null && pageControl.getChildCount() > 0) {
                    for (int i = 0; i < pageControl.getChildCount(); i++) {
                        ((ImageView) pageControl.getChildAt(i))
                                .setImageResource(Res$drawable.live_sdk_page_indicator_focused);
                    }
                    ((ImageView) pageControl.getChildAt(currentIndex))
                        .setImageResource(Res$drawable.live_sdk_page_indicator);
                }
            }
        });

        // 立即购买
        live_sdk_btn_buy_car_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Ignores clicks unless the static mLauncher is set and showing; dismiss clears
                // it, so late clicks after closing do nothing.
                if (mLauncher == null || !mLauncher.isShowing()) {
                    Log.d(TAG, "mLauncher 为空或者不是显示状态");
                    return;
                }
                // With nothing picked, the user gets a toast and the listener is not called.
                if (selectCarGiftInfo == null) {
                    Toast.makeText(context, "请选择要送出的礼物", Toast.LENGTH_SHORT).show();
                    return;
                }
                mGiftListener.onClickBuyCarGift(selectCarGiftInfo);
            }
        });
        // 充值
        live_sdk_btn_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mLauncher == null || !mLauncher.isShowing()) {
                    Log.d(TAG, "mLauncher 为空或者不是显示状态");
                    return;
                }
                // Passes the giftType given to the constructor, so the recharge handler knows
                // which gift menu it came from.
                mGiftListener.onClickRecharge(type);
            }
        });

        // Runs after findViewById has bound mScrollLayout, which initGiftPage adds its grids to.
        initGiftPage();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing after super.dismiss makes the button guards reject any later click.
        mLauncher = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the field again when the dialog is shown again after a dismiss cleared it, without
        // onCreate running a second time.
        mLauncher = this;
    }

    /**
     * 礼物列表CLICK监听
     */
    public AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Each page has its own adapter, so only the tapped page's highlight changes.
            CarGiftInfoSubitemAdapter adaper = (CarGiftInfoSubitemAdapter) parent.getAdapter();
            adaper.setSelectItem(position);
            adaper.notifyDataSetChanged();
            Log.d(TAG, "position:" + position + "--gift:" + mList.get(position));

            // position counts from the top of the current page; for example, the fourth cell
            // (position 3) on page index 2 gives 3 + 2 * 8 = 19 in mList.
            int selected = position + mScrollLayout.getCurrentScreenIndex() * PAGE_MAX_SIZE;
            selectCarGiftInfo = mList.get(selected);
        }
    };

    /**
     * 设置窗口的方向、widtn、height
     */
    public void windowDeploy() {
        window = getWindow(); // 得到对话框
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM | Gravity.LEFT; // 设置重力
        WindowManager wm = window.getWindowManager();
        Display d = wm.getDefaultDisplay();
        // Width is the screen width over scale; a 1080-pixel-wide display gives (int)(1080 /
        // 2.105...) = 513 pixels.
        wl.width = (int) (d.getWidth() / scale);
        window.setAttributes(wl);
    }

    /**
     * 初始化礼物界面元素
     */
    private void initGiftPage() {
        // Rounds up so a partly filled last page still counts; 17 gifts give ceil(17 / 8) = 3
        // pages, and 0 gifts give none and no indicators.
        int tmpPageCount = (int) Math.ceil(mList.size() * 1.0f / PAGE_MAX_SIZE);
        pageControl = (PageControlView) findViewById(Res$id.live_sdk_pageControl);
        for (int i = 0; i < tmpPageCount; i++) {
            // Page i covers indexes i*8 up to but not including min((i+1)*8, size); with 17 gifts
            // the last page is 16..17, a single item. subList returns a view backed by mList, so
            // mList must not be resized after this.
            List<GiftInfo> subList = mList.subList(i * PAGE_MAX_SIZE,
                    Math.min((i + 1) * PAGE_MAX_SIZE, mList.size()));
            GridView item = new GridView(context);
            item.setAdapter(new CarGiftInfoSubitemAdapter(context, subList));
            // Four columns at eight items a page gives two rows of four on a full page.
            item.setNumColumns(4);
            item.setCacheColorHint(0);
            // A fully transparent selector hides the default press highlight.
            item.setSelector(new ColorDrawable(0));
            item.setOnItemClickListener(listener);
            item.setGravity(Gravity.CENTER);
            mScrollLayout.addView(item);
            // One indicator is added for each page, so indicator index i matches screen index i.
            pageControl.addView(initPageIndicator(context));
        }
        // Marks the first indicator for page 0, since no screen-change event fires for the first
        // page.
        if (pageControl.getChildCount() > 0) {
            ((ImageView) pageControl.getChildAt(0)).setImageResource(Res$drawable.live_sdk_page_indicator);
        }
        mScrollLayout.setOnScreenChangeListenerDataLoad(new ScrollLayout.OnScreenChangeListenerDataLoad() {
            @Override
            public void onScreenChange(int currentIndex) {
                if (pageControl != null && pageControl.getChildCount() > 0) {
                    for (int i = 0; i < pageControl.getChildCount(); i++) {
                        ((ImageView) pageControl.getChildAt(i))
                                .setImageResource(Res$drawable.live_sdk_page_indicator_focused);
                    }
                    ((ImageView) pageControl.getChildAt(currentIndex))
                        .setImageResource(Res$drawable.live_sdk_page_indicator);
                }
            }
        });
    }

    /**
     * Builds one indicator with 5-pixel margins on all sides, starting with the
     * live_sdk_page_indicator_focused image.
     */
    private ImageView initPageIndicator(Context context) {
        ImageView iv_ad_hits = new ImageView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(5, 5, 5, 5);
        iv_ad_hits.setLayoutParams(lp);
        iv_ad_hits.setImageResource(Res$drawable.live_sdk_page_indicator_focused);
        return iv_ad_hits;
    }

}
