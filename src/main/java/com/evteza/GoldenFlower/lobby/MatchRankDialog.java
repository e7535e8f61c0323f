/*
 * Activity showing a room's match rankings, with day and week tabs, a three-place podium, a
 * scrolling list and the user's own row on top. onCreate reads room_value, prepares the scaling
 * matrix and decode options and loads the reward icons. It then builds the views, which starts
 * loading the day ranking. loadRank first applies any cached JSON file for the ranking id, then
 * shows the loading dialog and asks RankRequests for the fresh list through TopListCallback.
 * applyRankData parses a response into rankData and the user's own place, score and reward, then
 * sends the handler a message whose what is the ranking id.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.BaseActivity;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.PicDownloader;
import com.evteza.GoldenFlower.com.LoadingDialog;
import com.evteza.GoldenFlower.c.AppConfig;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.b.ReceiveListener;
import com.evteza.c.a.RankRequests;
import com.evteza.d.b.models.RankingEntry;
import com.evteza.d.b.a.RankingListResponse;
import com.kldyj.dz.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchRankDialog extends BaseActivity implements View.OnClickListener {

	// 当前日排行榜排名
	private int myDayRank;
	// 当前周排行榜排名
	private int myWeekRank;
	// 总积分
	private int myScore;
	
	/**
	 * Reward kind of the user's own entry: 0 means none, and 1 to 9 come from the type names in
	 * applyRankData. It chooses the award icon in buildMyRankItem.
	 */
	private int rewardType;
	// 领取道具的文本描述
	String rewardText;
	
	private ViewGroup contentContainer;
		
	private ImageView dayTab;
	private ImageView weekTab;
	private ImageView closeButton;
	
	private TextView tipText;
	/**
	 * Podium slots, indexed by place minus one. showRankList fills them and resetTopRanks clears
	 * them.
	 */
	TextView[] topNames;
	TextView[] topScores;
	private ImageView[] topAvatars;
	private int roomValue;
	/**
	 * 0 selects the day ranking and 1 the week ranking. It indexes rankTips and chooses myDayRank
	 * or myWeekRank for the own row.
	 */
	int rankType;
	private ScreenScaler screenScale;
	/**
	 * True when the screen needs no scaling; loadBitmap then skips the matrix pass.
	 */
	private boolean compactBitmap;
	private Matrix matrix;
	private BitmapFactory.Options decodeOptions;
	/**
	 * Despite its name, holds the reward icons decoded from rewardIcons, in the same order, and
	 * getRewardIcon indexes it.
	 */
	private ArrayList headBitmaps = new ArrayList();
	
	/**
	 * loadRank receives roomValue plus the base minus one, so roomValue 2 gives day id 25 and week
	 * id 28. applyRankData treats any id up to 26 as a day result.
	 */
	private final int dayRankBase = 24;
	private final int dayRankSlot2 = dayRankBase + 1;
	private final int dayRankSlot3 = dayRankBase + 2;
	private final int weekRankBase = dayRankBase + 3;
	private final int weekRankSlot2 = weekRankBase + 1;
	private final int weekRankSlot3 = weekRankBase + 2;
	
	private final int rankCodeA = 1001;
	private final int rankCodeB = 1002;
	
	private String[] rankTips = new String[] {
			"日排行于每天0点更新，请前往兑奖处查看上期结果及领奖。",
			"周排行于每周一0点更新，请前往兑奖处查看上期结果及领奖。"
	};
	
	RankingListResponse rankData = new RankingListResponse();
	
	LoadingDialog loadingDialog;
	
	/**
	 * User ids of the podium places, matched against avatars by setTopAvatar.
	 */
	int[] topIds;
	RankListAdapter2 rankAdapter;
	
	Bitmap defaultHead;
	Bitmap myHead;
	
	// 奖励图标资源，按奖励类型取对应下标
	private int [] rewardIcons = new int[]{
		R.drawable.user_dwc_icon,
		R.drawable.user_coin_icon,
		R.drawable.rank_award_1,
		R.drawable.rank_award_2,
		R.drawable.rank_award_3,
		R.drawable.rank_award_4,
		R.drawable.user_exchange_icon,
		R.drawable.rank_award_6,
		R.drawable.rank_award_5,
		R.drawable.rank_award_7,
		R.drawable.rank_award_8,
		R.drawable.rank_award_9,
		R.drawable.rank_award_10,
			};
	
	Handler handler = new RankDialogHandler(this);
	
	private ReceiveListener rankResultCallback;
	
	public MatchRankDialog()
	{
		// Built once here, so every loadRank hands the same listener to RankRequests.
		rankResultCallback = new TopListCallback(this);	
	}
	
	/**
	 * Toggles rankType between 0 and 1, swaps which tab is selected and shows the matching tip.
	 * From 0 it selects the week tab and sets 1.
	 */
	final void switchRankTab() {
		switch (rankType) {
		case 0:
			dayTab.setSelected(false);
			weekTab.setSelected(true);
			rankType = 1;
			break;
		case 1:
			dayTab.setSelected(true);
			weekTab.setSelected(false);
			rankType = 0;
			break;
		default:
			break;
		}
		tipText.setText(rankTips[rankType]);
	}
	
	
	/**
	 * Cached results are applied first, so the screen fills before the network reply arrives.
	 * Without a cache file, nothing is applied until the reply comes.
	 */
	void loadRank(int requestId) {
		String path = GoldenFUtils.getFriendInfoPath();
		// The cache file is the friend-info path plus the ranking id, for example 25_rankInfo.dat.
		path += requestId + "_rankInfo.dat";
		File rankFile = new File(path);
		if (rankFile.exists()) {
			JSONObject jsonObject = GoldenFUtils.fileDataToJson(path);
			applyRankData(jsonObject);
		} else {
			applyRankData(null);
		}
		loadingDialog.setOnCancelListener(new RankDialogCancelListener(this));
		loadingDialog.show();
		RankRequests.getInstance().getTopList(requestId, rankResultCallback);
	}

	/**
	 * Sets the avatar on every podium slot whose recorded id matches this user.
	 */
	final void setTopAvatar(int userId, Bitmap imgHead) {
		for (int i = 0; i < 3; i++) {
			if (topIds[i] == userId) {
				topAvatars[i].setImageBitmap(imgHead);
			}
		}
	}

	/**
	 * Uses the downloaded file when it exists and the default head otherwise, updating both the
	 * list row and any podium slot for this user.
	 */
	void updateUserHead(int userId) {
		String path = GoldenFUtils.getGameUserHeadPath() + userId + ".jpg";
		Bitmap bitmap;
		if (new File(path).exists()) {
			bitmap = BitmapFactory.decodeFile(path);
		} else {
			bitmap = defaultHead;
		}
		rankAdapter.setHeadBitmapById(userId, bitmap);
		setTopAvatar(userId, bitmap);
	}
	
	void applyRankData(JSONObject obj) {
		// A null object, which means no cache file, changes nothing and sends no message.
		if (obj != null) {
			rankData.clearItems();
			rankData.parse(obj);
			int requestCode = 0;
			try {
				requestCode = obj.getInt("topID");
				// Ids up to 26 set the day place, and higher ids set the week place.
				if (requestCode <= dayRankSlot3) {
					myDayRank = obj.getInt("myPlace");
				} else {
					myWeekRank = obj.getInt("myPlace");
				}
				if (obj.has("myValue1")) {
					myScore = obj.getInt("myValue1");
				} else {
					myScore = 0;
				}
				if (obj.has("myValue2")) {
					// myValue2 holds a JSON array as a string, and only its first element is read.
					// When both are present, the description replaces the number as rewardText.
					String str = obj.getString("myValue2");
					JSONArray myAward = new JSONArray(str);
					JSONObject myAwardObj = myAward.getJSONObject(0);
					if(myAwardObj.has("number")) {
						rewardText = myAwardObj.optString("number");
					}
					if(myAwardObj.has("description")) {
						rewardText = myAwardObj.getString("description");
					}
					String rewardDes = myAwardObj.getString("type");
					if(rewardDes.equals("gem")){
						rewardType = 1;
					}else if(rewardDes.equals("gold")){
						rewardType = 2;
					}else if(rewardDes.equals("dj-huanpai")){
						rewardType = 3;
					}else if(rewardDes.equals("dj-x4")){
						rewardType = 4;
					}else if(rewardDes.equals("dj-x8")){
						rewardType = 5;
					}else if(rewardDes.equals("dj-jinbi")){
						rewardType = 6;
					}else if(rewardDes.equals("tikt")){
						rewardType = 7;
					}else if(rewardDes.equals("huafei")){
						rewardType = 8;
					}else if(rewardDes.equals("phone")){
						rewardType = 9;
					}
				} else {
					rewardText = "";
					rewardType = 0;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			handler.sendEmptyMessage(requestCode);
		}
	}
	
	/**
	 * Returns the resource scaled by the screen factors, or unscaled when compactBitmap is set. On
	 * OutOfMemoryError it requests a collection and returns null. It is synchronized, so decodes
	 * using the shared decodeOptions and matrix run one at a time.
	 */
	private synchronized Bitmap loadBitmap(int id){
		Bitmap bitmap = null;
		try {
			if(compactBitmap){
				bitmap = BitmapFactory.decodeStream(getResources().openRawResource(id), null, decodeOptions);
				}else{
				Bitmap bitmapSrc = BitmapFactory.decodeStream(getResources().openRawResource(id), null, decodeOptions);			
				bitmap = Bitmap.createBitmap(bitmapSrc, 0, 0, bitmapSrc.getWidth(), bitmapSrc.getHeight(), matrix, true);			
				if(bitmapSrc != null && !bitmapSrc.isRecycled()){
					bitmapSrc.recycle();
					} 	
				}
			} catch(OutOfMemoryError e) {
				System.gc();
			}
		return bitmap;
	}
	
	private void initViews() {		
		setContentView(R.layout.match_rank_dialog);	
		topAvatars = new ImageView[3];
		topScores = new TextView[3];
		topNames = new TextView[3];
		int i;
		for (i = 0; i < 3; ++i) {
			// Relies on the generated ids of each podium slot's avatar, score and name views being
			// spaced three apart in order.
			topAvatars[i] = (ImageView) findViewById(R.id.iv_rank_head+3*i);
			topScores[i] = (TextView) findViewById(R.id.tv_rank_score+i*3);
			topNames[i] = (TextView) findViewById(R.id.tv_rank_name+i*3);
		}
		contentContainer = (ViewGroup) findViewById(R.id.lv_rank_content);
		dayTab = (ImageView) findViewById(R.id.iv_match_day_rank);
		weekTab = (ImageView) findViewById(R.id.iv_match_week_rank);
		closeButton = (ImageView) findViewById(R.id.iv_dialog_close_btn);
		tipText = (TextView) findViewById(R.id.tv_match_tip);
		dayTab.setOnClickListener(this);
		weekTab.setOnClickListener(this);
		closeButton.setOnClickListener(this);		
		loadingDialog = new LoadingDialog(this);
		// Starts on the day ranking for this room.
		loadRank(roomValue + dayRankBase -1);
	}

	void showRankList() {
		// Each entry becomes a RankEntry. An entry whose fields fail to parse, or whose place is 0
		// or below, throws inside the try and is left out of the list.
		ArrayList items = rankData.getItems();
		List rankList = new ArrayList();
		for (RankingEntry entry : (ArrayList<RankingEntry>) items) {
			RankEntry item = new RankEntry(rankType, entry.getSortNo(), entry.getNickname());
			try {
				item.setUid(entry.getUserId());
				item.setScore(Integer.parseInt(entry.getExtInfo1()));
				JSONObject award = entry.getExtInfo2Json();
				item.setAwardTypeByName(award.getString("type"));
				if (award.has("number")) {
					item.setAmount(Integer.parseInt(award.optString("number")));
				} else if (award.has("description")) {
					item.setAwardText(award.getString("description"));
				}
				if (item.getAwardType() == 8) {
					if (item.getAmount() <= 10) {
						item.setAwardImage(getRewardIcon(8));
					} else {
						item.setAwardImage(getRewardIcon(8));
					}
				} else if (item.getAwardType() == 9) {
					if (item.getAwardText().contains("iPhone")) {
						item.setAwardImage(getRewardIcon(11));
					} else if (item.getAwardText().contains("iPad")) {
						item.setAwardImage(getRewardIcon(12));
					} else {
						item.setAwardImage(getRewardIcon(9));
					}
				} else {
					item.setAwardImage(getRewardIcon(item.getAwardType() - 1));
				}
				// Places 1 to 3 also fill the podium and record the user id, so avatars can be
				// matched later.
				if (entry.getSortNo() <= 3) {
					topNames[entry.getSortNo() - 1].setText(entry.getNickname());
					topScores[entry.getSortNo() - 1].setText(entry.getExtInfo1());
					topIds[entry.getSortNo() - 1] = entry.getUserId();
				}
				rankList.add(item);
			} catch (Exception e) {
			}
		}
		// A new adapter is made on each call, and it reaches the screen only through
		// buildMyRankItem. That runs here when the own avatar is already on disk. Otherwise this
		// method only queues the avatar download with MyHeadDownloadListener.
		rankAdapter = new RankListAdapter2(this, rankList);
		rankAdapter.notifyDataSetChanged();
		String path = GoldenFUtils.getFriendUserHeadPath() + GameApplication.getInstance().getUserId() + ".jpg";
		if (new File(path).exists()) {
			myHead = BitmapFactory.decodeFile(path);
			buildMyRankItem();
		} else {
			int userId = GameApplication.getInstance().getUserId();
			String dir = GoldenFUtils.getDir(userId) + "/";
			PicDownloader.getInstance().enqueue(
					AppConfig.getConfigValue("network.down.pic.url") + "avatar/" + dir + userId + ".jpg", path,
					new MyHeadDownloadListener(this));
		}
		// Second pass over the same entries. Cached avatars are applied at once, and missing ones
		// are queued for download to the game head path, with the user id kept in the listener.
		for (RankingEntry entry : (ArrayList<RankingEntry>) items) {
			int userId = entry.getUserId();
			String headPath = GoldenFUtils.getGameUserHeadPath() + userId + ".jpg";
			if (new File(headPath).exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(headPath);
				rankAdapter.setHeadBitmapById(userId, bitmap);
				setTopAvatar(userId, bitmap);
				continue;
			}
			String dir = GoldenFUtils.getDir(userId) + "/";
			PicDownloader.getInstance().enqueue(
					AppConfig.getConfigValue("network.down.pic.url") + "avatar/" + dir + userId + ".jpg", headPath,
					new RankHeadDownloadListener(this, userId));
		}
	}

	/**
	 * A type larger than the list size returns the last icon. With the 13 icons, type 8 gives
	 * index 8 and type 20 gives the last one.
	 */
	final Bitmap getRewardIcon(int type) {
		if(headBitmaps.size() < type) {
			return (Bitmap)headBitmaps.get(headBitmaps.size() - 1);
		} else {
			return (Bitmap)headBitmaps.get(type);
		}
	}
	
	/**
	 * Recycles any icons loaded earlier before decoding them again, and also resets topIds and
	 * loads the default head.
	 */
	private void loadRewardIcons(){
		topIds = new int[3];
		defaultHead = loadBitmap(R.drawable.game_pphoto1);
		for(Iterator i = headBitmaps.iterator(); i.hasNext();) {
			Bitmap bitmap = (Bitmap) i.next();
			GoldenFUtils.recycleBitmap(bitmap);
		}
		headBitmaps.clear();		
		for(int i = 0; i < this.rewardIcons.length; i++){
			headBitmaps.add(loadBitmap(rewardIcons[i]));
		}
	}

	void updateMyHead() {
		String path = GoldenFUtils.getFriendUserHeadPath() + GameApplication.getInstance().getUserId() + ".jpg";
		if (new File(path).exists()) {
			myHead = BitmapFactory.decodeFile(path);
		} else {
			myHead = defaultHead;
		}
		buildMyRankItem();
	}
	
	/**
	 * Builds the user's own row as the list header. It then wraps a fresh ListView holding that
	 * header and the current adapter, and replaces whatever the container was showing.
	 */
	final void buildMyRankItem() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.match_rank_list_item, null);
		v.setBackgroundColor(0xffedaa7d);
		TextView tvRankNo = (TextView) v.findViewById(R.id.tv_num_img);
		ImageView ivItemUp = (ImageView) v.findViewById(R.id.iv_item_up);
		// A place of 0 means unranked, so the no-rank text is shown instead of a number.
		if (rankType == 0 && myDayRank != 0) {
			tvRankNo.setText(myDayRank+"");

			// Compares with the place the application stored last time. A stored 10 with a current
			// 7 shows the up arrow, 12 shows the down arrow, and an equal or missing stored place
			// shows none. The current place is then stored for next time.
			if ((GameApplication.getInstance().getLastDayRank() != 0)
					&& GameApplication.getInstance().getLastDayRank() > myDayRank) {
				ivItemUp.setImageResource(R.drawable.game_rank_up);
				ivItemUp.setVisibility(View.VISIBLE);
			} else if (GameApplication.getInstance().getLastDayRank() != 0
					&& GameApplication.getInstance().getLastDayRank() < myDayRank) {
				ivItemUp.setImageResource(R.drawable.game_rank_down);
				ivItemUp.setVisibility(View.VISIBLE);
			}
			GameApplication.getInstance().setLastDayRank(myDayRank);
		} else if (rankType == 1 && myWeekRank != 0) {
			tvRankNo.setText(myWeekRank+"");

			if ((GameApplication.getInstance().getLastWeekRank() != 0)
					&& GameApplication.getInstance().getLastWeekRank() > myWeekRank) {
				ivItemUp.setImageResource(R.drawable.game_rank_up);
				ivItemUp.setVisibility(View.VISIBLE);
			} else if (GameApplication.getInstance().getLastWeekRank() != 0
					&& GameApplication.getInstance().getLastWeekRank() < myWeekRank) {
				ivItemUp.setImageResource(R.drawable.game_rank_down);
				ivItemUp.setVisibility(View.VISIBLE);
			}
			GameApplication.getInstance().setLastWeekRank(myWeekRank);
		}else {
			tvRankNo.setVisibility(View.INVISIBLE);
			v.findViewById(R.id.tv_no_rank).setVisibility(View.VISIBLE);
		}
		ImageView ivItemAward = (ImageView) v.findViewById(R.id.iv_item_awards);
		TextView tvItemName = (TextView) v.findViewById(R.id.tv_item_name);
		tvItemName.setText(GameApplication.getInstance().getUserName());
		TextView tvItemTruth = (TextView) v.findViewById(R.id.tv_item_awards);
		tvItemTruth.setText(rewardText);
		TextView tvItemScore = (TextView) v.findViewById(R.id.tv_item_score);
		tvItemScore.setText(myScore + "");
		ImageView ivItemHead = (ImageView) v.findViewById(R.id.iv_item_head);
		ivItemHead.setImageBitmap(myHead);
		
		// Type 0 leaves the award icon as the layout set it; other types follow the same index
		// rule as the list rows.
		if(rewardType != 0) {
			if (rewardType == 8) {
				ivItemAward.setImageBitmap(getRewardIcon(8));
			} else if(rewardType == 9) {
				if (rewardText.contains("iPhone")) {
					ivItemAward.setImageBitmap(getRewardIcon(11));
				} else if (rewardText.contains("iPad")) {
					ivItemAward.setImageBitmap(getRewardIcon(12));
				} else{
					ivItemAward.setImageBitmap(getRewardIcon(9));
				}
			} else {
				ivItemAward.setImageBitmap(getRewardIcon(rewardType - 1));
			}
		}
		View vcontent = inflater.inflate(R.layout.act_list_box, null);
		ListView list = (ListView) vcontent.findViewById(R.id.act_listview);
		list.addHeaderView(v);
		list.setAdapter(rankAdapter);
		contentContainer.removeAllViews();
		contentContainer.addView(vcontent);
	}
	
	/**
	 * Placeholder podium shown while another ranking loads.
	 */
	void resetTopRanks() {
		for( int i = 0; i < 3; ++i ) {
			topAvatars[i].setImageBitmap(defaultHead);
			topScores[i].setText("0");
			topNames[i].setText("未知");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each tab reloads its own ranking id: roomValue 1 gives 24 for day and 27 for week.
		case R.id.iv_match_day_rank:
			resetTopRanks();
			loadRank(roomValue + dayRankBase -1);
			break;
		case R.id.iv_match_week_rank:
			resetTopRanks();
			loadRank(roomValue + weekRankBase -1);
			break;
		case R.id.iv_dialog_close_btn:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("rank_data");
		if (bundle != null && !bundle.isEmpty()) {
			roomValue = bundle.getInt("room_value");
		}
		screenScale = new ScreenScaler(this);
		compactBitmap = screenScale.isUnscaled();
		matrix = new Matrix();
		matrix.postScale(ScreenScaler.scaleFactorX, ScreenScaler.scaleFactorY);
		// Decoding applies no density scaling, so any size change comes only from the matrix in
		// loadBitmap.
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;
		decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		decodeOptions.inTargetDensity = decodeOptions.inDensity;
		decodeOptions.inScaled = false;
		// The icons, topIds and defaultHead exist before initViews starts the first loadRank,
		// whose results use them.
		loadRewardIcons();
		initViews();
		switchRankTab();
	}
}
