/*
 * Holds the table's status values and draws the head-up text for them: table number, step
 * progress, a digit-bitmap countdown, user id, round text, the task or note message and the table
 * fee. Setters driven by game messages update the fields and, for messages, measure the text
 * through cardDeck to precompute a centred position inside the box at 172,58 that draw later
 * reads. In contests the box shows the round text, and in other non-special rooms it shows the
 * task in mode 0 or a note in mode 2. tick counts a timer down while the mode is positive and then
 * falls back to mode 0. setStep and triggerAlarm push round changes to the score board when the
 * step reaches maxStep or matches turnId.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.message.CardDeal;
import com.evteza.GoldenFlower.game.message.ChatMessage2;
import com.evteza.GoldenFlower.game.message.TurnInfo;
import com.evteza.GoldenFlower.response.UserRecord;
import com.kldyj.dz.R;

public final class PlayerStatusPanel {

    /**
     * Top-left of the message box; draw uses the same 172,58 as literals.
     */
    private final int boxLeft = 172;
    private final int boxTop = 58;

    private byte[] byteData;
    private int feeAmount;
    private String feeText;
    private int[] intDataA;
    private int[] intDataB;
    public int lineHeight;
    public boolean taskVisible;
    private int mode;
    private int timer;
    private int stakeLevel;
    private int round;
    private int maxStep;
    private int step;
    private int countdown;
    private String tableNumberText;
    private String userIdText;
    private int playerId;
    private int tableNumber;
    public int userId;
    private int totalRounds;
    /**
     * One-shot latch for triggerAlarm, cleared by reset.
     */
    private boolean alarmed;
    /**
     * One-shot latch for reaching maxStep in setStep, cleared by reset.
     */
    public boolean finished;
    private int turnId;
    private Bitmap speakerIcon;
    private int[] values = new int[5];
    private String roundText;
    private int roundTextX;
    private int roundTextY;
    private String taskText = null;
    private int taskTextX;
    private int taskTextY;
    private String noteText = null;
    private int noteStyle;
    private int noteX;
    private int noteY;
    private GameActivity activity;
    public int digitSpacing;
    float smallFont;
    private Bitmap goldIcon;
    float largeFont;
    private int areaWidth;
    private int areaTop;
    private Rect textBounds;
    private Rect tipBounds;
    private Bitmap[] digitBitmaps;
    private final int innerPadX = 18;
    private final int innerPadY = 16;

    /**
     * Fires at most once between resets, when a non-zero step equals turnId; with turnId 3,
     * setStep(3) sets the score board round to 0, and later calls do nothing.
     */
    private void triggerAlarm(int step) {
        if (this.alarmed || step == 0) return;
        if (step == this.turnId) {
            this.alarmed = true;
            this.activity.getGameTable().getScoreBoard().setRound(0);
        }
    }

    public final void reset() {
        this.alarmed = false;
        this.finished = false;
        // The table number goes back to playerId; setStep(0) zeroes the step only when maxStep is
        // positive.
        setTableNumber(this.playerId);
        setStep(0);
        triggerAlarm(0);
        this.countdown = 0;
    }

    public final void setRound(int round) {
        this.round = round;
        // Only contest tables rebuild the round text, showing this round and the total; elsewhere
        // roundText keeps its old value.
        if (this.activity.getGameTable().isContest()) {
            this.roundText = null;
            this.roundText = "第" + round + "局 / 共" + this.totalRounds + "局";
            this.activity.getGameTable().cardDeck.measureText(18, this.roundText);
            // Centring: x = 172 + (455 - width)/2, so width 200 gives 299; y = 58 + 58 - (58 -
            // height)/2 - 2, so height 18 gives 94.
            this.roundTextX = this.boxLeft + (this.areaWidth - this.activity.getGameTable().cardDeck.getWidth()) / 2;
            this.roundTextY = this.areaTop + this.boxTop - (this.areaTop - this.activity.getGameTable().cardDeck.getHeight()) / 2 - 2;
        }
    }

    /**
     * Mode 1 unlocks the bighorn button. Mode 0 clears the note and locks the button only while
     * the speaker input is visible. Mode 2 only stores mode and timer.
     */
    public final void setMode(int mode, int timer) {
        this.timer = timer;
        this.mode = mode;
        if (mode == 1) {
            if (this.activity.getGameTable().bighornButton != null) {
                this.activity.getGameTable().bighornButton.setLocked(false);
            }
        } else if (mode == 0 && this.activity.getSpeakerView().isInputVisible()) {
            this.noteText = null;
            if (this.activity.getGameTable().bighornButton != null) {
                this.activity.getGameTable().bighornButton.setLocked(true);
            }
        }
    }

    /**
     * Draws the decimal string one digit bitmap at a time: 305 at x=370 puts digits at 370, 387
     * and 404. A minus sign falls outside 0–9 and is skipped, leaving a blank slot.
     */
    public final void drawDigits(int value, int x, int y, Canvas canvas, Paint paint) {
        String str = String.valueOf(value);
        int len = str.length();

        for (int i = 0; i < len; i++) {
            int digit = str.charAt(i) - 48;
            if (digit >= 0 && digit <= 9) {
                this.activity.getPresenter().drawBitmap(
                        this.digitBitmaps[digit],
                        x + this.digitSpacing * i,
                        y,
                        canvas, paint);
            }
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setTextSize(ScreenScaler.scaleX(21));
        paint.setColor(-16728065);
        this.activity.getPresenter().drawText(this.tableNumberText, 195.0f, 35.0f, canvas, paint);

        // Paint colour and size carry over between calls, so the order of the setColor and
        // setTextSize lines decides how each text looks.
        paint.setColor(-923649);
        this.activity.getPresenter().drawText(
                this.step + "/" + this.maxStep,
                605.0f, 35.0f, canvas, paint);

        drawDigits(this.countdown, 370, 9, canvas, paint);
        this.activity.getPresenter().drawText(this.userIdText, 264.0f, 412.0f, canvas, paint);

        // Contest tables show only the round text; special rooms show neither the message box nor
        // the fee.
        if (this.activity.getGameTable().isContest()) {
            if (this.roundText != null) {
                this.activity.getPresenter().drawBitmap(this.speakerIcon, 172.0f, 58.0f, canvas, paint);
                paint.setColor(-923649);
                paint.setTextSize(ScreenScaler.scaleX(18));
                this.activity.getPresenter().drawText(
                        this.roundText, this.roundTextX, this.roundTextY, canvas, paint);
            }
        } else if (!this.activity.getGameTable().isSpecialRoom()) {
            if (this.mode == 0 && this.taskVisible) {
                this.activity.getPresenter().drawBitmap(this.speakerIcon, 172.0f, 58.0f, canvas, paint);
                paint.setColor(-923649);
                paint.setTextSize(ScreenScaler.scaleX(18));
                this.activity.getPresenter().drawText(
                        this.taskText, this.taskTextX, this.taskTextY, canvas, paint);
            } else if (this.mode == 2 && this.noteText != null) {
                this.activity.getPresenter().drawBitmap(this.speakerIcon, 172.0f, 58.0f, canvas, paint);
                // For styles other than 0, the note keeps the colour last set on the paint.
                if (this.noteStyle == 0) {
                    paint.setColor(-1280);
                }
                paint.setTextSize(ScreenScaler.scaleX(16));
                this.activity.getPresenter().drawText(
                        this.noteText, this.noteX, this.noteY, canvas, paint);
            }

            if (this.activity.getGameTable().getState() == GameState.STATE_SITDOWN && this.feeAmount > 0) {
                paint.setTextSize(ScreenScaler.scaleX(18));
                paint.setColor(-923649);
                this.activity.getPresenter().drawText(this.feeText, 305.0f, 332.0f, canvas, paint);
            }
        }
    }

    public final void setFeeInfo(TurnInfo turnInfo) {
        // A fee is shown only when kind and first are both 1, with second as the amount; anything
        // else clears it so draw hides the line.
        if (turnInfo.getKind() == 1 && turnInfo.getFirst() == 1) {
            this.feeAmount = turnInfo.getSecond();
            this.feeText = "本桌每局收取台费" + this.feeAmount;
        } else {
            this.feeAmount = 0;
            this.feeText = null;
        }
    }

    public final void setHandData(CardDeal deal) {
        this.byteData = deal.getCodes();
        this.intDataA = deal.getValuesA();
        this.intDataB = deal.getValuesB();
    }

    public final void setTask(ChatMessage2 chatMsg) {
        String taskDesc = null;
        int taskCount = 0;
        if (chatMsg != null) {
            taskDesc = chatMsg.getMessage();
            taskCount = chatMsg.getCount();
        }
        this.taskText = null;
        // A null message or a zero count clears the text but leaves taskVisible as it was.
        if (taskDesc == null || taskCount == 0) return;

        this.taskText = "任务:" + taskDesc + " 获得兑换券" + taskCount + "张";
        this.activity.getGameTable().cardDeck.measureText(18, this.taskText);
        this.taskTextX = this.boxLeft + (this.areaWidth - this.activity.getGameTable().cardDeck.getWidth()) / 2;
        this.taskTextY = this.areaTop + this.boxTop - (this.areaTop - this.activity.getGameTable().cardDeck.getHeight()) / 2 - 2;
        this.taskVisible = true;
    }

    public final void setNote(String text, int style) {
        if (text == null) return;

        // Longer notes are cut to 26 characters plus "..", so a 30-character note becomes 28
        // characters.
        if (text.length() > 26) {
            this.noteText = text.substring(0, 26) + "..";
        } else {
            this.noteText = text;
        }
        this.noteStyle = style;
        this.activity.getGameTable().cardDeck.measureText(16, this.noteText);
        this.noteX = this.boxLeft + (this.areaWidth - this.activity.getGameTable().cardDeck.getWidth()) / 2;
        this.noteY = this.areaTop + this.boxTop - (this.areaTop - this.activity.getGameTable().cardDeck.getHeight()) / 2 - 2;

        // Style 0 keeps the note for five ticks, other styles for two: with timer 5, ticks take it
        // down to 0, and the sixth tick switches back to mode 0.
        int delay = 2;
        if (style == 0) {
            delay = 5;
        }
        setMode(2, delay);
    }

    public final void setValues(int[] values) {
        this.values = values;
    }

    public final void tick() {
        // In normal rooms the mode never times out.
        if (this.activity.isNormalRoom()) return;
        if (this.mode <= 0) return;

        if (this.timer > 0) {
            this.timer--;
        } else {
            setMode(0, 0);
        }
    }

    public final void setStakeLevel(int stakeLevel) {
        this.stakeLevel = stakeLevel;
    }

    public final int getRound() {
        return this.round;
    }

    public final void setPlayerId(int id) {
        this.playerId = id;
    }

    public final void setTableNumber(int number) {
        this.tableNumber = number;
        this.tableNumberText = String.valueOf(number);
    }

    public final boolean isLastRound() {
        // A table with no round total (0) never reports a last round.
        return this.totalRounds > 0 && this.totalRounds == this.round;
    }

    public final int getTurnId() {
        return this.turnId;
    }

    public final void setTurnId(int turnId) {
        this.turnId = turnId;
    }

    public final boolean isNotStarted() {
        return this.round <= 0;
    }

    public final int getStakeLevel() {
        return this.stakeLevel;
    }

    /**
     * Steps below maxStep are stored. Reaching maxStep stores it once, marks the panel finished,
     * sets the score board round to 1 and calls play with 15. With maxStep 4, a second setStep(4)
     * does nothing and setStep(5) is not stored, but every value still goes to triggerAlarm.
     */
    public final void setStep(int step) {
        if (step < this.maxStep) {
            this.step = step;
        } else if (step != 0 && step == this.maxStep && !this.finished) {
            this.finished = true;
            this.step = step;
            this.activity.getGameTable().getScoreBoard().setRound(1);
            this.activity.getGameDialogs().play(15);
        }
        triggerAlarm(step);
    }

    public final int getPlayerId() {
        return this.playerId;
    }

    public final void setMaxStep(int maxStep) {
        this.maxStep = maxStep;
    }

    public final int getTableNumber() {
        return this.tableNumber;
    }

    public final void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public final int getStep() {
        return this.step;
    }

    public final int valueAt(int index) {
        // The index must fit the current array, which has five zeros until setValues replaces it.
        return this.values[index];
    }

    public final int getCountdown() {
        return this.countdown;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
        this.userIdText = Integer.toString(userId);
    }

    public final byte byteDataAt(int index) {
        // These accessors read arrays that stay null until setHandData is called.
        return this.byteData[index];
    }

    public final int intDataAtA(int index) {
        return this.intDataA[index];
    }

    public final int intDataAtB(int index) {
        return this.intDataB[index];
    }

    public PlayerStatusPanel(GameActivity activity) {
        if (activity == null) return;
        if (activity.isDestroyed) return;

        this.activity = activity;
        this.digitBitmaps = new Bitmap[10];
        for (int i = 0; i < 10; i++) {
            // Digit images are loaded by adding the digit to the gold_num_0 id.
            this.digitBitmaps[i] = activity.loadBitmap(R.drawable.gold_num_0 + i);
        }
        this.digitSpacing = 17;
        this.lineHeight = 26;
        this.speakerIcon = activity.loadBitmap(R.drawable.game_bspeaker);
        this.goldIcon = activity.loadBitmap(R.drawable.lobby_gold_num);
        this.smallFont = 16.0f * ScreenScaler.scaleFactorX;
        this.largeFont = 24.0f * ScreenScaler.scaleFactorY;
        this.areaWidth = 455;
        this.areaTop = 58;
        this.textBounds = new Rect();
        this.tipBounds = new Rect();

        UserRecord info = activity.getRoomInfo();
        // The player id and starting table number both come from the room record's experience
        // value, and the round total from its prestige value.
        this.playerId = info.getExperience();
        setTableNumber(info.getExperience());
        this.totalRounds = info.getPrestige();
        setUserId(GameApplication.getInstance().getGemCount());
    }
}
