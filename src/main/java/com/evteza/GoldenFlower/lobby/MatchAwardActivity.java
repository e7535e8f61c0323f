/*
 * Shows a three-tab ranking screen (daily, weekly and per-match) and lets the user claim a ranking
 * reward. A tab click or onCreate calls loadRankList, which applies any cached JSON for that rank
 * id and then asks RankRequests for fresh data through rankListener. onRankResponse parses the
 * reply into the shared fields rankData, myPlace, myScore, rewardType and rewardReceived, writes
 * it to the cache file and posts the reply's topID to messageHandler. The show methods build an
 * adapter and put an inflated list into tabViews[currentTab], and refreshTab swaps that view into
 * contentBox. Icons are decoded once into iconBitmaps, in the order of rankIcons, and are looked
 * up by position.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.BaseActivity;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.LoadingDialog;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.response.RoomSettings;
import com.evteza.b.ReceiveListener;
import com.evteza.d.JsonMessage;
import com.evteza.d.b.models.RankingEntry;
import com.evteza.d.b.models.BalanceResponse;
import com.evteza.d.b.a.RankingListResponse;
import com.evteza.c.a.AwardRequests;
import com.evteza.c.a.RankRequests;
import com.kldyj.dz.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab state lives in currentTab (0 daily, 1 weekly, 2 per-match), which indexes tabViews and picks
 * the selected button. currentRankId is the server rank id used for loading and claiming.
 */
public class MatchAwardActivity extends BaseActivity implements View.OnClickListener
{
    LoadingDialog loadingDialog;
    private TextView myScoreText;
    private TextView myPlaceText;
    private TextView myMsgText;
    ViewGroup contentBox;
    private View[] tabViews;
    
    private ImageView rewardButton;
    private ImageView ubsIcon;
    private ImageView scoreIcon;

    private TextView chargeButton;
    TextView richButton;
    TextView giftButton;
    TextView winButton;

    /**
     * Record current rank view.
     */
    int currentTab = 0;
    /**
     * Record current rank type.
     */
    int currentRankId = 0;
    private String rewardType;
    private int myScore;
    private int myPlace;
    private String message;
    /**
     * Flag if have been reward.
     */
    boolean rewardReceived;
    /**
     * The order is significant because iconBitmaps is filled in this order and read by position.
     * Indexes 0 to 5 are rank badges for getRankIcon, and the rest are award pictures read through
     * getAwardIcon, for example index 14 is rank_award_5 and 18 is rank_award_10.
     */
    private int rankIcons[] = new int[] {
        R.drawable.rank_crown_1, R.drawable.rank_crown_2, R.drawable.rank_crown_3,
        R.drawable.rank_medal_1, R.drawable.rank_medal_2, R.drawable.rank_medal_3,
        R.drawable.user_dwc_icon, R.drawable.user_coin_icon, R.drawable.rank_award_1,
        R.drawable.rank_award_2, R.drawable.rank_award_3, R.drawable.rank_award_4,
        R.drawable.user_exchange_icon, R.drawable.rank_award_6, R.drawable.rank_award_5,
        R.drawable.rank_award_7, R.drawable.rank_award_8, R.drawable.rank_award_9,
        R.drawable.rank_award_10,
    };

    /**
     * Holds one decoded Bitmap per rankIcons entry at the same index; an entry is null if decoding
     * ran out of memory.
     */
    private ArrayList iconBitmaps = new ArrayList();

    /**
     * Holds the last activity created; it is set only in onCreate and is used as the owner of the
     * reward dialogs.
     */
    private static MatchAwardActivity currentInstance = null;

    /**
     * Parsed from the latest rank reply or cache file; both show methods read its items.
     */
    private RankingListResponse rankData = new RankingListResponse();

    private List dailyItems = new ArrayList();

    private List weeklyItems = new ArrayList();

    List matchItems = new ArrayList();

    RankListAdapter dailyAdapter;

    RankListAdapter weeklyAdapter;

    RankListAdapter matchAdapter;

    private RelativeLayout rankBackground;

    private BitmapDrawable backgroundDrawable;

    ProfileTitleHelper topProfile;

    /**
     * Server rank ids; the id is passed to getTopList and also forms the cache file name, for
     * example 34 gives "34_rankInfo.dat".
     */
    private final int rankRichId = 34;
    private final int rankRichWeekId = 35;
    private final int rankRichMonthId = 36;
    private final int rankGiftId = 37;
    private final int rankGiftWeekId = 38;
    private final int rankGiftMonthId = 39;
    /**
     * Used as currentRankId in onCreate when the application timer reports locked.
     */
    private final int matchRankId = 1003;
    private ScreenScaler screenScaler;

