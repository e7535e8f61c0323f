/*
 * Holds the slot room's player list and chat state and feeds both to the seat dialog. Player
 * changes take two steps: setPlayerList diffs a new seat list against the ids already shown, then
 * refreshPlayers applies removals and additions, sorts and asks the dialog to refresh. Chat works
 * the same way, with addChat, addEvent and applyPendingEvent queuing entries for flushMessages.
 * tick runs the scroll and banker countdowns and posts UI messages.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.c.AppConfig;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.PicDownloader;
import com.evteza.GoldenFlower.wrSlot.message.PlayerNameInfo;
import com.evteza.GoldenFlower.wrSlot.message.SeatInfo;
import com.evteza.GoldenFlower.wrSlot.message.SeatNameInfo;
import com.kldyj.dz.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WrSlotState {
    private WrSlotActivity activity;
    /**
     * Sorted rows for the seat list; in this class only refreshPlayers and clear change them.
     */
    private List players;
    private ArrayList currentIds;
    /**
     * SeatInfo of players new since the last refresh, keyed by id; refreshPlayers turns each into
     * a row.
     */
    private SparseArray userById;
    /**
     * Ids that already have a row; each new seat list is diffed against it.
     */
    private ArrayList shownIds;
    private ArrayList newIds;
    /**
     * Not cleared by setPlayerList, so leavers from several lists add up until refreshPlayers
     * removes them.
     */
    private ArrayList removedIds;
    private ArrayList friendIds;
    private Bitmap coinIcon;
    /**
     * Indexes 0 and 1 are default heads picked by state or vip; index 2 marks chat lines with
     * gender 0 and events.
     */
    private Bitmap[] icons;
    private ArrayList pendingChats;
    private ArrayList pendingEvents;
    private List chatItems;
    /**
     * Head load state per id: 0 means not queued yet, 1 means queued by loadHeads.
     */
    private SparseIntArray loadState;
    private SeatNameInfo pendingEvent;
    /**
     * Ticks left before banker status ends; restarted at 6.
     */
    private int countdown;
    /**
     * Ticks left in the scroll timeout; scrollIdle stays true until this reaches 0 and one more
     * tick runs.
     */
    private int scrollCountdown;
    private boolean scrollIdle;
    private int minCoins;
    private boolean isBanker;
    private boolean isSendLocked;
    private boolean isSoundOn;
    private boolean isVibrateOn;
    private int amount;
    private int baseAmount;
    private String shareText;

    public BitmapFactory.Options decodeOptions;

    public WrSlotState(WrSlotActivity activity) {
        this.activity = activity;
        this.players = new ArrayList();
        this.currentIds = new ArrayList();
        this.userById = new SparseArray();
        this.shownIds = new ArrayList();
        this.newIds = new ArrayList();
        this.removedIds = new ArrayList();
        this.friendIds = new ArrayList();
        this.icons = new Bitmap[3];
        this.icons[0] = activity.loadBitmap(R.drawable.game_pphoto1);
        this.icons[1] = activity.loadBitmap(R.drawable.game_pphoto2);
        this.icons[2] = activity.loadBitmap(R.drawable.wrc_laba);
        this.coinIcon = activity.loadBitmap(R.drawable.game_coin);
        this.pendingChats = new ArrayList();
        this.pendingEvents = new ArrayList();
        this.chatItems = new ArrayList();
        this.loadState = new SparseIntArray();
        this.decodeOptions = new BitmapFactory.Options();
        // Options shared by loadHeadBitmap: RGB_565 and inSampleSize 3 ask for smaller, subsampled
        // head bitmaps, and inScaled false skips density scaling.
        this.decodeOptions.inPurgeable = true;
        this.decodeOptions.inInputShareable = true;
        this.decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        this.decodeOptions.inTargetDensity = this.decodeOptions.inDensity;
        this.decodeOptions.inSampleSize = 3;
        this.decodeOptions.inScaled = false;
    }

    public final List getPlayers() {
        if (players == null) {
            players = new ArrayList();
        }
        return players;
    }

    /**
     * Each flag turns on only for a positive byte; 0 or a negative byte turns it off.
     */
    public final void setFlags(byte soundFlag, byte vibrateFlag, byte lockFlag) {
        if (soundFlag > 0) {
            isSoundOn = true;
        } else {
            isSoundOn = false;
        }
        if (vibrateFlag > 0) {
            isVibrateOn = true;
        } else {
            isVibrateOn = false;
        }
        if (lockFlag > 0) {
            isSendLocked = true;
        } else {
            isSendLocked = false;
        }
    }

    public final void setAmount(int amount2) {
        this.amount = amount2;
    }

    /**
     * Queues the event for flushMessages and shows its nickname on the score board right away.
     */
    public final void addEvent(SeatNameInfo event) {
        if (event == null) {
            return;
        }
        pendingEvents.add(event);
        activity.getTableManager().getScoreBoard().show(event.getNickname(), 0);
    }

    public final void addChat(PlayerNameInfo chat) {
        if (chat == null) {
            return;
        }
        pendingChats.add(chat);
    }

    public final void setBanker(boolean banker) {
        isBanker = banker;
        // Turning banker on restarts the countdown at 6; turning it off leaves the countdown as it
        // is.
        if (banker) {
            countdown = 6;
        }
    }

    // Records which players joined and which left since the last list; refreshPlayers() applies it.
    public final void setPlayerList(SeatInfo[] infos) {
        // currentIds, newIds and userById restart on each call; a null array records no joins and
        // no removals.
        currentIds.clear();
        newIds.clear();
        userById.clear();
        if (infos != null) {
            int length = infos.length;
            for (int i = 0; i < length; i++) {
                int uid = infos[i].getSeatIndex();
                currentIds.add(Integer.valueOf(uid));
                // Example: with shown ids {1,2} and a new list {2,3}, 3 is queued as a join with
                // load state 0. Id 1 becomes a removal with its load state deleted, and 2 keeps
                // its row.
                if (!shownIds.contains(Integer.valueOf(uid))) {
                    newIds.add(Integer.valueOf(uid));
                    userById.append(uid, infos[i]);
                    loadState.put(uid, 0);
                }
            }
            for (int i = 0; i < shownIds.size(); i++) {
                int shownId = ((Integer) shownIds.get(i)).intValue();
                if (!currentIds.contains(Integer.valueOf(shownId))) {
                    removedIds.add(Integer.valueOf(shownId));
                    loadState.delete(shownId);
                }
            }
        }
    }

    public final boolean isBanker() {
        return isBanker;
    }

    public final void setMinCoins(int minCoins2) {
        minCoins = minCoins2;
    }

    public final void setPendingEvent(SeatNameInfo event) {
        pendingEvent = event;
    }

    /**
     * Removals run first, then each queued SeatInfo becomes a row, then the list is sorted and the
     * diff cleared.
     */
    public final synchronized void refreshPlayers() {
        for (int i = 0; i < removedIds.size(); i++) {
            int rid = ((Integer) removedIds.get(i)).intValue();
            // At most one row is removed per id, and the id leaves shownIds only when a row
            // matched.
            for (int j = 0; j < players.size(); j++) {
                if (rid == ((PlayerListItem) players.get(j)).getUserId()) {
                    players.remove(j);
                    shownIds.remove(Integer.valueOf(rid));
                    break;
                }
            }
        }
        for (int i2 = 0; i2 < userById.size(); i2++) {
            Object p = userById.valueAt(i2);
            if (p instanceof SeatInfo) {
                PlayerListItem item = new PlayerListItem();
                SeatInfo pInfo = (SeatInfo) p;
                int uid = pInfo.getSeatIndex();
                item.setUserId(uid);
                item.setType(pInfo.getState());
                // State 0 gets icons[0] and any other state gets icons[1]; all rows share the coin
                // icon and default heads.
                if (pInfo.getState() == 0) {
                    item.setDefaultHead(icons[0]);
                } else {
                    item.setDefaultHead(icons[1]);
                }
                item.setCoinIcon(coinIcon);
                item.setNickname(pInfo.getPlayerName());
                item.setAmount(pInfo.getBet());
                item.setFriend(friendIds.contains(Integer.valueOf(uid)));
                shownIds.add(Integer.valueOf(uid));
                players.add(item);
                loadState.put(uid, 0);
            } else {
                Logger2.error("wrslot", "error: " + p.getClass().getName() + " => WRJH_UserListInfo");
            }
        }
        // Sorting after appending restores the compareTo order for the new rows.
        Collections.sort(players);
        removedIds.clear();
        userById.clear();
        newIds.clear();
        if (activity.getSeatDialog() != null) {
            activity.getSeatDialog().refreshPlayers();
        }
    }

    public final void setBaseAmount(int base) {
        baseAmount = base;
    }

    /**
     * Returns the cached head file decoded with decodeOptions. Returns null when isFastNetwork()
     * returns true, the file is missing, or decoding fails or runs out of memory. The player's own
     * id is read from the friend head folder, any other id from the game head folder.
     */
    public final Bitmap loadHeadBitmap(int userId) {
        Bitmap bitmap = null;
        if (!activity.isFastNetwork()) {
            String filePath;
            if (userId == GameApplication.getInstance().getUserId()) {
                filePath = GoldenFUtils.getFriendUserHeadPath() + "/" + userId + ".jpg";
            } else {
                filePath = GoldenFUtils.getGameUserHeadPath() + "/" + userId + ".jpg";
            }
            File file = new File(filePath);
            if (file.exists()) {
                try {
                    bitmap = BitmapFactory.decodeFile(filePath, decodeOptions);
                } catch (Exception | OutOfMemoryError ignored) {
                }
            }
        }
        return bitmap;
    }

    /**
     * Each call moves both countdowns one step and always posts UI message 24. Example: after
     * setBanker(true), ticks one to six count 6 down to 0, and the seventh ends banker status and
     * posts 26 and 28.
     */
    public final void tick() {
        if (scrollIdle) {
            if (scrollCountdown > 0) {
                scrollCountdown--;
            } else {
                scrollIdle = false;
            }
        }
        if (isBanker) {
            if (countdown > 0) {
                countdown--;
            } else {
                countdown = 6;
                setBanker(false);
                activity.getUiHandler().sendEmptyMessage(26);
                activity.getUiHandler().sendEmptyMessage(28);
            }
        }
        activity.getUiHandler().sendEmptyMessage(24);
    }

    public final boolean isScrollIdle() {
        return scrollIdle;
    }

    /**
     * After this, isScrollIdle stays true through the next 10 ticks and turns false on the 11th.
     */
    public final void startScrollTimeout() {
        scrollCountdown = 10;
        scrollIdle = true;
    }

    /**
     * Recycles each row's downloaded head before dropping the rows, then posts UI message 25 and
     * ends banker status; the chat lists are left to reset.
     */
    public final void clear() {
        if (players != null) {
            int size = players.size();
            for (int i = 0; i < size; i++) {
                ((PlayerListItem) players.get(i)).recycleBitmaps();
            }
            players.clear();
        }
        if (shownIds != null) {
            shownIds.clear();
        }
        if (currentIds != null) {
            currentIds.clear();
        }
        if (userById != null) {
            userById.clear();
        }
        if (newIds != null) {
            newIds.clear();
        }
        if (loadState != null) {
            loadState.clear();
        }
        activity.getUiHandler().sendEmptyMessage(25);
        setBanker(false);
    }

    public final void flushMessages() {
        boolean hasNew = false;
        if (pendingChats != null) {
            int size = pendingChats.size();
            for (int i = 0; i < size; i++) {
                PlayerNameInfo chat = (PlayerNameInfo) pendingChats.get(i);
                if (chat != null) {
                    // Checked before each add, so at most 31 items remain: at 31 the oldest is
                    // recycled and removed, and the new item makes 31 again.
                    if (chatItems.size() > 30) {
                        ((WrSlotChatMessage) chatItems.get(0)).recycle();
                        chatItems.remove(0);
                    }
                    WrSlotChatMessage item = new WrSlotChatMessage();
                    int type = chat.getLevel();
                    byte gender = chat.getGender();
                    String content;
                    // Gender 0 shows the title alone with icons[2]; other genders prefix the name
                    // and pick icons[0] or icons[1] by vip.
                    if (gender == 0) {
                        item.setAvatar(icons[2]);
                        content = chat.getTitle();
                    } else {
                        if (chat.getVip() == 0) {
                            item.setAvatar(icons[0]);
                        } else {
                            item.setAvatar(icons[1]);
                        }
                        content = chat.getName() + "：" + chat.getTitle();
                    }
                    item.setText(content);
                    item.setUserId(type);
                    item.setAmount(chat.getRank());
                    chatItems.add(item);
                    // Only the last chat of the batch reaches the score board, with its gender as
                    // the second argument.
                    if (i == size - 1) {
                        activity.getTableManager().getScoreBoard().show(content, gender);
                    }
                    hasNew = true;
                }
            }
            pendingChats.clear();
        }
        // Events become items with user id 0, the event's nickname and level, and icons[2]. They
        // skip the score board here because addEvent already showed them.
        if (pendingEvents != null) {
            for (int j = 0; j < pendingEvents.size(); j++) {
                if (chatItems.size() > 30) {
                    ((WrSlotChatMessage) chatItems.get(0)).recycle();
                    chatItems.remove(0);
                }
                WrSlotChatMessage item2 = new WrSlotChatMessage();
                item2.setUserId(0);
                item2.setText(((SeatNameInfo) pendingEvents.get(j)).getNickname());
                item2.setAmount(((SeatNameInfo) pendingEvents.get(j)).getLevel());
                item2.setAvatar(icons[2]);
                chatItems.add(item2);
                hasNew = true;
            }
            pendingEvents.clear();
        }
        if (hasNew == true && activity.getSeatDialog() != null) {
            activity.getSeatDialog().refreshChat();
        }
    }

    public final List getChatItems() {
        if (chatItems == null) {
            chatItems = new ArrayList();
        }
        return chatItems;
    }

    /**
     * Passes the event saved by setPendingEvent to addEvent once, so it is queued and also shown
     * on the score board.
     */
    public final void applyPendingEvent() {
        if (pendingEvent != null) {
            addEvent(pendingEvent);
            pendingEvent = null;
        }
    }

    /**
     * Empties the chat list and both queues without recycling the items, then posts UI message 23.
     */
    public final void reset() {
        if (chatItems != null) {
            chatItems.clear();
        }
        if (pendingChats != null) {
            pendingChats.clear();
        }
        if (pendingEvents != null) {
            pendingEvents.clear();
        }
        pendingEvent = null;
        activity.getUiHandler().sendEmptyMessage(23);
    }

    public final int getMinCoins() {
        return minCoins;
    }

    public final String buildShareText() {
        String amountStr;
        // Example: 25000 gives 2万, 3500 gives 3千 and 800 gives "800 ". The division drops the
        // remainder, so 19999 gives 1万.
        if (amount >= 10000) {
            amountStr = (amount / 10000) + "万";
        } else if (amount >= 1000) {
            amountStr = (amount / 1000) + "千";
        } else {
            amountStr = amount + " ";
        }
        shareText = "我就是土豪，每人 " + amountStr + "砸死你们！";
        return shareText;
    }

    public final int getTargetCoins() {
        return baseAmount + 200000;
    }

    public final boolean isSendLocked() {
        return isSendLocked;
    }

    public final boolean isSoundOn() {
        return isSoundOn;
    }

    public final boolean isVibrateOn() {
        return isVibrateOn;
    }

    /**
     * Queues one download for each tracked id whose game-folder file is missing and whose state is
     * 0, then sets the state to 1 so later calls skip it. Nothing happens when isFastNetwork()
     * returns true. Unlike loadHeadBitmap, this checks the game folder even for the player's own
     * id.
     */
    public final void loadHeads() {
        if (!activity.isFastNetwork()) {
            for (int i = 0; i < loadState.size(); i++) {
                int uid = loadState.keyAt(i);
                String filePath = GoldenFUtils.getGameUserHeadPath() + "/" + uid + ".jpg";
                File file = new File(filePath);
                if (!file.exists() && loadState.get(uid) == 0) {
                    String dir = GoldenFUtils.getDir(uid) + "/";
                    // Download URL: the configured network.down.pic.url value, then avatar/, the
                    // folder from GoldenFUtils.getDir, and the id with .jpg.
                    String imageUrl = AppConfig.getConfigValue("network.down.pic.url") + "avatar/" + dir + uid + ".jpg";
                    PicDownloader.getInstance().enqueue(imageUrl, filePath, new ImageDownloadHandler(this));
                    loadState.put(uid, 1);
                }
            }
        }
    }

}
