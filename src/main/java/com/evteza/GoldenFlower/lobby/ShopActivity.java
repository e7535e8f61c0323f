package com.evteza.GoldenFlower.lobby;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.evteza.GoldenFlower.com.BaseActivity;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.LoadingDialog;
import com.evteza.b.ReceiveListener;
import com.evteza.c.a.AwardRequests;
import com.evteza.c.a.MallRequests;
import com.evteza.c.a.SocketMessageManager;
import com.evteza.d.JsonMessage;
import com.evteza.d.b.a.ShopListResponse;
import com.evteza.d.request.ExchangeActualGoodsRequest;
import com.kldyj.dz.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The mall: EnterMallReq lists the props for gems (tab 0), getTianyiScoreExchangeListReq the goods
 * for exchange tickets (tab 1); buying sends BuyPropsReq, exchanging ExchangeVirtualGoodsReq or
 * ExchangeActualGoodsReq. ShopResponseListener hands the replies here, ShopMessageHandler shows them.
 */
public final class ShopActivity extends BaseActivity implements View.OnClickListener {
	private static ShopActivity instance;

	LoadingDialog loadingDialog;
	Handler handler = new ShopMessageHandler(this);
	ReceiveListener shopListener = new ShopResponseListener(this);
	ShopPurchase purchaseInfo = new ShopPurchase();
	ShopPurchase rechargeResult = purchaseInfo;
	ProfileTitleHelper modeSwitcher;
	ShopAdapter propsPanel;
	ShopAdapter exchangePanel;
	ShopAdapter ordersPanel;
	/** The props on sale (the name is the one the handler reads). */
	ArrayList userName = new ArrayList();
	ArrayList exchangeList = new ArrayList();
	ArrayList ordersList = new ArrayList();
	int currentTab = 0;
	/** 1 while an actual-goods exchange is pending, 0 for virtual goods. */
	int payType = 0;
	private ListView listView;

