/*
 * A bottom-left dialog that shows gifts in a paged grid, lets the user pick a gift and a quantity,
 * and hands both to an OnClickGiftListener. The constructor copies the gift list and the SDK's
 * currency types. onCreate then wires the views and the tab buttons, which switch the int type
 * between gift (0), car (1) and garage (2) panels, and builds the pages through initGiftPage. A
 * grid tap stores the chosen item in static fields, and the quantity popup updates the static
 * mGiftCount and the count label. The give button parses that label and forwards gift and count.
 * Balances arrive as QueryUserCurrencyResp events between the EventBus registration in onCreate
 * and the unregistration in dismiss.
 */
package com.fenberix.live.sdk.ui.dialog;

import de.greenrobot.event.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fenberix.live.sdk.FenberixLiveInterface;
import com.fenberix.live.sdk.constant.LiveConstants;
import com.fenberix.live.sdk.gift.protocol.GiftInfo;
import com.fenberix.live.sdk.interfaces.logic.model.CurrencyInfo;
import com.fenberix.live.sdk.interfaces.logic.model.MatInfo;
import com.fenberix.live.sdk.interfaces.logic.model.QueryUserCurrencyResp;
import com.fenberix.live.sdk.interfaces.logic.model.UserBalance;
import com.fenberix.live.sdk.lib.Res$color;
import com.fenberix.live.sdk.lib.Res$drawable;
import com.fenberix.live.sdk.lib.Res$id;
import com.fenberix.live.sdk.lib.Res$layout;
import com.fenberix.live.sdk.lib.Res$style;
import com.fenberix.live.sdk.ui.adapter.CarGiftListAdapter;
import com.fenberix.live.sdk.ui.adapter.GiftInfoAdapter;
import com.fenberix.live.sdk.ui.adapter.MyUsingCarAdapter;
import com.fenberix.live.sdk.ui.listener.OnClickGiftListener;
import com.fenberix.live.sdk.ui.model.GiftCount;
import com.fenberix.live.sdk.ui.model.GiftCountAdapter;
import com.fenberix.live.sdk.ui.widget.PageControlView;
import com.fenberix.live.sdk.ui.widget.ScrollLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 送礼菜单dialog1
 */
public class GiftMainMenuDialog extends Dialog implements OnClickGiftListener {
	
	private static final String TAG = "GiftMainMenuDialog";

	/**
	 * Points to the dialog last created; set in onCreate and cleared in dismiss, so it is null
	 * once that dialog has been dismissed.
	 */
	public static GiftMainMenuDialog mLauncher = null;
	
	Context context;
	OnClickGiftListener mGiftListener;

	/**
	 * Gifts per grid page; with four columns this fills two rows.
	 */
	private static final int PAGE_MAX_SIZE = 8;
	/**
	 * The selections are static, so they outlive an instance; onCreate resets both to null so each
	 * new dialog starts with nothing chosen.
	 */
	public static GiftInfo selectGiftInfo = null;
	public static GiftInfo selectCarGiftInfo = null;
	
	/**
	 * The dialog's own copy of the caller's gifts; page grids and tap handling both index into it
	 * by page slices.
	 */
	List<GiftInfo> mList = new ArrayList<GiftInfo>();
	List<MatInfo> mMatList = new ArrayList<MatInfo>();
	
	/** 礼物类型  普通礼物  */
	private static final String TYPE_GIFT = "GIFT";

	/** 礼物类型  座驾礼物  */
	private static final String TYPE_CARGIFT = "CARGIFT";
	
	/** 礼物类型  座驾  */
	private static final String TYPE_MAT = "MAT";
	
	/** 当前礼物类型  */
	private String currentType;
	
	GiftInfoAdapter giftInfoAdapter;
	CarGiftListAdapter carGiftListAdapter;
	MyUsingCarAdapter matInfoAdapter;
	
