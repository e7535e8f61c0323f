/*
 * Full-screen dialog that shows either the player's current rank beside a rank list, or past award
 * records. A static mode (1001 or 1003) picks which layout refreshView applies, and listeners set
 * it before they send requests. Results arrive through setInfoList or RankResponseListener, which
 * build an adapter and post a message with the same number to RankHandler. RankHandler then
 * installs that adapter and refreshes the view on the handler's thread. Two TouchRegions over the
 * header switch between the modes.
 */
package com.evteza.GoldenFlower.game;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.b.ReceiveListener;
import com.evteza.d.b.a.RankingListResponse;
import com.kldyj.dz.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class RankDialog
  extends Dialog
  implements View.OnClickListener
{
  /**
   * Set in onCreate; until then RankResponseListener drops every reply.
   */
  private static RankDialog instance;
  /**
   * Shared by all instances: 1001 selects the rank layout and any other value selects the award
   * layout.
   */
  static int mode = 0;
  ListView listView;
  ImageView closeButton;
  ImageView curRankButton;
  ImageView awardButton;
  ProgressBar progressBar;
  TextView rankText;
  TextView thirdText;
  TextView coinText;
  TextView rankLabel;
  TextView headFirstText;
  TextView headSecondText;
  TextView headThirdText;
  /**
   * Server time of the last refresh request, which RankRefreshListener compares against to
   * throttle requests.
   */
  long lastRefreshTime = 0L;
  private int myRank;
  private int myCoins;
  ArrayList rankList = new ArrayList();
  GameListAdapter infoAdapter;
  GameListAdapter rankAdapter;
  private final int infoMessageWhat = 1001;
  private final int rankMessageWhat = 1003;
  private ViewGroup rankGroupView;
  GameActivity activity;
  TouchRegion curRankRegion;
  TouchRegion awardRegion;
  /**
   * Nineteen drawables, loaded into iconBitmaps in this order, so a getIcon index matches an index
   * here; for example, index 14 is rank_award_5.
   */
  private int[] awardIcons = { R.drawable.rank_crown_1, R.drawable.rank_crown_2, R.drawable.rank_crown_3, R.drawable.rank_medal_1, R.drawable.rank_medal_2, R.drawable.rank_medal_3, R.drawable.user_dwc_icon, R.drawable.user_coin_icon, R.drawable.rank_award_1, R.drawable.rank_award_2, R.drawable.rank_award_3, R.drawable.rank_award_4, R.drawable.user_exchange_icon, R.drawable.rank_award_6, R.drawable.rank_award_5, R.drawable.rank_award_7, R.drawable.rank_award_8, R.drawable.rank_award_9, R.drawable.rank_award_10 };
  private ArrayList iconBitmaps = new ArrayList();
  private RankingListResponse sender = new RankingListResponse();
  /**
   * Created without a Looper argument, so its messages run on the thread that constructs the
   * dialog.
   */
  Handler handler = new RankHandler(this);
  ReceiveListener responseListener = new RankResponseListener(this);
  
  RankDialog(GameActivity paramGameActivity)
  {
    super(paramGameActivity, R.style.Login_Fullscreen);
    this.activity = paramGameActivity;
  }
  
  /**
   * An out-of-range index falls back to the last icon, so index 25 gives index 18. Before onCreate
   * the list is empty, size() - 1 is -1, and get throws.
   */
  Bitmap getIcon(int paramInt)
  {
    if (paramInt < this.iconBitmaps.size()) {
      return (Bitmap)this.iconBitmaps.get(paramInt);
    }
    return (Bitmap)this.iconBitmaps.get(this.iconBitmaps.size() - 1);
  }
  
  public static RankDialog getInstance()
  {
    return instance;
  }
  
  final void refreshView()
  {
    // Visibility codes are View constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE. The rank layout also
    // hides the progress bar that RankRefreshListener shows.
    if (mode == 1001)
    {
      this.curRankButton.setVisibility(0);
      this.awardButton.setVisibility(4);
      this.progressBar.setVisibility(8);
      this.headFirstText.setText("排名");
      this.headSecondText.setText("昵称");
      this.headThirdText.setText("比赛金币");
      this.rankText.setVisibility(0);
      this.thirdText.setVisibility(0);
      this.coinText.setVisibility(0);
      this.rankLabel.setText("当前排名:");
      this.rankText.setText("" + this.myRank);
      this.coinText.setText("" + this.myCoins);
      return;
    }
    // Any other mode, which AwardClaimListener sets to 1003, gets the award layout with the rank
    // figures hidden.
    this.headFirstText.setText("比赛时间");
    this.headSecondText.setText("昵称");
    this.headThirdText.setText("奖品");
    this.rankLabel.setText("若您有实物奖励,请前往大厅领取哦！");
    this.rankText.setVisibility(4);
    this.thirdText.setVisibility(4);
    this.coinText.setVisibility(4);
    this.curRankButton.setVisibility(4);
    this.awardButton.setVisibility(0);
  }
  
  /**
   * Builds the adapter on the calling thread and leaves installing it to RankHandler, which sets
   * it on the list view on the handler's thread.
   */
  public final void setInfoList(ArrayList paramArrayList)
  {
    this.infoAdapter = new GameListAdapter(this.activity, paramArrayList);
    this.infoAdapter.notifyDataSetChanged();
    this.handler.sendEmptyMessage(1001);
  }
  
  public final void onBackPressed()
  {
    dismiss();
    super.onBackPressed();
  }
  
  public final void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.iv_game_close_btn: 
      dismiss();
      return;
    default: 
      return;
    }
  }
  
  protected final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Publishing the instance lets RankResponseListener start accepting replies. Each creation
    // also resets the mode to the rank layout.
    instance = this;
    mode = 1001;
    setContentView(R.layout.game_rank_dialog);
    this.closeButton = ((ImageView)findViewById(R.id.iv_game_close_btn));
    this.curRankButton = ((ImageView)findViewById(R.id.btn_cur_rank));
    this.awardButton = ((ImageView)findViewById(R.id.btn_get_award));
    this.listView = ((ListView)findViewById(R.id.act_listview));
    this.headFirstText = ((TextView)findViewById(R.id.tv_rank_head_first));
    this.headSecondText = ((TextView)findViewById(R.id.tv_rank_head_second));
    this.headThirdText = ((TextView)findViewById(R.id.tv_rank_head_thrid));
    this.rankLabel = ((TextView)findViewById(R.id.tv_match_rank_num1));
    this.rankText = ((TextView)findViewById(R.id.tv_match_rank_num2));
    this.thirdText = ((TextView)findViewById(R.id.tv_match_rank_num3));
    this.coinText = ((TextView)findViewById(R.id.tv_match_rank_num4));
    this.progressBar = ((ProgressBar)findViewById(R.id.pb_progress));
    this.closeButton.setClickable(true);
    this.closeButton.setOnClickListener(this);
    this.curRankButton.setOnClickListener(this);
    this.awardButton.setOnClickListener(this);
    this.rankGroupView = ((ViewGroup)findViewById(R.id.rank_group_view));
    // Runs before the icons are loaded, since it only touches the views found above.
    refreshView();
    // Recycles bitmaps from any earlier creation before reloading, so a recreated dialog does not
    // hold two sets.
    Iterator iterator = this.iconBitmaps.iterator();
    while (iterator.hasNext())
    {
      Bitmap bmp = (Bitmap)iterator.next();
      GoldenFUtils.recycleBitmap(bmp);
    }
    this.iconBitmaps.clear();
    int i = 0;
    while (i < this.awardIcons.length)
    {
      this.iconBitmaps.add(this.activity.loadBitmap(this.awardIcons[i]));
      i += 1;
    }
    // Regions are given in 800x480 design coordinates and scaled when built, so ScreenScaler's
    // factors must already be set. The left region refreshes the rank and the right one requests
    // awards.
    this.curRankRegion = new TouchRegion(154, 30, 321, 100, new RankRefreshListener(this));
    this.awardRegion = new TouchRegion(322, 30, 489, 100, new AwardClaimListener(this));
  }
  
  public final boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    int i = (int)paramMotionEvent.getX();
    int j = (int)paramMotionEvent.getY();
    // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Both regions see every down and up so each can
    // track its own press, and the event still reaches Dialog.
    switch (paramMotionEvent.getAction())
    {
    default: 
      return super.onTouchEvent(paramMotionEvent);
    case 0: 
      this.curRankRegion.handleTouch(i, j, true);
      this.awardRegion.handleTouch(i, j, true);
      return super.onTouchEvent(paramMotionEvent);
    case 1: 
      this.curRankRegion.handleTouch(i, j, false);
      this.awardRegion.handleTouch(i, j, false);
      return super.onTouchEvent(paramMotionEvent);
    }
  }
  
  /**
   * Snapshots the player's rank and seat 0 chips before requesting the list, so the rank layout
   * can show them when the list arrives.
   */
  public final void show()
  {
    this.myRank = this.activity.getGameTable().getExtraView().getRank();
    this.myCoins = this.activity.getGameTable().getSeatManager().getSeat(0).chips;
    this.activity.getGameTable().getSeatRules().sendRankRequest();
    super.show();
  }
}
