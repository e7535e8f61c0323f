/*
 * Holds and paints one player info panel: avatar, up to four badge frames, a trimmed nickname and
 * score text, in one of two layouts chosen by viewType. A type 0 panel is filled at construction
 * from the application's own profile; otherwise data arrives through update, which keeps the last
 * uid to spot a new occupant, and, for type 1, updateTitle, which turns on a title block showing
 * score plus bonusValue. Nicknames pass through the table's TextTrimmer and replacement avatars
 * and badge frames come from its status bar, so both must exist first.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.wrc.net.PlayerSummary;
import com.kldyj.dz.R;

/**
 * Player seat info panel: nickname, avatar, level, chips.
 */
public final class PlayerSeat {

    private String nickname;
    private int posX;
    private int posY;
    private Bitmap avatarBitmap;
    private WrcActivity activity;
    /**
     * Value 1 selects the title-capable branch in setAvatar, draw, update and updateTitle; every
     * other value takes the simpler branch, while the constructor treats 0 as the local player's
     * own panel.
     */
    private int viewType;
    /**
     * From the profile level for type 0 but from PlayerSummary.getType in update; 1 picks the
     * alternate default avatar.
     */
    private byte level;
    /**
     * Player level capped at 4; when positive, draw shows badgeBitmap, which is status-bar frame
     * badgeCount - 1.
     */
    private int badgeCount;
    private String countText;
    private int score;
    private String scoreText;
    private int bonusValue;
    private String chipText;
    /**
     * Set on a type-1 panel whose last update carried uid 0; draws the nickname in the chip text
     * colour and makes setAvatar(null) use status-bar photo 2.
     */
    private boolean isEmpty;
    private String subtitle;
    private boolean changed;
    private boolean hasTitle;
    private int userId;
    private int rank;
    private Bitmap badgeBitmap;
    /**
     * Uid from the previous update: -1 after construction and clear, so a first update with any
     * other uid counts as new, and 0 after reset.
     */
    private int lastUid;
    private Bitmap coinIcon;
    private Bitmap defaultAvatar;
    private int seatIndex;
    private int status;

    public PlayerSeat(WrcActivity table, int x, int y, int type) {
        activity = table;
        viewType = type;
        posX = x;
        posY = y;
        lastUid = -1;
        // Type 0 reads its own name, level, score and count from the application singleton; other
        // types load the coin icon the type-1 layout draws.
        if (type == 0) {
            loadNickname(GameApplication.getInstance().getNickname());
            level = (byte) GameApplication.getInstance().getLevel();
            setScore(GameApplication.getInstance().getScore());
            setCount(GameApplication.getInstance().getCount());
            if (level == 1) {
                defaultAvatar = activity.loadBitmap(R.drawable.game_pphoto2);
            } else {
                defaultAvatar = activity.loadBitmap(R.drawable.game_pphoto1);
            }
        } else {
            coinIcon = activity.loadBitmap(R.drawable.game_coin);
            defaultAvatar = activity.loadBitmap(R.drawable.wrc_heguan);
        }
    }

    private void loadNickname(String name) {
        nickname = activity.getGameTable().getGameData()
                .truncateText(name);
    }

    /**
     * Keeps chipText equal to score plus bonusValue, e.g. 1200 and 300 give "1500"; without a
     * title it leaves chipText alone because draw shows scoreText instead.
     */
    private void refreshTexts() {
        if (hasTitle) {
            chipText = Integer.toString(score + bonusValue);
        }
    }

    public final Bitmap getAvatar() {
        return avatarBitmap != null ? avatarBitmap : defaultAvatar;
    }

    public final void setSeatIndex(int idx) {
        seatIndex = idx;
    }