	ScrollLayout mScrollLayout;
	PageControlView pageControl;
	TextView live_sdk_txt_count;
	private Button live_sdk_btn_give_gift;
	private Button live_sdk_btn_buy_car_gift;
	Button live_sdk_btn_check_car_gift;
	Button live_sdk_btn_check_gift;
	LinearLayout live_sdk_ll_choice_gift_count;
	LinearLayout live_sdk_ll_choice_what_gift;
	LinearLayout live_sdk_ll_choice_what_car_togo;
	Button live_sdk_btn_my_car;
	int live_sdk_tv_check_gift_color;
	private Button live_sdk_btn_recharge;
    // 自定义组件    
    PopupWindow popupWindow;
    // 自定义组件
    private View popupView;
    
    private ArrayList<GiftCount> mGiftCountList = new ArrayList<GiftCount>();
    
    /**
     * The chosen quantity entry, static and read by GiftSubitemMenuDialog as its starting value,
     * so the last pick carries over to later dialogs.
     */
    public static GiftCount mGiftCount;
    /**
     * Panel mode: 0 gift grid, 1 car purchase, 2 my garage; the tab handlers switch it and the
     * give button branches on it.
     */
    int type = 0;
    
    /**
     * Window width is display width divided by this, i.e. 0.475 of the screen; a 1080 px display
     * gives 513 px.
     */
    private double scale = 2.1052631578947367d;
    private ListView listView;
    private GiftCountAdapter mGiftCountAdapter;
    
    /**
     * Currency types in the order of the SDK's currencyInfoList; positions 0 and 1 decide which
     * balance row a UserBalance fills.
     */
    private List<String> currencyType = new ArrayList<String>();
    private Map<String, String> currencyTypeMap = new HashMap<String, String>();
    private TextView live_sdk_txt_balance1_name;
    private TextView live_sdk_txt_balance1;
    private TextView live_sdk_txt_balance2;
    private TextView live_sdk_txt_balance2_name;
    
	FenberixLiveInterface fenberixLiveInterface ;
    
	/**
	 * Copies the gift list (null leaves it empty), builds the quantity options and caches currency
	 * types and names; no views exist yet, they are looked up in onCreate.
	 */
	public GiftMainMenuDialog(Context context, OnClickGiftListener mOnClickGiftListener ,List<GiftInfo> mList) {
		super(context, Res$style.GiftMianMenuDialog);
		this.context = context;
		this.mGiftListener = mOnClickGiftListener;
		this.mList.clear();
		this.fenberixLiveInterface = FenberixLiveInterface.getInstance();
		if(mList != null) {
		    this.mList.addAll(mList);
		}
		this.type = 0;
		this.live_sdk_tv_check_gift_color = context.getResources().getColor(Res$color.live_sdk_white);
		//礼物
		setGiftCountListData();
		currencyType.clear();
        currencyTypeMap.clear();
		if(null != fenberixLiveInterface) {
		    // A type listed twice appears twice in currencyType, while the map keeps the later
		    // name.
		    for (CurrencyInfo currencyInfo : fenberixLiveInterface.currencyInfoList) {
	            currencyType.add(currencyInfo.getType());
	            currencyTypeMap.put(currencyInfo.getType(), currencyInfo.getName());
	        }
		}
	}

