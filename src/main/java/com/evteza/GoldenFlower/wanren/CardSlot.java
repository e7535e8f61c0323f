/*
 * Drives one seat's three-card hand through five states and paints it. setState(0) clears the
 * hand, 1 shows all three cards with only the first face up, and 2 runs a GiftAnimation for the
 * seat's card value. The callback given to that animation moves the seat to 3, where update()
 * counts frames and then moves to 4. State 4 turns every card face up and asks the CardTable to
 * start the next seat. draw() shows the animation in state 2; in states 3 and 4 it adds the
 * card-type image, score text and chip to the cards.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

/**
 * 座位
 * 
 */
public final class CardSlot {

    private WrcActivity activity;
    private int x;
    private int y;
    /**
     * Shown instead of the cards in state 2; built 16 pixels below the seat, the same offset where
     * the card-type image is later drawn.
     */
    private GiftAnimation panel;
    private int state;
    private Bitmap[] faceImages;
    /**
     * Indexed by card 0 to 2; faceUp only matters when visible is true, otherwise the card is not
     * drawn at all.
     */
    private boolean[] visible;
    private boolean[] faceUp;
    /**
     * 1-based index into the CardTable's seven card-type images; 0 or less means no image and no
     * chip.
     */
    private byte cardValue;
    private int score;
    private String scoreText;
    /**
     * Frames spent in state 3, reset on entry to that state.
     */
    private int countdown;
    private byte betLevel;
    private Bitmap backImage;
    private Bitmap cardImage;
    private int chipId;

    public CardSlot(WrcActivity activity, int positionX, int positionY) {
        this.activity = activity;
        this.panel = new GiftAnimation(activity, this, positionX, positionY + 16);
        this.faceImages = new Bitmap[3];
        this.visible = new boolean[3];
        this.faceUp = new boolean[3];
        this.backImage = activity.loadBitmap(R.drawable.wrc_poker_back_0);
        this.x = positionX;
        this.y = positionY;

        setState(0);
    }

    public final void update() {
        switch (state) {
        case 2:
            panel.update();
            break;
        case 3:
            // Entry to state 3 sets countdown to 0, so the seat moves on during the 73rd update:
            // 72 increments, then the else branch.
            if (countdown < 72) {
                countdown++;
            } else {
                // Switching to 4 first stops this seat's counting before the next seat is started.
                setState(4);
                activity.getGameTable().getCardTable().advanceTurn();
            }
        }
    }

    public final void setCard(byte value) {
        cardValue = value;
        cardImage = activity.getGameTable().getCardTable().getCardBitmap(cardValue);

        // Chip lookup is 0-based, so value 3 asks for index 2; for 0 the chip id set by reset
        // stays 0.
        if (cardValue > 0) {
            chipId = activity.getGameTable().getChipTable().getChipId(cardValue - 1);
        }
    }

    public final void setState(int newState) {
        switch (newState) {
        case 0:
            for (int i = 0; i < 3; i++) {
                // Unset faces fall back to the back image, so a face-up card without a value still
                // shows a back.
                faceImages[i] = backImage;
                visible[i] = false;
                faceUp[i] = false;
            }

            score = 0;

            chipId = 0;
            betLevel = 0;

            break;
        case 1:
            for (int i = 0; i < 3; i++) {
                visible[i] = true;
            }

            faceUp[0] = true;
            break;
        case 2:
            // The callback moves this seat to state 3 when the animation reports its end.
            panel.start(cardValue, new CardSlotCallback(this));
            break;
        case 3:
            countdown = 0;

            if (score > 0) {
                activity.getWrcController().playEffect(10);
            } else if (score < 0) {
                activity.getWrcController().playEffect(11);
            }

            break;
        case 4:
            for (int i = 0; i < 3; i++) {
                visible[i] = true;
                faceUp[i] = true;
            }

            break;
        default:
            break;
        }

        // state is assigned after the switch, so the entry actions above run while the old state
        // is still current.
        state = newState;
    }

    public final void revealCard(int index, boolean showFace) {
        visible[index] = true;
        faceUp[index] = showFace;
    }

    public final void drawCards(Canvas canvas, Paint paint) {
        for (int i = 0; i < 3; i++) {
            if (visible[i]) {
                if (faceUp[i]) {
                    // Cards fan out 15 pixels apart from the seat origin.
                    activity.getWrcConfig().drawBitmap(faceImages[i], x + i * 15, y, canvas, paint);
                } else {
                    activity.getWrcConfig().drawBitmap(backImage, x + i * 15, y, canvas, paint);
                }
            }
        }
    }

    public final void setFaces(byte[] values) {
        for (int i = 0; i < 3; i++) {
            // Values of 0 or less keep the current image, normally the back set by state 0.
            if (values[i] > 0) {
                faceImages[i] = activity.getCardBitmap(values[i]);
            }
        }
    }

    public final Bitmap getFaceImage() {
        return faceImages[0];
    }

    public final void setBetLevel(byte level) {
        betLevel = level;
    }

    public final void setScore(int value) {
        score = value;

        if (score > 0) {
            // Integer division truncates toward zero: 15000 gives +1万, 5000 gives +0万, -25000
            // gives -2万. A score of 0 keeps the old text, but draw() then shows none.
            scoreText = "+" + Integer.toString(score / 10000) + "万";
        } else if (score < 0) {
            scoreText = Integer.toString(score / 10000) + "万";
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        switch (state) {
        case 0:
            drawCards(canvas, paint);
            break;
        case 1:
            drawCards(canvas, paint);
            break;
        case 2:
            panel.draw(canvas, paint);
            break;
        case 3:
        case 4:
            drawCards(canvas, paint);
            activity.getWrcConfig().drawBitmap(cardImage, x, y + 16, canvas, paint);

            if (score > 0) {
                paint.setTextSize(ScreenScaler.scaleX(20));
                paint.setColor(Color.RED);
                activity.getWrcConfig().drawText(scoreText, x + 10, y + 90, canvas, paint);
            } else if (score < 0) {
                paint.setTextSize(ScreenScaler.scaleX(20));
                paint.setColor(0xff00c90e);
                activity.getWrcConfig().drawText(scoreText, x + 10, y + 90, canvas, paint);
            }

            // The chip is drawn only when a bet level above 1 was set and setCard found a chip id.
            if (betLevel > 1 && chipId > 0) {
                activity.getGameTable().getChipPainter().drawChip(chipId, x + 85, y + 30, canvas, paint);
            }

            break;
        }
    }

    public final Bitmap getCardBitmap() {
        return getFaceImage();
    }

    public final void dealCard(int index, boolean showFace) {
        revealCard(index, showFace);
    }
}
