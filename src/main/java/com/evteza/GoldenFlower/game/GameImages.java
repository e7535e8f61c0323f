/*
 * Loads and holds the bitmaps and layout numbers a game table draws with. Static parallel X/Y
 * arrays hold fixed design-space positions for five seats, with the same index meaning the same
 * seat in every array. The constructor measures a sample glyph to get a text height, loads the
 * frame, progress and coin images, and sets fixed sizes. It then derives a chain of offsets in
 * which each value builds on earlier ones, and finally runs the card, badge, chip and chat
 * loaders. Every image comes from activity.loadBitmap, and several loops compute resource ids by
 * adding an index to a first id.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;

import com.kldyj.dz.R;

public final class GameImages {

    /**
     * Five entries each, indexed by seat; seats 1 and 4 share a Y value, and so do seats 2 and 3.
     */
    public static final int[] seatX = {304, 12, 33, 672, 692};
    public static final int[] seatY = {340, 233, 60, 60, 233};

    public static final int[] avatarX = {308, 16, 37, 676, 696};
    public static final int[] avatarY = {345, 275, 102, 102, 275};

    public static final int[] chipX = {355, 115, 135, 590, 610};
    public static final int[] chipY = {260, 255, 130, 130, 255};

    public static final int[] faceX = {372, 125, 145, 600, 620};
    public static final int[] faceY = {295, 285, 160, 160, 285};

    public static final int[] timerX = {360, 82, 102, 742, 762};
    public static final int[] timerY = {395, 320, 147, 147, 320};

    public static final int[] labelX = {475, 145, 165, 560, 580};
    public static final int[] labelY = {240, 225, 100, 100, 225};

    public static final int[] cardX = {324, 115, 135, 590, 610};
    public static final int[] cardY = {260, 255, 130, 130, 255};

    public static final int[] bubbleX = {495, 155, 175, 630, 650};
    public static final int[] bubbleY = {300, 255, 130, 130, 255};

    /**
     * Packed colour ints chosen by levelColor, one per level band.
     */
    private static final int[] levelColors = {
            -5131855, -11286833, -16711857, -4096};

    private GameActivity activity;
    public int avatarWidth;
    public int avatarHeight;
    public int bannerWidth;
    public int bannerHeight;
    public int chipWidth;
    public int chipHeight;
    public int labelHeight;
    public int labelGap;
    public int lineHeight;
    public int topPad;
    public int chipOffsetX;
    public int chipY2;
    public int nameX;
    public int nameY;
    public int scoreX;
    public int scoreY;
    public int scoreGap;
    public int scoreTextY;
    public int scoreTextX;
    public int bannerY;
    public int rowTop;
    public int rowBottom;
    public int timerY2;
    public int leftBase;
    public int rightGap;
    public int leftX;
    public int scoreX2;
    public int cardX2;
    public int cardX3;
    public int offsetNeg;
    public int cardY2;
    public int labelX2;
    public int labelX3;
    public int negOffset;
    public int bubbleY2;
    public int bubbleTextY;
    public int bubbleX2;
    public Bitmap[] photoFrames;
    public Bitmap[] chipBitmaps;
    public Bitmap[] chatBubbles;
    public Bitmap cardBack = null;
    public Bitmap cardFail = null;
    public Bitmap cardFace = null;
    public Bitmap progressBar = null;
    public Bitmap dealerBadge = null;
    public Bitmap readyIcon;
    public Bitmap[] vipIcons;
    public Bitmap[] statusIcons;
    public Bitmap[] betIcons;
    public Bitmap coinIcon = null;
    public Bitmap avodBadge;
    public Bitmap doubleBadge4;
    public Bitmap doubleBadge8;
    public Bitmap[] emoteIcons;
    public Bitmap taskRewardIcon;

    /**
     * Bands: below 5 gives index 0, 5–9 gives 1, 10–14 gives 2, and 15 or more gives 3, so level
     * 12 gets the third colour and negative levels get the first.
     */
    public static int levelColor(int level) {
        if (level < 5) return levelColors[0];
        if (level < 10) return levelColors[1];
        if (level < 15) return levelColors[2];
        return levelColors[3];
    }

    private void loadCards() {
        this.cardBack = this.activity.loadBitmap(
                R.drawable.game_poker_normal);
        this.cardFail = this.activity.loadBitmap(
                R.drawable.game_poker_fail);
        this.cardFace = this.activity.loadBitmap(
                R.drawable.game_poker2);

        // Preload both card face sets; the results are cached by the activity
        for (int i = 0; i < 52; i++) {
            // The two 52-card sets are also loaded by adding the loop index to the first id.
            this.activity.loadBitmap(R.drawable.poker_f01 + i);
            this.activity.loadBitmap(R.drawable.g_poker_f01 + i);
        }
    }

    private void loadBadges() {
        this.dealerBadge = this.activity.loadBitmap(
                R.drawable.game_d);
        this.readyIcon = this.activity.loadBitmap(
                R.drawable.game_ready);
        this.avodBadge = this.activity.loadBitmap(
                R.drawable.game_dj_s_avod);
        this.doubleBadge4 = this.activity.loadBitmap(
                R.drawable.game_dj_s_doble4);
        this.doubleBadge8 = this.activity.loadBitmap(
                R.drawable.game_dj_s_doble8);

        this.vipIcons = new Bitmap[4];
        for (int i = 0; i < 4; i++) {
            // The VIP, chip and emote icons all rely on consecutive resource ids.
            this.vipIcons[i] = this.activity.loadBitmap(
                    R.drawable.game_u_s_vip_0 + i);
        }

        this.statusIcons = new Bitmap[4];
        // The slots are fixed as readcard, giveup, lose, eliminate; reordering them changes which
        // icon an index shows.
        this.statusIcons[0] = this.activity.loadBitmap(
                R.drawable.game_readcard);
        this.statusIcons[1] = this.activity.loadBitmap(
                R.drawable.game_giveup);
        this.statusIcons[2] = this.activity.loadBitmap(
                R.drawable.game_lose);
        this.statusIcons[3] = this.activity.loadBitmap(
                R.drawable.game_eliminate);

        // Each action has two variants, with the ...2 image at the even slot and the ...1 image at
        // the odd slot after it.
        this.betIcons = new Bitmap[8];
        this.betIcons[0] = this.activity.loadBitmap(
                R.drawable.game_follow2);
        this.betIcons[1] = this.activity.loadBitmap(
                R.drawable.game_follow1);
        this.betIcons[2] = this.activity.loadBitmap(
                R.drawable.game_add2);
        this.betIcons[3] = this.activity.loadBitmap(
                R.drawable.game_add1);
        this.betIcons[4] = this.activity.loadBitmap(
                R.drawable.game_look2);
        this.betIcons[5] = this.activity.loadBitmap(
                R.drawable.game_look1);
        this.betIcons[6] = this.activity.loadBitmap(
                R.drawable.game_giveup2);
        this.betIcons[7] = this.activity.loadBitmap(
                R.drawable.game_giveup1);
    }

    private void loadChipBitmaps() {
        // Sized from ChipSprite.CHIP_VALUES, so there is one bitmap per chip value, starting at
        // game_chip01.
        this.chipBitmaps = new Bitmap[ChipSprite.CHIP_VALUES.length];
        for (int i = 0; i < ChipSprite.CHIP_VALUES.length; i++) {
            this.chipBitmaps[i] = this.activity.loadBitmap(
                    R.drawable.game_chip01 + i);
        }
    }

    private void loadChat() {
        this.chatBubbles = new Bitmap[2];
        this.chatBubbles[0] = this.activity.loadBitmap(
                R.drawable.game_chat1);
        this.chatBubbles[1] = this.activity.loadBitmap(
                R.drawable.game_chat2);

        this.emoteIcons = new Bitmap[4];
        for (int i = 0; i < 4; i++) {
            this.emoteIcons[i] = this.activity.loadBitmap(
                    R.drawable.game_chat_voice0 + i);
        }
    }

    public GameImages(GameActivity activity) {
        if (activity == null) return;
        if (activity.isDestroyed) return;

        this.activity = activity;
        // The measurement must come before getHeight; textSize is the height of the size-17 sample
        // glyph and feeds many of the offsets below.
        this.activity.getGameTable().cardDeck.measureText(17, "小");
        int textSize = this.activity.getGameTable().cardDeck.getHeight();

        this.photoFrames = new Bitmap[2];
        this.photoFrames[0] = this.activity.loadBitmap(R.drawable.game_pphoto1);
        this.photoFrames[1] = this.activity.loadBitmap(R.drawable.game_pphoto2);
        this.progressBar = this.activity.loadBitmap(R.drawable.game_bar1);

        if (this.activity.isNormalRoom()) {
            this.coinIcon = this.activity.loadBitmap(R.drawable.game_coin_1);
        } else {
            this.coinIcon = this.activity.loadBitmap(R.drawable.game_coin);
        }

        this.avatarWidth = 97;
        this.avatarHeight = 130;
        this.bannerWidth = 197;
        this.bannerHeight = 87;
        this.chipWidth = 62;
        this.chipHeight = 62;
        this.labelHeight = 26;
        this.labelGap = 14;
        this.lineHeight = 30;
        this.topPad = 12;

        // Worked values, assuming textSize 20: chipOffsetX = (87-62)/2 = 12, chipY2 = 12+62+4 =
        // 78, nameX = 12+20-3 = 29, scoreX = 55, scoreGap = 65, scoreTextY = 104, scoreTextX = 79.
        this.chipOffsetX = (this.bannerHeight - this.chipWidth) / 2;
        this.chipY2 = this.topPad + this.chipHeight + 4;
        this.nameX = this.chipOffsetX + textSize - 3;
        this.nameY = this.chipY2;
        this.scoreX = this.nameX + textSize + 6;
        this.scoreY = this.chipY2;
        this.scoreGap = this.scoreX + 10;
        this.scoreTextY = this.scoreY + this.labelHeight;
        this.scoreTextX = this.scoreGap + this.labelGap;
        // bannerY = 197+4 = 201, rowBottom = 233, and with textSize 20 timerY2 = 57+5+20-2 = 80,
        // which centres the text in a 30-high row.
        this.bannerY = this.bannerWidth + 4;
        this.rowTop = 57;
        this.rowBottom = this.bannerY + 32;
        this.timerY2 = this.rowTop + (this.lineHeight - textSize) / 2 + textSize - 2;
        this.leftBase = 6;
        this.rightGap = textSize + 4;
        this.leftX = this.leftBase;
        this.scoreX2 = this.rightGap + textSize + 4;
        // Assignment order matters because each line reads earlier results; with textSize 20,
        // cardX2 = 17, scoreX2 = 48, cardX3 = 52, cardY2 = 118, labelX2 = 21, labelX3 = 132,
        // bubbleY2 = 134, bubbleTextY = 27, bubbleX2 = 157.
        this.cardX2 = (this.avatarWidth - this.chipWidth) / 2;
        this.cardX3 = this.scoreX2 + 4;
        this.offsetNeg = -5;
        this.cardY2 = this.cardX3 + this.chipWidth + 4;
        this.labelX2 = this.offsetNeg + this.labelHeight;
        this.labelX3 = this.cardY2 + this.labelGap;
        this.negOffset = -5;
        this.bubbleY2 = this.avatarHeight + 4;
        this.bubbleTextY = this.negOffset + 32;
        this.bubbleX2 = textSize + (this.bubbleY2 + (this.lineHeight - textSize) / 2) - 2;

        // The loaders use only the activity, so they do not depend on the layout values above.
        loadCards();
        loadBadges();
        loadChipBitmaps();
        loadChat();
        this.taskRewardIcon = this.activity.loadBitmap(R.drawable.game_taskreward);
    }
}
