/*
 * Shows a four-tab ranking screen in which tab index 0, 1, 2 and 3 maps to server list id 10, 0, 2
 * and 11. Picking a tab whose view is not built yet applies that list's cached JSON file, if there
 * is one, then shows a loading dialog and requests fresh data through rankResponseListener into
 * handleRankResponse. Both paths parse into the single shared rankDataStore and the myPlace,
 * feeAmount and msg fields. They then post a handler message whose what value is the tab index.
 * Each build*View method reads that shared state, so it must run right after the parse for its own
 * list. It stores its view in contentViews at the tab index, and refreshTabView places the
 * selected view into contentBox.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataeye.DCAgent;
import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.BaseActivity;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.LoadingDialog;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.b.ReceiveListener;
import com.evteza.c.a.RankRequests;
import com.evteza.d.JsonMessage;
import com.evteza.d.b.a.RankingListResponse;
import com.evteza.d.b.models.RankingEntry;
import com.kldyj.dz.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 排行榜界面
 */
public class RankActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Gets bgDrawable as its background in onCreate; onDestroy resets it to no resource.
	 */
	private RelativeLayout bgLayout;
	// 背景图
	private BitmapDrawable bgDrawable;
	/**
	 * Set to the latest created screen in onCreate and returned by getInstance.
	 */
	private static RankActivity instance = null;
	private ListView[] listViews;
	/**
	 * One slot per tab index 0..3, null until that tab's build*View runs; loadTab treats a
	 * non-null slot as already loaded and skips the network request.
	 */
	private View[] contentViews;
	private ViewGroup contentBox; // 排行榜列表容器
	private TextView myPlaceText; // 我的排名
	private TextView chargeNumText; // 充值数量
	private TextView myMsgText; // 提示信息
	private TextView tabCharge; // 兑换
	private TextView tabRich; // 财富
	private TextView tabGift; // 魅力
	private TextView tabWin; // 输赢
	/** 我的排名 **/
	private int myPlace;
	/** 排行榜附加值 **/
	private int feeAmount;
	/**
	 * Text from the list's "msg" key, shown by refreshTabView in myMsgText.
	 */
	private String msg;
	
	/**
	 * Created in onCreate before the first loadTab, which shows it before each request.
	 */
	LoadingDialog loadingDialog;
	private ProfileTitleHelper topProfileView;
	// 排行榜数据类
	private RankingListResponse rankDataStore = new RankingListResponse();

	/**
	 * Returns null until an instance has run onCreate.
	 */
	public static RankActivity getInstance() {
		return instance;
	}
	
	private BitmapDrawable cachedDrawables[];
	private Bitmap cachedBitmap;
	
	/**
	 * 应用本地缓存的排行榜json数据
	 * @param json
	 */
	private void applyRankJson(JSONObject json) {
		// A null JSON, meaning no cache file, leaves all state untouched and posts no message.
		if (json != null) {
			rankDataStore.clearItems();
			rankDataStore.parse(json);
			// Reset first so that a missing key leaves 0, which the build methods display as
			// "50+".
			this.myPlace = 0;
			int topID = -1;
			try {
				topID = json.getInt("topID");
				this.myPlace = json.getInt("myPlace");
				this.feeAmount = json.getInt("feeAmount");
				this.msg = json.getString("msg");
				GoldenFUtils.DebugLog("decodeRankList my rank :"+myPlace);
			} catch (JSONException e) {
				e.printStackTrace();
				topID = -1;
			}
			// 按榜单类型发送消息
			switch (topID) {
			case 0:
				messageHandler.sendEmptyMessage(1);
				break;
			case 2:
				messageHandler.sendEmptyMessage(2);
				break;
			case 10:
				messageHandler.sendEmptyMessage(0);
				break;
			case 11:
				messageHandler.sendEmptyMessage(3);
				break;
			}
		}
	}
	//拉取排行榜数据
	private void loadTab(int index){
		// An already built tab is just redisplayed, with no cache read and no request.
		if (contentViews[index] != null) {
			refreshTabView();
		} else {
			int topId=-1;
			// Tab index to server list id; the same ids key the cache files and the handler
			// messages.
			switch(index) {
				case 0:
					topId = 10;
					break;
				case 1:
					topId = 0;
					break;
				case 2: 
					topId = 2;
					break;
				case 3:
					topId = 11;
					break;
				// Any index outside 0..3 returns without loading anything.
				default:
					return;
			}
			// For tab 2 this is the friend info path plus "2_rankInfo.dat", the same name
			// handleRankResponse writes after a fetch.
			String friendPath = GoldenFUtils.getFriendInfoPath()
					+ topId + "_rankInfo.dat";
			File file = new File(friendPath);
			// Cached data is applied first so the tab can show old results while the fresh request
			// is pending.
			if (file.exists()) {
				JSONObject rsponseJson = GoldenFUtils
						.fileDataToJson(friendPath);
				applyRankJson(rsponseJson);
			} else {
				applyRankJson(null);
			}
			// Used only for logging; for a missing file lastModified returns 0.
			long modifiedTime = file.lastModified();
			long locBeginTime = System.currentTimeMillis();
			 SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			 GoldenFUtils.DebugLog("file path"+friendPath);
			GoldenFUtils.DebugLog("cur time :"+sdf.format(locBeginTime));
			GoldenFUtils.DebugLog("file time :"+sdf.format(modifiedTime));
			// Cancelling the dialog drops the pending list callbacks, so a late response no longer
			// reaches this screen.
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					RankRequests.getInstance().clearTopListCallbacks();
				}
			});
			loadingDialog.show();
			// The request is sent even when cached data was just applied; its reply goes through
			// rankResponseListener.
			RankRequests.getInstance().getTopList(topId, rankResponseListener);
		}
	}
	
	private int selectedTab = 0;
	/**
	 * Receives messages whose what value is a tab index, posted after each parse.
	 */
	private Handler messageHandler = new RankHandler(this);
	private ReceiveListener rankResponseListener = new RankTopListReceiver(this);
	/**
	 * Six icons in display order; getIconBitmap indexes into the bitmaps loaded from this array.
	 */
	private int[] rankIcons = {
	         R.drawable.rank_crown_1,
	         R.drawable.rank_crown_2,
	         R.drawable.rank_crown_3,
	         R.drawable.rank_medal_1,
	         R.drawable.rank_medal_2,
	         R.drawable.rank_medal_3,
        };
	/**
	 * Holds Bitmap objects loaded in onCreate, in rankIcons order.
	 */
	private ArrayList iconBitmaps=new ArrayList(); 
	/** 回收图标资源内存 **/
	private void recycleIconBitmaps(){
		for(Object b:iconBitmaps){
			GoldenFUtils.recycleBitmap((Bitmap)b);
		}
		iconBitmaps.clear();
	}
	/**
	 * Clamps out-of-range indexes to the last icon: with six icons, index 8 returns index 5. It
	 * needs the icons loaded by onCreate first.
	 */
	public final Bitmap getIconBitmap(final int index){
		return (index < iconBitmaps.size())?
				(Bitmap)iconBitmaps.get(index):(Bitmap)iconBitmaps.get(iconBitmaps.size()-1);
	}
	/**
	 * 处理排行榜数据：
	 * 1、更新个人资料页面排名；
	 * 2、缓存到本地
	 */
	public final void handleRankResponse(final JsonMessage jm) {
		// Unlike applyRankJson, this also resets feeAmount to 0 before reading the keys.
		rankDataStore.clearItems();
		rankDataStore.parse(jm.getJson());
		this.myPlace = 0;
		this.feeAmount = 0;
		int topID=-1;
		try {
			topID = jm.getJson().getInt("topID");
			this.myPlace = jm.getJson().getInt("myPlace");
			this.feeAmount = jm.getJson().getInt("feeAmount");
			this.msg = jm.getJson().getString("msg");
			// 更新个人资料页面排名
			switch (topID) {
			case 0:
				//财富
				((ProfileRankInfo) GameApplication.getInstance().getRankInfos().get(1)).total = myPlace;
				((ProfileRankInfo) GameApplication.getInstance().getRankInfos().get(1)).isOwner = true;
				break;
			case 2:
				//魅力
				((ProfileRankInfo) GameApplication.getInstance().getRankInfos().get(2)).total = myPlace;
				((ProfileRankInfo) GameApplication.getInstance().getRankInfos().get(2)).isOwner = true;
				break;
			case 10:
				//充值
				((ProfileRankInfo) GameApplication.getInstance().getRankInfos().get(0)).total = myPlace;
				((ProfileRankInfo) GameApplication.getInstance().getRankInfos().get(0)).isOwner = true;
				break;
			case 11:
				((ProfileRankInfo) GameApplication.getInstance().getRankInfos().get(3)).total = myPlace;
				((ProfileRankInfo) GameApplication.getInstance().getRankInfos().get(3)).isOwner = true;
				break;
			}
		} catch (JSONException e1) {
			topID=-1;
			e1.printStackTrace();
		}
		String friendPath = GoldenFUtils.getFriendInfoPath() +topID
				+ "_rankInfo.dat";
		// Saved under the list id so a later loadTab for the same tab applies it before fetching
		// again.
		GoldenFUtils.jsonDataToFile(jm.getJson(), friendPath);
		switch (topID) {
		case 0:
			messageHandler.sendEmptyMessage(1);
			break;
		case 2:
			messageHandler.sendEmptyMessage(2);
			break;
		case 10:
			messageHandler.sendEmptyMessage(0);
			break;
		case 11:
			messageHandler.sendEmptyMessage(3);
			break;
		}
	}
	private List richItems = new ArrayList();
	private BaseAdapter richAdapter;
	
	//构建富豪风云榜
	public final void buildRichView() {
		// A rank of 0 means no rank was given, and it is shown as "50+".
		if (this.myPlace == 0) {
			myPlaceText.setText("50+");
		} else {
			myPlaceText.setText("" + myPlace);
		}
		// Builds the list first so richAdapter is non-null when the ListView receives it.
		buildRichList();
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Column header inflated on each build; the four texts label rank, nickname, level title
		// and gems.
		View view1 = inflater.inflate(R.layout.rank_list_head, null);
		TextView tv1 = (TextView) view1.findViewById(R.id.tv_rank_text_1);
		tv1.setText("名次");
		TextView tv2 = (TextView) view1.findViewById(R.id.tv_rank_text_2);
		tv2.setText("昵称");
		TextView tv3 = (TextView) view1.findViewById(R.id.tv_rank_text_3);
		tv3.setText("等级称谓");
		TextView tv4 = (TextView) view1.findViewById(R.id.tv_rank_text_4);
		tv4.setText("宝石");

		View view2 = inflater.inflate(R.layout.rank_list_content, null);
		ListView listView = (ListView) view2.findViewById(R.id.rank_listview);
		// The header is added before setAdapter, which older Android versions require.
		listView.addHeaderView(view1);
		listView.setAdapter(richAdapter);

		// Stored at tab index 1, matching list id 0, so later clicks on this tab skip the fetch.
		contentViews[1] = view2;
	}

	private void buildRichList() {
		ArrayList items = this.rankDataStore.getItems();
		richItems.clear();
		for (int i = 0; i < items.size(); i++) {
			RankingEntry entry = (RankingEntry) items.get(i);
			int level=0;
			RankItem ri=new RankItem(1, entry.getSortNo(), entry.getNickname());
			try {
				// The add sits inside the try, so an entry whose first extra value is not an
				// integer is dropped from this tab entirely.
				level=Integer.parseInt(entry.getExtInfo1());
				ri.setTitleId(level);
				richItems.add(ri);
			} catch (Exception e) {
			}
		}
		// A new adapter is made each time, bound to the same list object that was just refilled.
		this.richAdapter=new RankListAdapter3(this, richItems);
		richAdapter.notifyDataSetChanged();
	}
	
	private List exchangeItems = new ArrayList();
	private BaseAdapter exchangeAdapter;
	//构建兑换风云榜
	public final void buildExchangeView() {
		if (this.myPlace == 0) {
			myPlaceText.setText("50+");
		} else {
			myPlaceText.setText("" + myPlace);
		}
		buildExchangeList();
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view1 = inflater.inflate(R.layout.rank_list_head, null);
		TextView tv1 = (TextView) view1.findViewById(R.id.tv_rank_text_1);
		tv1.setText("名次");
		TextView tv2 = (TextView) view1.findViewById(R.id.tv_rank_text_2);
		tv2.setText("昵称");
		TextView tv3 = (TextView) view1.findViewById(R.id.tv_rank_text_3);
		tv3.setText("宝石数");
		TextView tv4 = (TextView) view1.findViewById(R.id.tv_rank_text_4);
		tv4.setText("单日充值额");

		View view2 = inflater.inflate(R.layout.rank_list_content, null);
		ListView listView = (ListView) view2.findViewById(R.id.rank_listview);
		listView.addHeaderView(view1);
		listView.setAdapter(exchangeAdapter);

		contentViews[0] = view2;
	}
	private void buildExchangeList() {
		ArrayList items = this.rankDataStore.getItems();
		exchangeItems.clear();
		for (int i = 0; i < items.size(); i++) {
			RankingEntry entry = (RankingEntry) items.get(i);
			RankItem ri=new RankItem(0, entry.getSortNo(), entry.getNickname());
			try {
				// Both extra values must parse as integers or the entry is dropped and the error
				// is logged.
				ri.setValueC(Integer.parseInt(entry.getExtInfo1()));
				ri.setValueD(Integer.parseInt(entry.getExtInfo2()));
				exchangeItems.add(ri);
			} catch (Exception e) {
				Logger2.error("exchageRankInit", e.toString());
			}
		}
		this.exchangeAdapter=new RankListAdapter3(this, exchangeItems);

		exchangeAdapter.notifyDataSetChanged();
	}
   private List charmItems=new ArrayList();
   private BaseAdapter charmAdapter;
	public final void buildCharmView() {
		if (this.myPlace == 0) {
			myPlaceText.setText("50+");
		} else {
			myPlaceText.setText("" + myPlace);
		}
		buildCharmList();
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view1 = inflater.inflate(R.layout.rank_list_head, null);
		TextView tv1 = (TextView) view1.findViewById(R.id.tv_rank_text_1);
		tv1.setText("名次");
		TextView tv2 = (TextView) view1.findViewById(R.id.tv_rank_text_2);
		tv2.setText("昵称");
		TextView tv3 = (TextView) view1.findViewById(R.id.tv_rank_text_3);
		tv3.setText("礼物数量");
		TextView tv4 = (TextView) view1.findViewById(R.id.tv_rank_text_4);
		tv4.setText("礼物价值");

		View view2 = inflater.inflate(R.layout.rank_list_content, null);
		ListView listView = (ListView) view2.findViewById(R.id.rank_listview);
		listView.addHeaderView(view1);
		listView.setAdapter(charmAdapter);

		contentViews[2] = view2;
	}
	
	private void buildCharmList() {
		ArrayList items = this.rankDataStore.getItems();
		charmItems.clear();
		for (int i = 0; i < items.size(); i++) {
			RankingEntry entry = (RankingEntry) items.get(i);
			RankItem ri=new RankItem(2, entry.getSortNo(), entry.getNickname());
			try {
				// On a parse failure the entry is still added; if the first value fails, the extra
				// text is never set.
				ri.setExtraValue(Integer.parseInt(entry.getExtInfo1()));
				ri.setExtraText(entry.getExtInfo2());
			} catch (Exception e) {
				GoldenFUtils.DebugLog(entry.getExtInfo1());
				GoldenFUtils.DebugLog(entry.getExtInfo2());
				Logger2.error("RankActivity", e.toString());
			}
			charmItems.add(ri);
		}
		charmAdapter=new RankListAdapter3(this, charmItems);
		charmAdapter.notifyDataSetChanged();
	}
	
	private List matchItems = new ArrayList();
	private BaseAdapter matchAdapter;
	//构建金币赢取风云榜
	public final void buildMatchView() {
		if (this.myPlace == 0) {
			myPlaceText.setText("50+");
		} else {
			myPlaceText.setText("" + myPlace);
		}
		buildMatchList();
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view1 = inflater.inflate(R.layout.rank_list_head, null);
		TextView tv1 = (TextView) view1.findViewById(R.id.tv_rank_text_1);
		tv1.setText("名次");
		TextView tv2 = (TextView) view1.findViewById(R.id.tv_rank_text_2);
		tv2.setText("昵称");
		TextView tv3 = (TextView) view1.findViewById(R.id.tv_rank_text_3);
		tv3.setText("金币");
		TextView tv4 = (TextView) view1.findViewById(R.id.tv_rank_text_4);
		tv4.setText("单日赢取");

		View view2 = inflater.inflate(R.layout.rank_list_content, null);
		ListView listView = (ListView) view2.findViewById(R.id.rank_listview);
		listView.addHeaderView(view1);
		listView.setAdapter(this.matchAdapter);

		contentViews[3] = view2;
	}
	
	private void buildMatchList(){
		ArrayList items = this.rankDataStore.getItems();
		matchItems.clear();
		for (int i = 0; i < items.size(); i++) {
			RankingEntry entry = (RankingEntry) items.get(i);
			RankItem ri=new RankItem(3, entry.getSortNo(), entry.getNickname());
			try{
				// A failed parse keeps the entry, with only the values set before the exception.
				ri.setValueA(Integer.parseInt(entry.getExtInfo1()));
				ri.setValueB(Integer.parseInt(entry.getExtInfo2()));
			}catch(Exception e){
				Logger2.error("RankActivity", e.toString());
			}
			matchItems.add(ri);
		}
		this.matchAdapter = new RankListAdapter3(this,
				matchItems);
		this.matchAdapter.notifyDataSetChanged();
	}
	
	private View getSelectedContentView() {
		// Reads the slot under the activity's lock.
		synchronized (this) {
			return contentViews[selectedTab];
		}
	}

	/**
	 * Highlights only the selected tab, updates the summary texts, and swaps the selected tab's
	 * view into contentBox.
	 */
	final void refreshTabView() {
		switch (selectedTab) {
			case 0:
				tabCharge.setSelected(true);
				tabRich.setSelected(false);
				tabGift.setSelected(false);
				tabWin.setSelected(false);
				break;
			case 1:
				tabCharge.setSelected(false);
				tabRich.setSelected(true);
				tabGift.setSelected(false);
				tabWin.setSelected(false);
				break;
			case 2:
				tabCharge.setSelected(false);
				tabRich.setSelected(false);
				tabGift.setSelected(true);
				tabWin.setSelected(false);
				break;
			case 3:
				tabCharge.setSelected(false);
				tabRich.setSelected(false);
				tabGift.setSelected(false);
				tabWin.setSelected(true);
				break;
		}
		// The shown code assigns selectedTab only 0 to 3, so this branch runs for every tab it
		// sets.
		if (this.selectedTab < 4) {

			int rankingNum = -1;

			// The rank comes from the application's rank info for this tab, not from myPlace.
			// feeAmount and msg come from the most recently parsed list.
			rankingNum = ((ProfileRankInfo) GameApplication.getInstance().getRankInfos().get(selectedTab)).total;
			chargeNumText.setText(feeAmount + "");
			myMsgText.setText(msg);
			if (rankingNum == 0) {
				myPlaceText.setText("50+");
			} else {
				myPlaceText.setText(rankingNum + "");
			}
		}
		// If the selected tab's view has not been built yet, addView fails; the error is logged
		// and the box stays empty.
		try {
			contentBox.removeAllViews();
			contentBox.addView(getSelectedContentView());
		} catch (Exception e) {
			Logger2.error("RankActivity", e.toString());
		}
	}
	// 处理点击排行类型时的事件
	@Override
	public void onClick(View view) {
		// selectedTab is set before loadTab because refreshTabView and the built view both read
		// it; each log line prints the previous value.
		switch (view.getId()) {
			case R.id.iv_rank_btn_charge:
				System.out.println(String.format("--exchange--selectIndex=%d",selectedTab));
				selectedTab=0;
				
				loadTab(0);
				break;
			case R.id.iv_rank_btn_rich:
				System.out.println(String.format("--gold--selectIndex=%d",selectedTab));
				selectedTab=1;
				loadTab(1);
				break;
			case R.id.iv_rank_btn_gift:
				System.out.println(String.format("--charm--selectIndex=%d",selectedTab));
				selectedTab=2;
				loadTab(2);
				break;
			case R.id.iv_rank_btn_win:
				System.out.println(String.format("--match--selectIndex=%d",selectedTab));
				selectedTab=3;
				loadTab(3);
				break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The optional "rank_value" bundle picks the first tab; any value outside 0..3, or a
		// missing bundle, gives tab 0.
		Bundle bundle = getIntent().getBundleExtra("rank_value");
		if (bundle != null && !bundle.isEmpty()) {
			int v = bundle.getInt("value");
			switch (v) {
			case 0: {
				selectedTab = 0;
				break;
			}
			case 1:
				selectedTab = 1;
				break;
			case 2:
				selectedTab = 2;
				break;
			case 3:
				selectedTab = 3;
				break;
			default:
				selectedTab = 0;
				break;
			}
		} else {
			selectedTab = 0;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rank_activity_layout);
		instance = this;
		recycleIconBitmaps();
		for(int i=0;i<rankIcons.length;i++){
			//加载排行图标
			iconBitmaps.add(LobbyActivity.getInstance().loadBitmap(rankIcons[i]));
		}
		bgLayout = (RelativeLayout) findViewById(R.id.rank_bg);
		Bitmap cacheBitmap=LobbyActivity.getInstance().loadBitmap(R.drawable.lobby_bg_1);
		bgDrawable = new BitmapDrawable(cacheBitmap);
		if (bgLayout != null && bgDrawable != null) {
			bgLayout.setBackgroundDrawable(bgDrawable);
		}
		myPlaceText = (TextView) findViewById(R.id.tv_my_place);
		chargeNumText = (TextView) findViewById(R.id.tv_charge_num);
		myMsgText = (TextView) findViewById(R.id.tv_my_msg);
		tabCharge = (TextView) findViewById(R.id.iv_rank_btn_charge);
		tabRich = (TextView) findViewById(R.id.iv_rank_btn_rich);
		tabGift = (TextView) findViewById(R.id.iv_rank_btn_gift);
		tabWin = (TextView) findViewById(R.id.iv_rank_btn_win);
		tabCharge.setClickable(true);
		tabCharge.setOnClickListener(this);
		tabRich.setClickable(true);
		tabRich.setOnClickListener(this);
		tabGift.setClickable(true);
		tabGift.setOnClickListener(this);
		tabWin.setClickable(true);
		tabWin.setOnClickListener(this);
		contentBox = (ViewGroup) findViewById(R.id.rank_content_box);
		// Four slots, one per tab, allocated only if not already present.
		if (contentViews == null) {
			contentViews = new View[4];
		}
		if (listViews == null) {
			listViews = new ListView[4];
		}
		ViewGroup topProfile = (ViewGroup) this
				.findViewById(R.id.vg_top_profile_title);
		// The profile title is set to rank mode here and again in onResume.
		topProfileView = (new ProfileTitleHelper(this)).setRootView(topProfile);
		topProfileView.applyMode(TitleMode.FOR_RANK);
		loadingDialog=new LoadingDialog(this);
		// Runs after loadingDialog exists, because loadTab shows it.
		loadTab(selectedTab);
		// Registered in the application's object list; onDestroy removes it.
		GameApplication.getInstance().getObjectList().add(this);
	}
    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause and resume calls are kept paired with the lifecycle.
        DCAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        if (topProfileView != null) {
        	topProfileView.applyMode(TitleMode.FOR_RANK);
        }
        super.onResume();
        DCAgent.onResume(this);
       
    }
	@Override
	protected void onDestroy() {
		//关闭后从堆栈移除
		GameApplication.getInstance().getObjectList().remove(this);
		// Drops pending list callbacks so no response is handled after destruction.
		RankRequests.getInstance().clearTopListCallbacks();
		if (cachedBitmap != null) {
			cachedBitmap.recycle();
			cachedBitmap = null;
		}
		if (cachedDrawables != null) {
			for (int i = 0; i < cachedDrawables.length; i++) {
				BitmapDrawable drawable = cachedDrawables[i];
				if (drawable != null) {
					drawable.setCallback(null);
					// Detaches each cached drawable and recycles its bitmap before clearing the
					// slot.
					drawable.getBitmap().recycle();
				}
				cachedDrawables[i] = null;
			}
		}
		if (bgLayout != null) {
			// The background is detached from the layout before the drawable reference is dropped.
			bgLayout.setBackgroundResource(0);
		}
		if (bgDrawable != null) {
            bgDrawable.setCallback(null);
            bgDrawable = null;
        }
		// Recycles the rank icons loaded in onCreate.
		recycleIconBitmaps();
		super.onDestroy();
	}
}
