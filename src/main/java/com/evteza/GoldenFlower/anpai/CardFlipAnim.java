/*
 * Animates dealing cards to the seats. Stage 1 uncovers the back bitmap over 20 frames by growing
 * its source and destination rects. Stage 2 flies one card every 13 frames from (85, 40) to the
 * current seat's next card slot while rotating it. Stage 3 covers the back bitmap again over 20
 * frames and then runs the listener. cardCounts holds the cards each of four seats has received,
 * and draw() paints that many per playing seat.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.Callback;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

public final class CardFlipAnim
{
    private ApActivity activity;
    /**
     * Phase of update(): 1 uncover, 2 deal, 3 cover, 0 finished. Reaching 0 does not clear
     * running, so draw() keeps painting the dealt cards until stop().
     */
    private int stage;
    private int frame;
    private int frames;
    /**
     * Rows hidden from the top of the back bitmap: cardHeight means fully hidden, 0 fully shown.
     */
    private int yOffset;
    private final int startX = 85;
    private final int startY = 40;
    private int cardWidth;
    private int cardHeight;
    private int[] cardCounts;
    private Bitmap cardBackBitmap = null;
    private Bitmap cardFaceBitmap = null;
    private Rect dstRect;
    private Rect srcRect;
    private float angle;
    private Matrix flipMatrix;

    private int totalFlipFrames;
    private int cardCount;
    /**
     * Seat the flying card is heading to; moved on with PlayerManager.nextSeat after each landing.
     */
    private int targetSeat;
    /**
     * Position within the current 13-frame flight; 0 marks a landing.
     */
    private int stepFrame;
    
    private boolean running;
    private boolean flipping;

    private Callback listener;

    public CardFlipAnim(ApActivity activity)
    {
        this.frames = 13;
        this.flipFrames = 20;
        cardCounts = new int[]{0, 0, 0, 0, 0};
        cardWidth = 72;
        cardHeight = 56;
        
        frame = 0;
        totalFlipFrames = 0;
        cardCount = 0;
        targetSeat = 0;
        running = false;
        flipping = false;
        stepFrame = 0;

        // Without a usable activity the bitmaps, rects and matrix stay null, and start()
        // dereferences activity, so such an instance cannot be started.
        if (activity != null && !activity.exiting)
        {
            this.activity = activity;
            
            cardBackBitmap = activity.loadBitmap(R.drawable.wrc_poker_back_1);
            cardFaceBitmap = activity.loadBitmap(R.drawable.wrc_poker_back_0);
            
            yOffset = cardHeight;
            
            flipMatrix = new Matrix();
            srcRect = new Rect();
            // The source rect spans the whole card in screen pixels; update() only moves its top
            // edge.
            srcRect.set(0, 0, (int)ScreenScaler.scaleX((float) cardWidth), (int)ScreenScaler.scaleY(cardHeight));
            dstRect = new Rect();
            
            cardCounts = new int[4];
        }
    }

    public final void stop()
    {
        this.running = false;
    }

    public final void start(int targetSeat, Callback listener)
    {
    	frame = 0;
    	cardCount = activity.getTable().getPlayerManager().countPlaying();
    	// Three cards per playing seat at 13 frames each; with 3 players that is 117 frames.
    	totalFlipFrames = cardCount * 3 * frames;
        this.targetSeat = targetSeat;
        
        // Clears the counts of all four seats so a new deal starts with empty rows.
        for (int i = 0; i < 4; i++)
        	cardCounts[i] = 0;
        
        stage = 1;
        this.listener = listener;
        running = true;
    }

    public final void draw(Canvas canvas, Paint paint)
    {
        if (!running)
            return;

        activity.getScreenInfo().drawBitmapRect(cardBackBitmap, srcRect, dstRect, canvas, paint);
        
        // Seat 0 spreads its cards 50 units apart; the other seats overlap theirs at 15.
        for (int seat = 0; seat < 4; seat++)
            if (activity.getTable().getPlayerManager().getPlayer(seat).isPlaying())
            {
                if (seat == 0)
                {
                    for (int i = 0; i < cardCounts[seat]; i++)
                    	activity.getScreenInfo().drawBitmap(cardFaceBitmap,SeatsManager.cardXs[seat] + (i * 50),SeatsManager.cardYs[seat], canvas, paint);
                }
                else
                {
                    for (int i = 0; i < cardCounts[seat]; i++)
                    	activity.getScreenInfo().drawBitmap(cardFaceBitmap,SeatsManager.cardXs[seat] + (i * 15),SeatsManager.cardYs[seat], canvas, paint);
                }
            }

        // The flying card is drawn last so it passes over the dealt rows.
        if (flipping)
        	canvas.drawBitmap(cardBackBitmap,flipMatrix,paint);
    }

    public final void update()
    {
        if (!running)
            return;

        if (stage == 1)
        {
            if (frame < flipFrames)
            {
                frame++;
                // Uncovers from the bottom up. At frame 10, yOffset is 56 - 28 = 28, so the lower
                // part of the bitmap fills a 28-unit-tall rect at (85, 40).
                yOffset = cardHeight - ((frame * cardHeight) / flipFrames);
                srcRect.set(0, yOffset, srcRect.right, srcRect.bottom);
                dstRect.set(startX, startY, startX + cardWidth,startY + cardHeight - yOffset);
            }
            else
            {
                stage = 2;
                frame = 0;
            }
        }
        else if (stage == 2)
        {
            if (frame < totalFlipFrames)
            {
                frame++;
                stepFrame = frame % frames;

                // Calls the deal panel once at the start of each card's flight.
                if (stepFrame == 1)
                	activity.getDealPanel().play(1);

                // Landing frame: the seat gets its card and the deal moves to the next seat. If
                // that seat already holds three cards, the cover stage starts without waiting for
                // totalFlipFrames.
                if (stepFrame == 0)
                {
                    cardCounts[targetSeat]++;
                    targetSeat = activity.getTable().getPlayerManager().nextSeat(targetSeat);
                    flipping = false;
                    if (cardCounts[targetSeat] >= 3)
                    {
                        stage = 3;
                        frame = 0;
                    }
                }
                else
                {
                    float t = (float)stepFrame / frames;
                    // Offset from the start corner to the seat's next slot, which sits 15 units
                    // right of the previous card; t scales it so the card nears the slot as t
                    // nears 1.
                    int endX = SeatsManager.cardXs[targetSeat] + (cardCounts[targetSeat] * 15 - startX);
                    int endY = SeatsManager.cardYs[targetSeat] - startY;
                    int dx = (int) (t * endX);
                    int dy = (int) (t * endY);
                    
                    // The angle grows toward -90 degrees. For example, stepFrame 6 gives t of
                    // about 0.46 and an angle of about -41.5.
                    angle = -90 * t;
                    
                    // Rotates about (36, 28), half of the 72x56 card: the pre-translate moves that
                    // point to the origin, the rotation turns the card, and the first translate
                    // moves it back. postTranslate then places the card on its path.
                    flipMatrix.reset();
                    flipMatrix.setTranslate(ScreenScaler.scaleX(36.0F), ScreenScaler.scaleY(28.0F));
                    flipMatrix.preRotate(angle);
                    flipMatrix.preTranslate(ScreenScaler.scaleX(-36.0F), ScreenScaler.scaleY(-28.0F));
                    flipMatrix.postTranslate(ScreenScaler.scaleX((float) (startX + dx)), ScreenScaler.scaleY(startY + dy));
                    
                    flipping = true;
                }
            }
            else
            {
                // All cardCount * 3 flights are used up, so the cover stage begins.
                stage = 3;
                frame = 0;
            }
        }
        else if (stage == 3)
        {
            if (frame < flipFrames)
            {
                frame++;
                // Mirror of stage 1: the visible part shrinks back to zero height.
                yOffset = (frame * cardHeight) / flipFrames;
                srcRect.set(0, yOffset, srcRect.right, srcRect.bottom);
                dstRect.set(startX, startY, startX + cardWidth, startY + cardHeight - yOffset);
            }
            else
            {
                stage = 0;
                frame = 0;
                
                // The listener runs once, after the cover completes.
                if (listener != null)
                	listener.execute();
            }
        }
    }
    
    /**
     * Frame count of the uncover and cover stages; set to 20 in the constructor.
     */
    private final int flipFrames;
}