    /**
     * True when ScreenScaler reports no scaling, so icons are decoded without going through
     * scaleMatrix.
     */
    private boolean noScaleBitmaps;

    private Matrix scaleMatrix;

    private BitmapFactory.Options decodeOptions;

    Handler messageHandler = new MatchAwardHandler(MatchAwardActivity.this);

    ReceiveListener rankListener = new MatchAwardResponseListener(MatchAwardActivity.this);

    private ExchangeCallback rewardListener = new MatchAwardPrimaryShareListener(MatchAwardActivity.this);

    ExchangeCallback dialogListener = new MatchAwardSecondaryShareListener(MatchAwardActivity.this);

    /**
     * Decodes a raw resource using decodeOptions and, unless noScaleBitmaps is set, copies it
     * through scaleMatrix with filtering and recycles the unscaled source. On OutOfMemoryError it
     * requests a GC and returns null. It is synchronized on the activity, the same monitor
     * currentTabView uses.
     */
    private synchronized Bitmap loadBitmap(int id)
    {
        Bitmap result = null;
        try {
            if (noScaleBitmaps) {
                result = BitmapFactory.decodeStream(getResources().openRawResource(id), null,
                        decodeOptions);
            } else {
                // decodeOptions turns density scaling off, so the only resizing is the matrix step
                // below.
                Bitmap src = BitmapFactory.decodeStream(getResources().openRawResource(id), null,
                        decodeOptions);

                result = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
                        scaleMatrix, true);

                // The scaled copy is a separate bitmap, so the source can be recycled at once to
                // free its memory.
                if ((src != null) && !src.isRecycled())
                {
                    src.recycle();
                }
            }
        } catch (OutOfMemoryError e)
        {
            // The error is swallowed, so the caller receives null and stores it in iconBitmaps.
            System.gc();
        }
        return result;
    }

    // Marks the selected tab button and shows the view of the current tab.
    static void refreshTab(MatchAwardActivity activity)
    {
        // Only tabs 0 to 2 exist; any other value leaves the button states untouched but still
        // refreshes the reward button and content.
        switch (activity.currentTab)
        {
        case 0:
            activity.richButton.setSelected(true);
            activity.giftButton.setSelected(false);
            activity.winButton.setSelected(false);
            break;
        case 1:
            activity.richButton.setSelected(false);
            activity.giftButton.setSelected(true);
            activity.winButton.setSelected(false);
            break;
        case 2:
            activity.richButton.setSelected(false);
            activity.giftButton.setSelected(false);
            activity.winButton.setSelected(true);
            break;
        default:
            break;
        }
        // Called before the view swap so the reward button matches the tab being shown, for
        // example hidden on tab 2.
        activity.refreshRewardButton();
        try
        {
            // If the show method for this tab has not run yet, tabViews[currentTab] is null and
            // addView throws. The catch below logs it and leaves contentBox empty.
            activity.contentBox.removeAllViews();
            activity.contentBox.addView(activity.currentTabView());
        } catch (Exception e)
        {
            Logger2.error("RankActivity", e.toString());
        }
    }

    /**
     * Handles a balance reply: on code 0 it copies each balance field into GameApplication, posts
     * message 1002, and, when refreshAward is set, asks matchAdapter to claim the row for
     * currentRankId. Any other code posts message 1001 carrying the server's error text as the
     * message object.
     */
    static void onUserAssetsResponse(MatchAwardActivity activity, JsonMessage msg, boolean refreshAward)
    {
        BalanceResponse result = new BalanceResponse(msg.getJson());
        if (result.getCode() == 0)
        {
            GameApplication.getInstance().setSlotZ(result.getGold());
            GameApplication.getInstance().setFee(result.getGem());
            GameApplication.getInstance().setPosX(result.getDjHuanpai());
            GameApplication.getInstance().setPosY(result.getDjX4());
            GameApplication.getInstance().setPosZ(result.getDjX8());
            GameApplication.getInstance().setSlotX(result.getDjJinbi());
            GameApplication.getInstance().setLevel(result.getTikt());
            activity.messageHandler.sendEmptyMessage(1002);
            if (refreshAward)
            {
                activity.matchAdapter.claimItem(activity.currentRankId);
            }
        } else
        {
            activity.messageHandler.obtainMessage(1001, result.getErrorMessage()).sendToTarget();
        }
    }

    // Builds the per-match list; the current user's entries come first.
    static void buildMatchList(MatchAwardActivity activity, JSONObject json)
    {
        ArrayList others = new ArrayList();
        // The end time of every match uses the time limit of the first entry in the room list, so
        // the list must not be empty.
        RoomSettings config = (RoomSettings) GameApplication.getInstance().getRoomListB().get(0);
        if (json != null)
        {
            try
            {
                activity.matchItems.clear();
                JSONArray list = json.getJSONArray("list");
                // Each entry becomes a RankEntry whose remark is its time range, whose value is
                // the server Status and whose amount and award type come from the reward fields.
                for (int i = 0; i < list.length(); i++)
                {
                    JSONObject entry = list.getJSONObject(i);
                    int rewardValue = entry.getInt("RewardValue");
                    int awardType = entry.getInt("RewardType");
                    int matchNo = entry.getInt("MatchNo");
                    int userId = entry.getInt("UserID");
                    // match number is encoded as hour * 100 + minute
                    int startHour = matchNo / 100;
                    int startMinute = matchNo % 100;
                    config.getMaxLevel();
                    config.getTimeLimit();
                    int endMinute = (config.getTimeLimit() + startMinute) % 60;
                    int endHour = (config.getTimeLimit() + startMinute) / 60 + startHour;
                    String time = String.format("%02d:%02d-%02d:%02d", Integer.valueOf(startHour),
                            Integer.valueOf(startMinute), Integer.valueOf(endHour), Integer.valueOf(endMinute));
                    String nickname = entry.getString("nickname");
                    RankEntry item = new RankEntry(0, matchNo, nickname);
                    item.setRemark(time);
                    item.setValue(entry.getInt("Status"));
                    item.setUid(userId);
                    item.setAmount(rewardValue);
                    item.setAwardType(awardType);
                    if (GameApplication.getInstance().getUserId() == userId)
                    {
                        item.mark();
                    }
                    // Only award types 8 to 11 get a picture (indexes 14, 17, 18 and 15 of
                    // iconBitmaps); other types are left without an award image.
                    if (awardType == 8)
                    {
                        item.setAwardImage(activity.getAwardIcon(14));
                    } else if (awardType == 9)
                    {
                        item.setAwardImage(activity.getAwardIcon(17));
                    } else if (awardType == 10)
                    {
                        item.setAwardImage(activity.getAwardIcon(18));
                    } else if (awardType == 11)
                    {
                        item.setAwardImage(activity.getAwardIcon(15));
                    }
                    // Rows of the current user go straight into matchItems and all others wait in
                    // a side list, so the user's rows lead while both groups keep server order.
                    if (userId == GameApplication.getInstance().getUserId())
                    {
                        activity.matchItems.add(item);
                    } else
                    {
                        others.add(item);
                    }
                }
            } catch (JSONException e)
            {
                // On a parse failure the rows read so far are still kept, because the merge and
                // adapter rebuild below run after the catch.
                e.printStackTrace();
            }
            activity.matchItems.addAll(others);
            // A new adapter is made on every call, so showMatchRank must run after this to attach
            // it to a list.
            activity.matchAdapter = new RankListAdapter(activity, activity.matchItems);
            activity.matchAdapter.notifyDataSetChanged();
            activity.messageHandler.sendEmptyMessage(1003);
        }
    }

    /**
     * Applies rank JSON read from the cache. It resets and refills the same fields onRankResponse
     * does, but forwards only topIDs 21 to 23 and 31 to 33 to the handler. A null json leaves
     * every field at its previous value.
     */
    private void applyRankJson(JSONObject json)
    {
        if (json != null)
        {
            //reset default value.
            rankData.clearItems();
            rewardType = null;
            myScore = 0;
            rewardReceived = false;

            int topId = -1;
            // rankData.parse runs before the individual fields, so the list is refreshed even if a
            // field lookup below throws.
            rankData.parse(json);
            myPlace = 0;
            try
            {
                topId = json.getInt("topID");

                myPlace = json.getInt("myPlace");
                if (json.has("myValue1"))
                {
                    myScore = json.getInt("myValue1");
                } else
                {
                    myScore = 0;
                }
                if (json.has("myValue2"))
                {
                    // myValue2 holds a JSON array as a string; only the "type" of its first
                    // element is kept and is later matched in onClick.
                    JSONArray reward = new JSONArray(json.getString("myValue2"));
                    rewardType = reward.getJSONObject(0).getString("type");
                }
                // The reward counts as claimed only when myValue3 is exactly "got"; a missing key
                // leaves it false from the reset above.
                if (json.has("myValue3") && json.getString("myValue3").equals("got"))
                {
                    rewardReceived = true;
                }
                message = json.getString("msg");

                GoldenFUtils.DebugLog("decodeRankList my rank :" + myPlace);
            } catch (JSONException e)
            {
                e.printStackTrace();
                // Fields read before the failure keep their new values, but topId -1 means no
                // message is posted.
                topId = -1;
            }

            switch (topId)
            {
            case 21:
                messageHandler.sendEmptyMessage(21);
                break;
            case 22:
                messageHandler.sendEmptyMessage(22);
                break;
            case 23:
                messageHandler.sendEmptyMessage(23);
                break;
            case 31:
                messageHandler.sendEmptyMessage(31);
                break;
            case 32:
                messageHandler.sendEmptyMessage(32);
                break;
            case 33:
                messageHandler.sendEmptyMessage(33);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Maps a zero-based place to a badge: indexes 0 to 5 return their own icon and anything larger
     * returns index 5. For example, rank 9 gives index 8, which is clamped to 5. A negative index,
     * from rank 0, throws, and the builders' catch then drops that row.
     */
    private Bitmap getRankIcon(int index)
    {
        if (index < 6)
        {
            return (Bitmap) iconBitmaps.get(index);
        }
        return (Bitmap) iconBitmaps.get(5);
    }

    /**
     * Clamps the index to the last loaded icon, for example index 25 returns index 18 when all 19
     * icons are loaded.
     */
    final Bitmap getAwardIcon(int index)
    {
        if (index < iconBitmaps.size())
        {
            return ((Bitmap) iconBitmaps.get(index));
        }
        return (Bitmap) iconBitmaps.get(iconBitmaps.size() - 1);
    }

    /**
     * Always returns true after setting the flag, so callers can use it inline in a condition.
     */
    static boolean markRewardReceived(MatchAwardActivity activity)
    {
        activity.rewardReceived = true;
        return true;
    }

    public static MatchAwardActivity getInstance()
    {
        return currentInstance;
    }

    private void loadRankList(int id)
    {
        // The file name is the rank id plus "_rankInfo.dat", the same pattern onRankResponse
        // writes using the reply's topID. A cache therefore exists for an id only if a reply with
        // that topID has been saved.
        File loadCache = new File(GoldenFUtils.getFriendInfoPath() + id + "_rankInfo.dat");
        if (loadCache.exists())
        {
            JSONObject json = GoldenFUtils.fileDataToJson(GoldenFUtils.getFriendInfoPath() + id + "_rankInfo.dat");
            // Cached data is applied before the network request so the list can be drawn while the
            // loading dialog waits for the reply.
            applyRankJson(json);
        } else
        {
            applyRankJson((JSONObject) null);
        }
        loadingDialog.setOnCancelListener(new MatchAwardCancelListener(MatchAwardActivity.this));
        loadingDialog.show();
        // The reply arrives in rankListener; the dialog is shown first so it covers the wait.
        RankRequests.getInstance().getTopList(id, rankListener);

    }

    /**
     * Recycles any bitmaps from an earlier load before clearing the list, then decodes every
     * rankIcons entry in order so positions line up with rankIcons.
     */
    private void loadIcons()
    {
        Iterator iterator = iconBitmaps.iterator();
        while (iterator.hasNext())
        {
            GoldenFUtils.recycleBitmap((Bitmap) iterator.next());
        }
        iconBitmaps.clear();
        for (int i = 0; i < rankIcons.length; i++)
        {
            iconBitmaps.add(loadBitmap(rankIcons[i]));
        }
    }

    /**
     * Turns rankData items into daily rows (first RankEntry argument 4) with score, award and
     * badge. Any exception for an entry, such as a non-numeric extInfo1 or a missing reward
     * "type", silently drops that entry.
     */
    private void buildDailyList()
    {
        ArrayList items = rankData.getItems();
        dailyItems.clear();
        Iterator iterator = items.iterator();
        while (iterator.hasNext())
        {
            RankingEntry entry = (RankingEntry) iterator.next();
            RankEntry item = new RankEntry(4, entry.getSortNo(), entry.getNickname());
            try
            {

                item.setScore(Integer.parseInt(entry.getExtInfo1()));
                JSONObject reward = entry.getExtInfo2Json();
                // A reward carries either a "number", stored as the amount, or a "description",
                // stored as award text; "number" is checked first.
                item.setAwardTypeByName(reward.getString("type"));
                if (reward.has("number"))// 道具类一般是数量
                {
                    item.setAmount(Integer.parseInt(reward.optString("number")));
                }
                else if(reward.has("description"))// 实物类一般是介绍
                {
                    item.setAwardText(reward.getString("description"));
                }
                // Type 8 always gets icon 14 whatever the amount. Type 9 picks its icon from the
                // description text, and any other type uses index type + 5, for example type 3
                // gives index 8, rank_award_1.
                if(item.getAwardType() == 8)
                {
                    if(item.getAmount() == 10)
                    {
                        item.setAwardImage(getAwardIcon(14));
                    }
                    else if(item.getAmount() == 50)
                    {
                        item.setAwardImage(getAwardIcon(14));
                    }
                    else
                    {
                        item.setAwardImage(getAwardIcon(14));
                    }
                }
                else if(item.getAwardType() == 9)
                {
                    if(item.getAwardText().contains("iPhone"))
                    {
                        item.setAwardImage(getAwardIcon(17));
                    }
                    else if(item.getAwardText().contains("iPad"))
                    {
                        item.setAwardImage(getAwardIcon(18));
                    }
                    else
                    {
                        item.setAwardImage(getAwardIcon(15));
                    }
                }
                else
                    item.setAwardImage(getAwardIcon(item.getAwardType() + 5));
                // Ranks are one-based, so rank 1 shows badge index 0.
                item.setAvatar(getRankIcon(item.getRank() - 1));
                dailyItems.add(item);
            } catch (Exception e)
            {

            }
        }
        dailyAdapter = new RankListAdapter(MatchAwardActivity.this, dailyItems);
        dailyAdapter.notifyDataSetChanged();
    }

    /**
     * Same as buildDailyList, but its rows use RankEntry type 5 and also record the user id.
     */
    private void buildWeeklyList()
    {
        ArrayList items = rankData.getItems();
        weeklyItems.clear();
        Iterator iterator = items.iterator();
        while (iterator.hasNext())
        {
            RankingEntry entry = (RankingEntry) iterator.next();
            RankEntry item = new RankEntry(5, entry.getSortNo(), entry.getNickname());
            try
            {

                item.setUid(entry.getUserId());
                item.setScore(Integer.parseInt(entry.getExtInfo1()));

                JSONObject reward = entry.getExtInfo2Json();
                item.setAwardTypeByName(reward.getString("type"));
                if (reward.has("number"))// 道具类一般是数量
                {
                    item.setAmount(Integer.parseInt(reward.optString("number")));
                }
                else if(reward.has("description"))// 实物类一般是介绍
                {
                    item.setAwardText(reward.getString("description"));
                }
                
                if(item.getAwardType() == 8)
                {
                    if(item.getAmount() == 10)
                    {
                        item.setAwardImage(getAwardIcon(14));
                    }
                    else if(item.getAmount() == 50)
                    {
                        item.setAwardImage(getAwardIcon(14));
                    }
                    else
                    {
                        item.setAwardImage(getAwardIcon(14));
                    }
                }
                else if(item.getAwardType() == 9)
                {
                    if(item.getAwardText().contains("iPhone"))
                    {
                        item.setAwardImage(getAwardIcon(17));
                    }
                    else if(item.getAwardText().contains("iPad"))
                    {
                        item.setAwardImage(getAwardIcon(18));
                    }
                    else
                    {
                        item.setAwardImage(getAwardIcon(15));
                    }
                }
                else
                    item.setAwardImage(getAwardIcon(item.getAwardType() + 5));
                item.setAvatar(getRankIcon(item.getRank() - 1));
                weeklyItems.add(item);
            } catch (Exception e)
            {

            }
        }
        // The adapter is replaced each time, so showWeeklyRank attaches it only after this call.
        weeklyAdapter = new RankListAdapter(MatchAwardActivity.this, weeklyItems);
        weeklyAdapter.notifyDataSetChanged();
    }

    /**
     * Synchronized on the activity, the same monitor loadBitmap uses; it returns null until the
     * show method for currentTab has stored a view.
     */
    final View currentTabView()
    {
        synchronized (MatchAwardActivity.this)
        {
            return tabViews[currentTab];
        }
    }

    /**
     * Tab 2 hides the reward button and ubs icon. Other tabs show the button, and switch it to the
     * rank_reward_get1 image when the reward is already taken or none is set. It stays clickable
     * so onClick can explain why with a toast.
     */
    final void refreshRewardButton()
    {
        if (currentTab == 2)
        {
            rewardButton.setVisibility(View.INVISIBLE);
            rewardButton.setClickable(false);
            ubsIcon.setVisibility(View.GONE);
        } else
        {
            rewardButton.setVisibility(View.VISIBLE);
            rewardButton.setImageResource(R.drawable.rank_reward_get);
            rewardButton.setClickable(true);
            rewardButton.setOnClickListener(this);
            ubsIcon.setVisibility(View.VISIBLE);
            if (rewardReceived || rewardType == null)
            {
                rewardButton.setImageResource(R.drawable.rank_reward_get1);
                rewardButton.setClickable(true);
            }
        }
    }

    public final void showDailyRank()
    {
        myPlaceText.setVisibility(View.VISIBLE);
        myScoreText.setVisibility(View.VISIBLE);
        rewardButton.setVisibility(View.VISIBLE);

        // A place of 0 means the user is not ranked. The label then shows the row count plus "+",
        // for example "50+" for 50 rows, or "100+" when there are no items.
        if (myPlace == 0)
        {
            if (rankData.getItems() != null)
            {
                myPlaceText.setText(rankData.getItems().size() + "+");
            } else
            {
                myPlaceText.setText("100+");
            }
        } else
        {
            myPlaceText.setText(myPlace + "");
        }

        myScoreText.setText(myScore + "");
        // Must run before the ListView is built, because it creates the dailyAdapter set below.
        buildDailyList();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(R.layout.rank_list_head, null);
        ((TextView) headerView.findViewById(R.id.tv_rank_text_1)).setText("名次");
        ((TextView) headerView.findViewById(R.id.tv_rank_text_2)).setText("昵称");
        ((TextView) headerView.findViewById(R.id.tv_rank_text_3)).setText("昨日积分");
        ((TextView) headerView.findViewById(R.id.tv_rank_text_4)).setText("奖励");
        View contentView = inflater.inflate(R.layout.rank_list_content, null);
        ListView listView = (ListView) contentView.findViewById(R.id.rank_listview);
        listView.addHeaderView(headerView);
        listView.setAdapter(dailyAdapter);
        // The view is stored but not attached; refreshTab places it in contentBox. currentTab must
        // already point to the daily tab.
        tabViews[currentTab] = contentView;

    }

    /**
     * Records the rank id so later claims use it, then opens a phone-number dialog for shareType 0
     * or an exchange dialog for 1; other values open nothing. Both dialogs report to
     * dialogListener, not rewardListener.
     */
    public final void showRewardDialog(int shareType,int rankId)
    {
        currentRankId = rankId;
        if (shareType == 0)
        {
            new PhoneNumberDialog(currentInstance, dialogListener).show();
        } else if (shareType == 1)
        {
            new ExchangeDialog(currentInstance, dialogListener).show();
        }
    }

    /**
     * Handles a rank reply: it resets and refills the same fields applyRankJson does. It then
     * writes the raw JSON to the cache and posts the topID as the handler's message code.
     */
    public final void onRankResponse(JsonMessage msg)
    {
        //reset default value.
        rankData.clearItems();
        rewardType = null;
        myScore = 0;
        rewardReceived = false;

        int topId = -1;
        JSONObject json = msg.getJson();
        // Parsing runs before the field reads, so the list updates even when a field below is
        // missing.
        rankData.parse(json);

        myPlace = 0;
        myScore = 0;
        try
        {
            topId = json.getInt("topID");
            myPlace = json.getInt("myPlace");
            message = json.getString("msg");
            if (json.has("myValue1"))
            {
                myScore = json.getInt("myValue1");
            } else
            {
                myScore = 0;
            }
            if (json.has("myValue2"))
            {
                JSONArray reward = new JSONArray(json.getString("myValue2"));
                rewardType = reward.getJSONObject(0).getString("type");
            }
            if (json.has("myValue3") && json.getString("myValue3").equals("got"))
            {
                rewardReceived = true;
            }
        } catch (JSONException e)
        {
            topId = -1;
            e.printStackTrace();
        }

        // The file is named by the reply's topID, not by the requested id; after a parse failure
        // topId is -1, giving "-1_rankInfo.dat".
        String cachePath = GoldenFUtils.getFriendInfoPath() + topId + "_rankInfo.dat";
        // The cache is written only when GoldenFUtils reports a base path.
        if (GoldenFUtils.getBasePath() != null)
            GoldenFUtils.jsonDataToFile(json, cachePath);
        // Every topID is posted, including -1, unlike applyRankJson, which forwards only a fixed
        // set.
        messageHandler.sendEmptyMessage(topId);
    }

    public final void showWeeklyRank()
    {
        myPlaceText.setVisibility(View.VISIBLE);
        myScoreText.setVisibility(View.VISIBLE);
        rewardButton.setVisibility(View.VISIBLE);
        // Same unranked rule as the daily tab: 0 shows the row count plus "+", or "100+".
        if (myPlace == 0)
        {
            if (rankData.getItems() != null)
            {
                myPlaceText.setText(rankData.getItems().size() + "+");
            } else
            {
                myPlaceText.setText("100+");
            }
        } else
        {
            myPlaceText.setText(myPlace + "");
        }
        myScoreText.setText(myScore + "");
        buildWeeklyList();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(R.layout.rank_list_head, null);
        ((TextView) headerView.findViewById(R.id.tv_rank_text_1)).setText("名次");
        ((TextView) headerView.findViewById(R.id.tv_rank_text_2)).setText("昵称");
        ((TextView) headerView.findViewById(R.id.tv_rank_text_3)).setText("上周积分");
        ((TextView) headerView.findViewById(R.id.tv_rank_text_4)).setText("奖励");
        View contentView = inflater.inflate(R.layout.rank_list_content, null);
        ListView listView = (ListView) contentView.findViewById(R.id.rank_listview);
        listView.addHeaderView(headerView);
        listView.setAdapter(weeklyAdapter);
        tabViews[currentTab] = contentView;

    }

    /**
     * The per-match tab hides the personal place, score and reward button. Its list uses
     * matchAdapter, so buildMatchList must have run to fill it.
     */
    public final void showMatchRank()
    {
        myPlaceText.setVisibility(View.INVISIBLE);
        myScoreText.setVisibility(View.INVISIBLE);
        rewardButton.setVisibility(View.INVISIBLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(R.layout.rank_list_head, null);
        ((TextView) headerView.findViewById(R.id.tv_rank_text_1)).setText("比赛时间");
        ((TextView) headerView.findViewById(R.id.tv_rank_text_2)).setText("昵称");
        ((TextView) headerView.findViewById(R.id.tv_rank_text_3)).setText("奖励");
        ((TextView) headerView.findViewById(R.id.tv_rank_text_4)).setText("领奖情况");
        View contentView = inflater.inflate(R.layout.rank_list_content, null);
        ListView listView = (ListView) contentView.findViewById(R.id.rank_listview);
        listView.addHeaderView(headerView);
        listView.setAdapter(matchAdapter);
        tabViews[currentTab] = contentView;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.iv_dialog_close_btn:
            finish();
            break;
        // The order of checks matters: an already-claimed reward is reported before the not-ranked
        // case. Only a set, unclaimed rewardType reaches the claim logic.
        case R.id.iv_reward_get:
            if (rewardReceived)
                Toast.makeText(MatchAwardActivity.this, "您已经领取了奖励哦！", Toast.LENGTH_SHORT).show();
            else if (rewardType == null)
            {
                Toast.makeText(MatchAwardActivity.this, "对不起您没上榜哦，快去参赛吧！", Toast.LENGTH_SHORT).show();
            } else
            {

                int awardType = -1;
                if (rewardType != null)
                {
                    // Reward names map to three paths: gem, gold, tikt and any name containing
                    // "dj" are claimed directly (0); "huafei" asks for a phone number (1); "phone"
                    // opens the exchange form (2). Any other name does nothing.
                    if (rewardType.equals("gem") || rewardType.equals("gold") || rewardType.equals("tikt")
                            || rewardType.contains("dj"))
                    {
                        awardType = 0;
                    } else if (rewardType.equals("huafei"))
                    {
                        awardType = 1;
                    } else if (rewardType.equals("phone"))
                    {
                        awardType = 2;
                    }
                }

                if (awardType == 0)
                {
                    // Direct claims go to the server for currentRankId with no contact details,
                    // and the reply returns through rankListener.
                    AwardRequests.getInstance().getTopMasterAward(currentRankId,null, null, null,null, rankListener);
                    loadingDialog.show();
                } else if (awardType == 1)
                {
                    // Unlike showRewardDialog, these dialogs report to rewardListener.
                    new PhoneNumberDialog(currentInstance, rewardListener).show();
                } else if (awardType == 2)
                {
                    new ExchangeDialog(currentInstance, rewardListener).show();
                }

            }
            break;
        case R.id.iv_rank_btn_rich:
        {
            // The tab index is set before loading so the show method that runs on the reply stores
            // its view in the right tabViews slot.
            currentTab = 0;
            currentRankId = rankRichId;
            loadRankList(currentRankId);
        }
        break;
        case R.id.iv_rank_btn_gift:
        {
            currentTab = 1;
            currentRankId = rankGiftId;
            loadRankList(currentRankId);
        }
        break;
        case R.id.iv_rank_btn_win:
            // The per-match tab keeps the previous currentRankId and requests award info instead
            // of a top list, so no cache file is read for it.
            currentTab = 2;
            loadingDialog.show();
            RankRequests.getInstance().getMasterAwardInfo(rankListener);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle icicle)
    {
        // The bundle is read before super.onCreate: a rank_value of 0 opens the daily tab and any
        // other value opens the weekly tab.
        final Bundle rankData = getIntent().getBundleExtra("rank_data");
        if(rankData != null && !rankData.isEmpty())
        {
            rankData.getInt("room_value");
            final int rankValue = rankData.getInt("rank_value");
            currentTab = rankValue == 0 ? 0 : 1;
        }
        super.onCreate(icicle);
        setContentView(R.layout.rank_activity_layout);

        currentInstance = this;
        rewardReceived = false;

        // When the timer is locked the rank id becomes matchRankId, but currentTab keeps the value
        // chosen above.
        if(GameApplication.getInstance().getTimer().isLocked())
        {
            currentRankId = matchRankId;
        } 
        else
        {
            currentRankId = currentTab == 1 ? rankGiftId : rankRichId;
        }
        // The scaler's factors and decode options must be ready before loadIcons, which decodes
        // every icon through loadBitmap.
        screenScaler = new ScreenScaler(this);
        noScaleBitmaps = screenScaler.isUnscaled();
        scaleMatrix = new Matrix();
        scaleMatrix.postScale(ScreenScaler.scaleFactorX, ScreenScaler.scaleFactorY);
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPurgeable = true;
        decodeOptions.inInputShareable = true;
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Setting the target density equal to the source density, with inScaled false, stops the
        // decoder from resizing by screen density, so scaleMatrix alone controls the size.
        decodeOptions.inTargetDensity = decodeOptions.inDensity;
        decodeOptions.inScaled = false;

        loadIcons();

        rankBackground = (RelativeLayout) findViewById(R.id.rank_bg);
        // The background bitmap comes from the LobbyActivity instance, so this screen relies on
        // that instance existing.
        Bitmap bg = LobbyActivity.getInstance().loadBitmap(R.drawable.lobby_bg_1);
        backgroundDrawable = new BitmapDrawable(bg);
        if (rankBackground != null && backgroundDrawable != null)
        {
            rankBackground.setBackgroundDrawable(backgroundDrawable);
        }

        chargeButton = (TextView) findViewById(R.id.iv_rank_btn_charge);
        richButton = (TextView) findViewById(R.id.iv_rank_btn_rich);
        giftButton = (TextView) findViewById(R.id.iv_rank_btn_gift);
        winButton = (TextView) findViewById(R.id.iv_rank_btn_win);
        rewardButton = (ImageView) findViewById(R.id.iv_reward_get);

        rewardButton.setVisibility(View.VISIBLE);
        chargeButton.setVisibility(View.GONE);

        richButton.setBackgroundResource(R.drawable.rank_btn_day);
        giftButton.setBackgroundResource(R.drawable.rank_btn_week);
        winButton.setBackgroundResource(R.drawable.rank_btn_per_match);

        scoreIcon = (ImageView) findViewById(R.id.iv_charge_mine);
        scoreIcon.setImageResource(R.drawable.game_match_score);
        myScoreText = (TextView) findViewById(R.id.tv_charge_num);
        myPlaceText = (TextView) findViewById(R.id.tv_my_place);
        myMsgText = (TextView) findViewById(R.id.tv_my_msg);
        ubsIcon = (ImageView) findViewById(R.id.iv_match_ubs);

        myMsgText.setVisibility(View.GONE);

        richButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        winButton.setOnClickListener(this);
        // All three tab buttons and the reward button share onClick, which switches on the view
        // id.
        rewardButton.setOnClickListener(this);

        ViewGroup profile = (ViewGroup) findViewById(R.id.vg_top_profile_title);
        topProfile = new ProfileTitleHelper(MatchAwardActivity.this).setRootView(profile);
        topProfile.applyMode(TitleMode.FOR_MATCH_RANK);

        contentBox = (ViewGroup) findViewById(R.id.rank_content_box);
        // The content area fills the parent below the per-match button.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.BELOW, R.id.iv_rank_btn_win);
        contentBox.setLayoutParams(lp);

        if (tabViews == null)
        {
            // One slot per tab; the show methods fill a slot when data arrives.
            tabViews = new View[3];
        }
        // Must be created before loadRankList, which sets its cancel listener and shows it.
        loadingDialog = new LoadingDialog(MatchAwardActivity.this);

        // Starts with the rank chosen above; the reply then drives the first tab display through
        // the handler.
        loadRankList(currentRankId);

        // Adds the activity to the application's object list as the last step of creation.
        GameApplication.getInstance().getObjectList().add(MatchAwardActivity.this);
    }
}