	public static ShopActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.shop_activity_layout);
		modeSwitcher = new ProfileTitleHelper(this).setRootView((ViewGroup) findViewById(R.id.vg_top_profile_title));
		modeSwitcher.applyMode(TitleMode.FOR_SHOP);
		listView = (ListView) findViewById(R.id.lv_shop_list);
		propsPanel = new ShopAdapter(this);
		exchangePanel = new ShopAdapter(this);
		ordersPanel = new ShopAdapter(this);
		propsPanel.setItems(userName);
		exchangePanel.setItems(exchangeList);
		ordersPanel.setItems(ordersList);
		findViewById(R.id.iv_shop_tab_props).setOnClickListener(this);
		findViewById(R.id.iv_shop_tab_exchange).setOnClickListener(this);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setOnCancelListener(new ShopCancelListener(this));
		currentTab = 0;
		loadingDialog.show();
		MallRequests.enterMall(shopListener);
	}

	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_shop_tab_props) {
			switchTab(this, 0);
		} else if (v.getId() == R.id.iv_shop_tab_exchange) {
			if (exchangeList.isEmpty()) {
				loadingDialog.show();
				MallRequests.getTianyiScoreExchangeList(shopListener);
			}
			switchTab(this, 1);
		}
		refreshViews(this);
	}

	static void switchTab(ShopActivity activity, int tab) {
		activity.currentTab = tab;
		activity.listView.setAdapter(tab == 0 ? activity.propsPanel : tab == 1 ? activity.exchangePanel : activity.ordersPanel);
	}

	static void refreshViews(ShopActivity activity) {
		activity.propsPanel.notifyDataSetChanged();
		activity.exchangePanel.notifyDataSetChanged();
		activity.ordersPanel.notifyDataSetChanged();
		activity.modeSwitcher.applyMode(activity.currentTab == 1 ? TitleMode.FOR_EXCHANGE : TitleMode.FOR_SHOP);
	}

	/** Mall lists: each row becomes a ShopItem of the given kind (0 props, 2 exchange goods, as ShopAdapter acts on them). */
	private static ArrayList toItems(JsonMessage message, int kind) {
		ShopListResponse response = new ShopListResponse();
		response.parse(message.getJson());
		ArrayList items = new ArrayList();
		for (Object o : response.getItems()) {
			com.evteza.d.b.models.ShopItem s = (com.evteza.d.b.models.ShopItem) o;
			ShopItem item = new ShopItem(kind, s.getId());
			item.setTitle(s.getName());
			item.setName(s.getName());
			if (kind == 0) {
				item.setGemPrice(s.getPrice());
				item.setPkgId(s.getPrice() + "宝石");
			} else {
				item.setCouponCost(s.getPrice());
				item.setExchangeType(s.getPost());
				item.setExchangeLabel(s.getPrice() + "兑换券");
			}
			items.add(item);
		}
		return items;
	}

	final void onEnterMall(JsonMessage message) {
		userName = toItems(message, 0);
		handler.sendEmptyMessage(0);
	}

	final void onMyProps(JsonMessage message) {
		handler.sendEmptyMessage(8);
	}

	final void onGoods(JsonMessage message) {
		ordersList = toItems(message, 0);
		handler.sendEmptyMessage(8);
	}

	final void onTianyiScore(JsonMessage message) {
		exchangeList = toItems(message, 2);
		handler.sendEmptyMessage(2);
	}

	/** BuyPropsRsp: the new gem count and props on success; either way message 3 says how it went. */
	final void onBuyProps(JsonMessage message) {
		JSONObject json = message.getJson();
		Message m = handler.obtainMessage(3);
		try {
			if (json.getInt("succ") == 0) {
				GameApplication.getInstance().setFee(json.getInt("gem"));
				GameApplication.getInstance().setSlotZ(json.optInt("gold", GameApplication.getInstance().getSlotZ()));
				m.obj = "购买成功，获得" + purchaseInfo.getRewardText();
			} else {
				m.obj = json.optString("emsg", "购买失败！");
			}
		} catch (JSONException e) {
			m.obj = "购买失败！";
		}
		m.sendToTarget();
	}

	final void onExchangeVirtual(JsonMessage message) {
		onExchange(message, 4);
	}

	final void onExchangeActual(JsonMessage message) {
		onExchange(message, 5);
	}

	private void onExchange(JsonMessage message, int what) {
		JSONObject json = message.getJson();
		if (json.optInt("succ", -1) == 0) {
			GameApplication.getInstance().setLevel(json.optInt("tikt", GameApplication.getInstance().getLevel()));
			handler.obtainMessage(3, "兑换成功！").sendToTarget();
		} else {
			handler.obtainMessage(3, json.optString("emsg", "兑换失败！")).sendToTarget();
		}
		handler.sendEmptyMessage(what);
	}

	final void onAuthFail() {
		handler.sendEmptyMessage(7);
	}

	/** Buys a prop for gems. */
	final void useItem(int itemId) {
		loadingDialog.show();
		MallRequests.buyProps(itemId, shopListener);
	}

	/** The recharge paid for the chosen item: buy it now. */
	final void onRechargeSuccess(int goodsId) {
		useItem(goodsId);
	}

	/**
	 * type 0: virtual goods charged to the phone number; 1: actual goods sent to name, phone and
	 * address; 2: goods that need no contact.
	 */
	final void requestPurchase(int type, int goodsId, String name, String phone, String address) {
		payType = type == 1 ? 1 : 0;
		loadingDialog.setOnCancelListener(new PayCancelListener(this));
		loadingDialog.show();
		if (type == 1) {
			ExchangeActualGoodsRequest request = new ExchangeActualGoodsRequest();
			request.goodsId = goodsId;
			request.name = name;
			request.tel = phone;
			request.addr = address;
			SocketMessageManager manager = SocketMessageManager.getInstance();
			synchronized (manager) {
				manager.registerCallback("ExchangeActualGoodsRsp", shopListener);
				manager.registerCallback("CommonRsp", shopListener);
				manager.registerCallback("AuthFailRsp", shopListener);
			}
			manager.enqueueDecoded(request.toBytes());
		} else {
			AwardRequests.getInstance();
			AwardRequests.exchangeVirtualGoods(goodsId, phone, shopListener);
		}
	}

	final void refreshExchange() {
		exchangePanel.notifyDataSetChanged();
	}

	final void showMessage(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	final void showAlert(String text) {
		showAlert(text, false);
	}

	final void showAlert(String text, boolean cancelable) {
		new AlertDialog.Builder(this).setMessage(text).setCancelable(cancelable).setPositiveButton(R.string.CONFIRM, null).show();
	}
}