    public final void setAvatar(Bitmap bitmap) {
        // Type 1 hands the outgoing bitmap, custom or default, back to the status bar through
        // replacePhoto instead of recycling it; other types recycle the custom bitmap. A null
        // argument then picks status-bar photo 2 for a vacant type-1 seat, 1 when level is 1, else
        // 0.
        if (viewType == 1) {
            if (avatarBitmap != null) {
                activity.getGameTable().getStatusBar()
                        .replacePhoto(avatarBitmap);
            } else {
                activity.getGameTable().getStatusBar()
                        .replacePhoto(defaultAvatar);
            }
            avatarBitmap = null;
            if (bitmap == null) {
                if (isEmpty) {
                    defaultAvatar = activity.getGameTable()
                            .getStatusBar().getPhoto(2);
                } else if (level == 1) {
                    defaultAvatar = activity.getGameTable()
                            .getStatusBar().getPhoto(1);
                } else {
                    defaultAvatar = activity.getGameTable()
                            .getStatusBar().getPhoto(0);
                }
            } else {
                avatarBitmap = bitmap;
            }
        } else {
            WrcActivity.recycleBitmap(avatarBitmap);
            avatarBitmap = null;
            if (bitmap == null) {
                if (level == 1) {
                    defaultAvatar = activity.getGameTable()
                            .getStatusBar().getPhoto(1);
                } else {
                    defaultAvatar = activity.getGameTable()
                            .getStatusBar().getPhoto(0);
                }
            } else {
                avatarBitmap = bitmap;
            }
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        // Type 1 draws nothing during STATE_ZHJA_SIT while the tip animation runs, or while the
        // status bar is in play.
        if (viewType == 1) {
            if (activity.getGameTable().getState() == WrcState.STATE_ZHJA_SIT &&
                    activity.getGameTable().getTipLayer().isRunning()) {
                return;
            }
            if (activity.getGameTable().getStatusBar().isInPlay()) {
                return;
            }

            if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
                activity.getWrcConfig().drawBitmap(
                        avatarBitmap, posX, posY, canvas, paint);
            } else {
                activity.getWrcConfig().drawBitmap(
                        defaultAvatar, posX, posY, canvas, paint);
            }

            if (badgeCount > 0) {
                activity.getWrcConfig().drawBitmap(
                        badgeBitmap, posX - 8, posY - 2, canvas, paint);
            }

            // While the bottom bar animates, only avatar and badge are drawn and all text is
            // skipped.
            if (activity.getGameTable().getStatusBar()
                    .getBottomBar().isRunning()) {
                return;
            }

            paint.setTextSize(ScreenScaler.scaleX(18));
            if (isEmpty) {
                paint.setColor(-1280);
            } else {
                paint.setColor(-1);
            }

            // With a title, nickname, subtitle and chipText stack at offsets 16, 38 and 62;
            // without, nickname and scoreText sit at 19 and 49. A negative score hides the coin
            // line in both.
            if (hasTitle) {
                activity.getWrcConfig().drawText(
                        nickname, posX + 74, posY + 16, canvas, paint);
                paint.setTextSize(ScreenScaler.scaleX(16));
                paint.setColor(-1);
                activity.getWrcConfig().drawText(
                        subtitle, posX + 74, posY + 38, canvas, paint);
                if (score >= 0) {
                    activity.getWrcConfig().drawBitmap(
                            coinIcon, posX + 72, posY + 50, canvas, paint);
                    paint.setTextSize(ScreenScaler.scaleX(18));
                    paint.setColor(-1280);
                    activity.getWrcConfig().drawText(
                            chipText, posX + 100, posY + 62, canvas, paint);
                }
            } else {
                activity.getWrcConfig().drawText(
                        nickname, posX + 74, posY + 19, canvas, paint);
                if (score >= 0) {
                    activity.getWrcConfig().drawBitmap(
                            coinIcon, posX + 72, posY + 37, canvas, paint);
                    paint.setTextSize(ScreenScaler.scaleX(18));
                    paint.setColor(-1280);
                    activity.getWrcConfig().drawText(
                            scoreText, posX + 100, posY + 49, canvas, paint);
                }
            }
        } else {
            // Layouts other than 1 always draw nickname, countText and scoreText with no coin icon
            // and no score check.
            if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
                activity.getWrcConfig().drawBitmap(
                        avatarBitmap, posX, posY, canvas, paint);
            } else {
                activity.getWrcConfig().drawBitmap(
                        defaultAvatar, posX, posY, canvas, paint);
            }

            if (badgeCount > 0) {
                activity.getWrcConfig().drawBitmap(
                        badgeBitmap, posX - 8, posY - 2, canvas, paint);
            }

            paint.setTextSize(ScreenScaler.scaleX(18));
            paint.setColor(-1);
            activity.getWrcConfig().drawText(
                    nickname, posX + 74, posY + 17, canvas, paint);
            activity.getWrcConfig().drawText(
                    countText, posX + 104, posY + 41, canvas, paint);
            paint.setColor(-1280);
            activity.getWrcConfig().drawText(
                    scoreText, posX + 100, posY + 65, canvas, paint);
        }
    }

    /**
     * A uid equal to the application's own id sets PlayerStatus to state 4; on a new uid the
     * status bar gets the previous nickname and scoreText, since both are overwritten only after
     * this block.
     */
    public final void update(PlayerSummary playerInfo) {
        int oldUid = lastUid;

        int uid = playerInfo.getId5();
        int lastResult = 0;

        if (viewType == 1) {
            if (uid == GameApplication.getInstance().getUserId()) {
                activity.getGameTable().getPlayerStatus().setState(4);
                isEmpty = false;
            } else if (uid == 0) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }

            if (oldUid != uid) {
                changed = true;
                activity.getGameTable().getStatusBar()
                        .setTitles(nickname, scoreText);
            } else {
                changed = false;
            }

            // The score layer result for this kind (index 1 for type 1, else 0) is subtracted from
            // getWin below, e.g. win 5000 and result 800 show 4200.
            lastResult = activity.getGameTable()
                    .getScoreLayer().getResult(1);
        } else {
            lastResult = activity.getGameTable()
                    .getScoreLayer().getResult(0);
        }

        lastUid = uid;
        loadNickname(playerInfo.getName());
        level = playerInfo.getType();

        byte lv = playerInfo.getLevel();
        // Capping at 4 keeps the frame index within 0..3, e.g. level 6 gives frame 3; zero or less
        // hides the badge but keeps the old bitmap.
        badgeCount = lv > 4 ? 4 : lv;

        if (badgeCount > 0) {
            badgeBitmap = activity.getGameTable()
                    .getStatusBar().getFrame(badgeCount - 1);
        }

        rank = playerInfo.getExp();
        setCount(playerInfo.getTicket());
        setScore(playerInfo.getWin() - lastResult);

        // Head images are refreshed only for a new occupant, after lastUid and the nickname are
        // stored.
        if (oldUid != uid) {
            activity.getGameTable().getRulesLayer().refreshFriendHead(
                    viewType);
        }
    }

    public final int getSeatIndex() {
        return seatIndex;
    }

    public final void setBonus(int bonus) {
        bonusValue = bonus;
        refreshTexts();
    }

    public final void updateTitle(PlayerSummary playerInfo) {
        // A positive uid turns the title on with the trimmed name as subtitle and getWin as bonus,
        // setting hasTitle before setBonus so chipText is rebuilt. Own uid sets PlayerStatus 6,
        // another sets 5 only once isFinished; uid 0 or less just clears hasTitle.
        if (viewType == 1) {
            int uid = playerInfo.getId5();
            if (uid > 0) {
                if (uid == GameApplication.getInstance().getUserId()) {
                    activity.getGameTable().getPlayerStatus().setState(6);
                } else if (activity.getGameTable().getPlayerStatus().isFinished()) {
                    activity.getGameTable().getPlayerStatus().setState(5);
                }
                hasTitle = true;
                userId = playerInfo.getId5();
                String name = playerInfo.getName();
                subtitle = activity.getGameTable()
                        .getGameData().truncateText(name);
                setBonus(playerInfo.getWin());
            } else {
                hasTitle = false;
            }
        }
    }

    public final void setScore(int score) {
        this.score = score;
        scoreText = Integer.toString(this.score);
        refreshTexts();
    }

    public final boolean isChanged() {
        return changed;
    }

    public final void setCount(int count) {
        countText = Integer.toString(count);
    }

    public final boolean hasTitleShown() {
        return hasTitle;
    }

    /**
     * Uses 0 rather than clear's -1, so a following update with uid 0, a vacant seat, is not seen
     * as a change.
     */
    public final void reset() {
        lastUid = 0;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final int getLastUid() {
        return lastUid;
    }

    public final String getNickname() {
        return nickname;
    }

    public final int getUserId() {
        return userId;
    }

    public final int getTotalScore() {
        // Same value draw shows: score plus bonusValue with a title, score alone without; getChips
        // returns this too.
        return hasTitle ? score + bonusValue : score;
    }

    public final int getScore() {
        return score;
    }

    public final String getScoreText() {
        return hasTitle ? chipText : scoreText;
    }

    public final int getRank() {
        return rank;
    }

    public final void clear() {
        // Returns lastUid, text and title flags to their starting values and recycles the custom
        // avatar, which must not be drawn elsewhere afterwards; defaultAvatar, badge, score and
        // countText are kept.
        lastUid = -1;
        nickname = null;
        subtitle = null;
        scoreText = null;
        changed = false;
        hasTitle = false;
        isEmpty = false;
        WrcActivity.recycleBitmap(avatarBitmap);
        avatarBitmap = null;
    }

    public final void setInfo(PlayerSummary playerInfo) {
        update(playerInfo);
    }

    public final void setPartnerInfo(PlayerSummary playerInfo) {
        updateTitle(playerInfo);
    }

    public final void setZoneJid(int idx) {
        setSeatIndex(idx);
    }

    public final boolean isVacant() {
        return isEmpty;
    }

    public final void setVip(int vip) {
        setRank(vip);
    }

    public final void setGold(int gold) {
        setScore(gold);
    }

    public final void setPartnerGold(int gold) {
        setBonus(gold);
    }

    public final boolean hasPartner() {
        return hasTitleShown();
    }

    public final int getPartnerUserId() {
        return getUserId();
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final int getChips() {
        return getTotalScore();
    }

    public final String getName() {
        return getNickname();
    }

    /**
     * Returns lastUid, not the title's userId: -1 after construction or clear, 0 after reset.
     */
    public final int getId() {
        return getLastUid();
    }
}