	/**
	 * Rebuilds the six fixed options 1, 10, 30, 66, 188 and 520; the shared mGiftCount is set to
	 * the 1 entry only when nothing was chosen before.
	 */
	private void setGiftCountListData() {
		mGiftCountList.clear();
		
		GiftCount mGiftCount1 = new GiftCount(1, "一心一意");
		mGiftCountList.add(mGiftCount1);
		if(mGiftCount == null) {
			mGiftCount = mGiftCount1;
		}
		GiftCount mGiftCount2 = new GiftCount(10, "十全十美");
		mGiftCountList.add(mGiftCount2);
		GiftCount mGiftCount3 = new GiftCount(30, "想你..");
		mGiftCountList.add(mGiftCount3);
		GiftCount mGiftCount4 = new GiftCount(66, "一切顺利");
		mGiftCountList.add(mGiftCount4);
		GiftCount mGiftCount5 = new GiftCount(188, "要抱抱");
		mGiftCountList.add(mGiftCount5);
		GiftCount mGiftCount6 = new GiftCount(520, "我爱你");
		mGiftCountList.add(mGiftCount6);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(true);
		setContentView(Res$layout.live_sdk_gift_main_menu_dialog);
		//订阅事件
		EventBus.getDefault().register(this,"onQueryUserCurrencyRespEvent");
		mLauncher = this;
		selectGiftInfo = null;
		selectCarGiftInfo = null;
		// Anchors and sizes the window before the views are wired.
		windowDeploy();
		
		live_sdk_txt_count = (TextView) findViewById(Res$id.live_sdk_txt_count);
		live_sdk_btn_give_gift = (Button) findViewById(Res$id.live_sdk_btn_give_gift);
		live_sdk_btn_buy_car_gift = (Button) findViewById(Res$id.live_sdk_btn_buy_car_gift);
		mScrollLayout = (ScrollLayout) findViewById(Res$id.live_sdk_scrollLayout);
		live_sdk_btn_check_car_gift = (Button) findViewById(Res$id.live_sdk_btn_check_car_gift);
		
		live_sdk_ll_choice_gift_count = (LinearLayout) findViewById(Res$id.live_sdk_ll_choice_gift_count);
		live_sdk_ll_choice_what_gift = (LinearLayout) findViewById(Res$id.live_sdk_ll_choice_what_gift);
		live_sdk_btn_my_car = (Button) findViewById(Res$id.live_sdk_btn_my_car);
		live_sdk_ll_choice_what_car_togo = (LinearLayout) findViewById(Res$id.live_sdk_ll_choice_what_car_togo);
		live_sdk_ll_choice_what_car_togo.setVisibility(View.GONE);
		live_sdk_ll_choice_gift_count.setVisibility(View.VISIBLE);
		live_sdk_ll_choice_what_gift.setVisibility(View.GONE);
		
		
		live_sdk_btn_recharge = (Button) findViewById(Res$id.live_sdk_btn_recharge);
		live_sdk_txt_balance1 = (TextView) findViewById(Res$id.live_sdk_txt_balance1);
		live_sdk_txt_balance2 = (TextView) findViewById(Res$id.live_sdk_txt_balance2);
		live_sdk_txt_balance1_name = (TextView) findViewById(Res$id.live_sdk_txt_balance1_name);
		live_sdk_txt_balance2_name = (TextView) findViewById(Res$id.live_sdk_txt_balance2_name);
		// At most two currencies get a balance row, each labelled "我的" plus the currency name;
		// further types get no row, and with none both rows stay hidden.
		if(currencyType.size() > 1) {
			live_sdk_txt_balance1_name.setVisibility(View.VISIBLE);
			live_sdk_txt_balance1.setVisibility(View.VISIBLE);
			live_sdk_txt_balance2_name.setVisibility(View.VISIBLE);
			live_sdk_txt_balance2.setVisibility(View.VISIBLE);
			live_sdk_txt_balance1_name.setText("我的" + currencyTypeMap.get(currencyType.get(0)) + ": ");
			live_sdk_txt_balance2_name.setText("我的" + currencyTypeMap.get(currencyType.get(1)) + ": ");
		} else if(currencyType.size() == 1) {
			live_sdk_txt_balance1_name.setVisibility(View.VISIBLE);
			live_sdk_txt_balance1.setVisibility(View.VISIBLE);
			live_sdk_txt_balance2_name.setVisibility(View.GONE);
			live_sdk_txt_balance2.setVisibility(View.GONE);
			live_sdk_txt_balance1_name.setText("我的" + currencyTypeMap.get(currencyType.get(0)) + ": ");
		} else {
			live_sdk_txt_balance1_name.setVisibility(View.GONE);
			live_sdk_txt_balance1.setVisibility(View.GONE);
			live_sdk_txt_balance2_name.setVisibility(View.GONE);
			live_sdk_txt_balance2.setVisibility(View.GONE);
		}
		
		live_sdk_btn_check_car_gift.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles between gift mode and car mode; from garage mode (2) a tap here goes to
				// gift mode.
				if(type == 0) {//点击切换到座驾页面
					type = 1;
					live_sdk_ll_choice_what_car_togo.setVisibility(View.VISIBLE);
					live_sdk_ll_choice_gift_count.setVisibility(View.GONE);
					live_sdk_ll_choice_what_gift.setVisibility(View.GONE);
					live_sdk_btn_give_gift.setVisibility(View.VISIBLE);
					live_sdk_btn_check_car_gift.setSelected(false);
					live_sdk_btn_check_gift.setSelected(true);
					live_sdk_btn_my_car.setSelected(false);
				} else {//点击 切换到 礼物页面
					type = 0;
					live_sdk_ll_choice_what_car_togo.setVisibility(View.GONE);
					live_sdk_ll_choice_gift_count.setVisibility(View.VISIBLE);
					live_sdk_ll_choice_what_gift.setVisibility(View.VISIBLE);
					live_sdk_btn_give_gift.setVisibility(View.VISIBLE);
					live_sdk_btn_check_car_gift.setSelected(true);
					live_sdk_btn_check_gift.setSelected(false);
					live_sdk_btn_my_car.setSelected(false);
				}
			}
		});
		
		live_sdk_btn_check_gift = (Button) findViewById(Res$id.live_sdk_btn_check_gift);
		live_sdk_btn_check_gift.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts only when not already in gift mode, so repeated taps change nothing.
				if(type != 0) {//点击切换到礼物页面
					type = 0;
					live_sdk_ll_choice_what_car_togo.setVisibility(View.GONE);
					live_sdk_ll_choice_gift_count.setVisibility(View.VISIBLE);
					live_sdk_ll_choice_what_gift.setVisibility(View.VISIBLE);
					live_sdk_btn_give_gift.setVisibility(View.VISIBLE);
					live_sdk_btn_check_car_gift.setSelected(true);
					live_sdk_btn_check_gift.setSelected(false);
					live_sdk_btn_my_car.setSelected(false);
				}
			}
		});
		live_sdk_btn_my_car.setOnClickListener(new View.OnClickListener() {//点击切换到我的车库
			@Override
			public void onClick(View v) {
				// Garage mode hides the quantity and choice panels and the give button itself.
				if(type != 2) {
					type = 2;
					live_sdk_ll_choice_what_car_togo.setVisibility(View.GONE);
					live_sdk_ll_choice_gift_count.setVisibility(View.GONE);
					live_sdk_ll_choice_what_gift.setVisibility(View.GONE);
					live_sdk_btn_give_gift.setVisibility(View.GONE);
					live_sdk_btn_check_car_gift.setSelected(false);
					live_sdk_btn_check_gift.setSelected(false);
					live_sdk_btn_my_car.setSelected(true);
				}
			}
		});
		live_sdk_btn_check_gift.setSelected(true);
		live_sdk_btn_check_gift.setTextColor(live_sdk_tv_check_gift_color);
		pageControl = (PageControlView) findViewById(Res$id.live_sdk_pageControl);
		// Every dot is first set to the focused drawable, then the current page's dot to the plain
		// indicator drawable; a negative index leaves them all focused.
		mScrollLayout.setOnScreenChangeListener(new ScrollLayout.OnScreenChangeListenerDataLoad() {
			
			@Override
			public void onScreenChange(int currentIndex) {
				for (int i = 0; i < pageControl.getChildCount(); i++) {
					((ImageView) pageControl.getChildAt(i)).setImageResource(Res$drawable.live_sdk_page_indicator_focused);
				}
				
				if(currentIndex >= 0) {
					((ImageView) pageControl.getChildAt(currentIndex)).setImageResource(Res$drawable.live_sdk_page_indicator);
				}
			}

			@Override
			public void loadData(int currentIndex) {}
		});
		
		live_sdk_txt_count.setOnClickListener(new View.OnClickListener() {//点击弹出礼物数量
			@Override
			public void onClick(View v) {
				showWindow(v);
			}
		});
		
		live_sdk_btn_give_gift.setOnClickListener(new View.OnClickListener() {//点击确认，发送礼物啊 座驾啊。。 什么的
			@Override
			public void onClick(View v) {
				// The quantity is parsed from the count label, which is only ever set from
				// mGiftCount counts; the listener runs before dismiss.
				if(type == 0) {//发送礼物
					if(selectGiftInfo != null && mGiftListener != null) {
						mGiftListener.onClickGift(selectGiftInfo, Integer.parseInt(live_sdk_txt_count.getText().toString()));
						dismiss();
					} else {
						Toast.makeText(context, "你需要先选择礼物。", Toast.LENGTH_SHORT).show();
					}
				} else if(type == 1) {//购买 已经选择的 座驾
					if(selectCarGiftInfo != null && mGiftListener != null) {
						mGiftListener.onClickGift(selectCarGiftInfo, Integer.parseInt(live_sdk_txt_count.getText().toString()));
						dismiss();
					} else {
						Toast.makeText(context, "你需要选择一个座驾", Toast.LENGTH_SHORT).show();
					}
				} else if(type == 2) {//我的车库
					
				}
			}
		});
		
		// Buys the selected car with a fixed count of 1; with no car chosen the tap does nothing.
		live_sdk_btn_buy_car_gift.setOnClickListener(new View.OnClickListener() {//点击购买选中的座驾
			@Override
			public void onClick(View v) {
				if(selectCarGiftInfo != null && mGiftListener != null) {
					mGiftListener.onClickGift(selectCarGiftInfo, 1);
					dismiss();
				}
			}
		});
		
		//点击余额栏  充值
		live_sdk_btn_recharge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses first, so the dialog and its EventBus registration are gone before the
				// recharge flow starts.
				if(mGiftListener != null) {
					dismiss();
					mGiftListener.onClickRecharge();
				}
			}
		});
		
		// mGiftCount cannot be null here because the constructor's setGiftCountListData fills it
		// when empty.
		live_sdk_txt_count.setText("" + mGiftCount.getCount());
		initGiftPage(TYPE_GIFT);

		// Passes the cached currency types to the SDK singleton, but only when at least one type
		// exists.
		if(FenberixLiveInterface.getInstance() != null && currencyType != null && currencyType.size() > 0) {
		    FenberixLiveInterface.getInstance().setRoomBlockList(currencyType);
		}
	}

	/**
	 * Besides closing, unregisters from EventBus and clears mLauncher; an outside-touch cancel
	 * also ends here, since Dialog.cancel dismisses.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		EventBus.getDefault().unregister(this);
		mLauncher = null;
	}
	
	private Window window = null;
	
	@SuppressWarnings("deprecation")
    public void windowDeploy() {
		window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.BOTTOM | Gravity.LEFT;
		Display display = window.getWindowManager().getDefaultDisplay();
		wl.width = (int) (display.getWidth()/scale) ; // 设置宽度
		window.setAttributes(wl);
	}  
	
	/**
	 * MAT goes to initMatPage; any other type splits mList into PAGE_MAX_SIZE slices, each in a
	 * four-column GridView with one indicator dot. For example 19 gifts give ceil(19/8) = 3 pages:
	 * [0,8), [8,16), [16,19).
	 */
	final void initGiftPage(String giftType) {
		this.currentType = giftType;
		if(TYPE_MAT.equals(giftType)) {
			//初始化座驾界面
			initMatPage();
			return;
		}
		
		// Clears old pages and dots so switching type does not stack them.
		mScrollLayout.removeAllViews();
		pageControl.removeAllViews();
		// Float division before ceil rounds a partial last page up; an empty list gives 0 pages
		// and no dots.
		int pageCount = (int) Math.ceil(mList.size() * 1.0f / PAGE_MAX_SIZE);
		for(int m = 0; m < pageCount; m++) {
			List<GiftInfo> mSubList = mList.subList(m * PAGE_MAX_SIZE, Math
					.min((m + 1) * PAGE_MAX_SIZE, mList.size()));
			GridView view = new GridView(context);
			if(TYPE_GIFT.equals(giftType)) {
				// The field is overwritten on each page, so it ends up holding the last page's
				// adapter.
				giftInfoAdapter = new GiftInfoAdapter(context, mSubList);
				view.setAdapter(giftInfoAdapter);
			}
			if(TYPE_CARGIFT.equals(giftType)) {
				carGiftListAdapter = new CarGiftListAdapter(context, mSubList);
				view.setAdapter(carGiftListAdapter);
			}
			view.setNumColumns(4);
			view.setCacheColorHint(0);
			view.setSelector(new ColorDrawable(0));
			view.setOnItemClickListener(listener);
			view.setGravity(Gravity.CENTER);
			mScrollLayout.addView(view);
			pageControl.addView(initPageIndicator(context));
		};

		// The first page's dot starts with the plain indicator drawable.
		if(pageControl.getChildCount() > 0) {
			((ImageView) pageControl.getChildAt(0)).setImageResource(Res$drawable.live_sdk_page_indicator);
		}
		
		mScrollLayout.setOnScreenChangeListenerDataLoad(new ScrollLayout.OnScreenChangeListenerDataLoad() {
			@Override
			public void onScreenChange(int currentIndex) {
				
				for (int i = 0; i < pageControl.getChildCount(); i++) {
					((ImageView) pageControl.getChildAt(i)).setImageResource(Res$drawable.live_sdk_page_indicator_focused);
				}
				
				if(currentIndex >= 0) {
					((ImageView) pageControl.getChildAt(currentIndex)).setImageResource(Res$drawable.live_sdk_page_indicator);
				}
			}

			@Override
			public void loadData(int currentIndex) {
				// Refreshes the stored adapter, the one built for the last page, with the slice
				// for currentIndex.
				if(TYPE_GIFT.equals(currentType)) {
					List<GiftInfo> mSubList = mList.subList(currentIndex * PAGE_MAX_SIZE, Math
							.min((currentIndex + 1) * PAGE_MAX_SIZE, mList.size()));
					giftInfoAdapter.notifyDataSetChanged(mSubList);
				}
				
				if(TYPE_CARGIFT.equals(currentType)) {
					List<GiftInfo> mSubList = mList.subList(currentIndex * PAGE_MAX_SIZE, Math
							.min((currentIndex + 1) * PAGE_MAX_SIZE, mList.size()));
					carGiftListAdapter.notifyDataSetChanged(mSubList);
				}
			}
		});
		
		// Resets to the first screen only once the layout has a width; before the first layout
		// pass the width is 0 and the snap is skipped.
		if(mScrollLayout.getWidth() > 0) {
			mScrollLayout.setmCurScreen(0);
			mScrollLayout.snapToDestination();
		}
	}
	
	/**
	 * Same paging as initGiftPage but with PAGE_MAX_SIZE / 2 = 4 mats per page, so 9 mats give 3
	 * pages. A tap handled by MyUsingCarAdapter forwards the gift and count to mGiftListener and
	 * closes the dialog. Unlike initGiftPage, it snaps to screen 0 without checking the width.
	 */
	private void initMatPage() {
		mScrollLayout.removeAllViews();
		pageControl.removeAllViews();
		int pageCount = (int) Math.ceil(mMatList.size() * 1.0f / (PAGE_MAX_SIZE / 2));
		for(int m = 0; m < pageCount; m++) {
			List<MatInfo> mSubList = mMatList.subList(m * (PAGE_MAX_SIZE / 2), Math
					.min((m + 1) * (PAGE_MAX_SIZE / 2), mMatList.size()));
			GridView view = new GridView(context);
			matInfoAdapter = new MyUsingCarAdapter(context, mSubList, new MyUsingCarAdapter.FenberixClickListener() {
				@Override
				public void onClickGiftByMatListId(GiftInfo giftInfo, int count) {
					if(mGiftListener != null) {
						mGiftListener.onClickGift(giftInfo, count);
						dismiss();
					}
				}
			});
			view.setAdapter(matInfoAdapter);
			view.setNumColumns(4);
			view.setCacheColorHint(0);
			view.setSelector(new ColorDrawable(0));
			view.setGravity(Gravity.CENTER);
			mScrollLayout.addView(view);
			pageControl.addView(initPageIndicator(context));
		};

		if(pageControl.getChildCount() > 0) {
			((ImageView) pageControl.getChildAt(0)).setImageResource(Res$drawable.live_sdk_page_indicator);
		}
		
		mScrollLayout.setOnScreenChangeListenerDataLoad(new ScrollLayout.OnScreenChangeListenerDataLoad() {
			@Override
			public void onScreenChange(int currentIndex) {
				for (int i = 0; i < pageControl.getChildCount(); i++) {
					((ImageView) pageControl.getChildAt(i)).setImageResource(Res$drawable.live_sdk_page_indicator_focused);
				}
				
				if(currentIndex >= 0) {
					((ImageView) pageControl.getChildAt(currentIndex)).setImageResource(Res$drawable.live_sdk_page_indicator);
				}
			}

			@Override
			public void loadData(int currentIndex) {
				List<MatInfo> mSubList = mMatList.subList(currentIndex * (PAGE_MAX_SIZE / 2), Math
						.min((currentIndex + 1) * (PAGE_MAX_SIZE / 2), mMatList.size()));
				matInfoAdapter.notifyDataSetChanged(mSubList);
			}
		});
		
		mScrollLayout.setmCurScreen(0);
		mScrollLayout.snapToDestination();
	}
	
	//点击选中礼物
	public AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		// position counts within the tapped page, so the current screen's slice of mList is
		// rebuilt and indexed by it; screen 1, position 3 selects mList index 11. The stored
		// adapter's items are cleared first, then only the tapped slice item is marked.
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			if(TYPE_GIFT.equals(currentType)) {
				for(int m = 0; m < giftInfoAdapter.gvDatas.size(); m++) {
					giftInfoAdapter.gvDatas.get(m).setSelect(false);
				}
				if(mScrollLayout != null && giftInfoAdapter != null) {
					List<GiftInfo> mSubList = mList.subList(mScrollLayout.getmCurScreen() * PAGE_MAX_SIZE, Math
							.min((mScrollLayout.getmCurScreen() + 1) * PAGE_MAX_SIZE, mList.size()));
					for(int m = 0; m < mSubList.size(); m++) {
						if(m == position) {
							selectGiftInfo = mSubList.get(m);
							mSubList.get(m).setSelect(true);
						} else {
							mSubList.get(m).setSelect(false);
						}
					}
				}
			}
			// Same mapping for car gifts, storing the result in selectCarGiftInfo.
			if(TYPE_CARGIFT.equals(currentType)) {
				for(int m = 0; m < carGiftListAdapter.gvDatas.size(); m++) {
					carGiftListAdapter.gvDatas.get(m).setSelect(false);
				}
				if(mScrollLayout != null && carGiftListAdapter != null) {
					List<GiftInfo> mSubList = mList.subList(mScrollLayout.getmCurScreen() * PAGE_MAX_SIZE, Math
							.min((mScrollLayout.getmCurScreen() + 1) * PAGE_MAX_SIZE, mList.size()));
					for(int m = 0; m < mSubList.size(); m++) {
						if(m == position) {
							selectCarGiftInfo = mSubList.get(m);
							mSubList.get(m).setSelect(true);
						} else {
							mSubList.get(m).setSelect(false);
						}
					}
				}
			}
		}

	};
	
	/**
	 * One page dot with 5 px margins, starting with the focused drawable.
	 */
	private ImageView initPageIndicator(Context context) {
		ImageView imgView = new ImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(5, 5, 5, 5);
		imgView.setLayoutParams(params);
		imgView.setImageResource(Res$drawable.live_sdk_page_indicator_focused);
		return imgView;
	}

	@Override
	public void onClickGift(GiftInfo info, int count) {
		dismiss();
		if(mGiftListener != null) {
			mGiftListener.onClickGift(info, count);
		}
	}
	
	//弹出选择 礼物数量的窗口 (一心一意...)
    final void showWindow(View parent) {
        //加载布局文件
        popupView = LayoutInflater.from(context).inflate(Res$layout.live_sdk_gift_count_select_window, null);
        //添加布局中的各项
        listView = (ListView) popupView.findViewById(Res$id.live_sdk_listView);
        
        // The adapter wraps the shared mGiftCountList, so flags set below are still there the next
        // time the popup opens.
        mGiftCountAdapter = new GiftCountAdapter(context, mGiftCountList);
        listView.setAdapter(mGiftCountAdapter);
        popupWindow = new PopupWindow(parent);
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(popupView);
        
        // 水平偏移，使弹窗相对控件居中
        int pos = -listView.getLayoutParams().width /2  +  parent.getWidth() /2;
        // Shifts the popup left by half the list width and right by half the anchor width; a 200
        // px list under a 100 px anchor gives -50.
        popupWindow.showAsDropDown(parent, pos, 0);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                    // Marks only the tapped option selected, first setting the previous
                    // mGiftCount's flag to true, then makes the tapped option the shared
                    // mGiftCount.
                    for(int m = 0; m < mGiftCountList.size(); m++) {
                        if(m == position) {
                            mGiftCountList.get(m).setSelect(true);
                            mGiftCount.setSelect(mGiftCountList.get(m).isSelect());
                            mGiftCount = mGiftCountList.get(m);
                        } else {
                            mGiftCountList.get(m).setSelect(false);
                        }
                    }
                    live_sdk_txt_count.setText(String.valueOf(mGiftCount.getCount()));
                    popupWindow.dismiss();
                }
            });
    }

	@Override
    public void onClickRecharge() {
    	// Same dismiss-then-forward order as the recharge button.
    	if(mGiftListener != null) {
			dismiss();
			mGiftListener.onClickRecharge();
		}
    }
	
	/**
	 * Ignores null, non-RESULT_REQ_OK and balance-less responses. Each balance fills row 1 or 2 by
	 * its type's position in currencyType, and types outside the first two are skipped. Type "1"
	 * is shown divided by 100, so 12345 shows as 123.45; other types show the raw value.
	 */
	public void onQueryUserCurrencyRespEventMainThread(
			QueryUserCurrencyResp resp) {
		if(null == resp || !resp.getResult().equals(LiveConstants.RESULT_REQ_OK) 
				|| null == resp.getBalances()) {
			return;
		}
		for (UserBalance userBalance : resp.getBalances()) {
			int index = currencyType.indexOf(userBalance.getType());
			if(index == 0) {
				if("1".equals(userBalance.getType())) {
					live_sdk_txt_balance1.setText(userBalance.getBalance().longValue()/100.0 + "");
				} else {
					live_sdk_txt_balance1.setText(userBalance.getBalance() + "");
				}
				
			} else if(index == 1) {
				if("1".equals(userBalance.getType())) {
					live_sdk_txt_balance2.setText(userBalance.getBalance().longValue()/100.0 + "");
				} else {
					live_sdk_txt_balance2.setText(userBalance.getBalance() + "");
				}
				
			}
		}
	}
}
