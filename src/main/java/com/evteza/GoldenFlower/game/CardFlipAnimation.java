/*
 * Deals cards by animation in three stages run by tick: a card-back strip grows at the deck, cards
 * then fly and turn from the deck to each seat in turn, and the strip shrinks before the callback,
 * if any, runs. startDeal resets the counts and starts stage 1, and tick advances one frame of the
 * current stage. draw renders the strip, the landed cards of each playing seat and the card in
 * flight. tick and draw share the rects, matrix and counters, so draw shows whatever the last tick
 * set.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

public final class CardFlipAnimation {
  private final int startX;
  private final int startY;
  private final int framesPerCard;
  private final int fadeFrames;

  /**
   * Stage: 0 idle, 1 strip grows, 2 cards fly, 3 strip shrinks.
   */
  private int state;
  private Bitmap backBitmap;
  private Bitmap frontBitmap;
  private Matrix rotation;
  private Rect dstRect;
  private Rect srcRect;
  private int cardWidth;
  private int cardHeight;
  private int slideHeight;
  private int[] cardCounts;
  private int cardFrame;
  private int frame;
  private int totalFrames;
  private int currentSeat;
  private int cardsPerSeat;
  private float angle;
  private boolean rotating;
  private boolean running;

  private GameActivity activity;
  private Callback onDone;

  public CardFlipAnimation(GameActivity player) {
    backBitmap = null;
    frontBitmap = null;
    startX = 370;
    startY = 42;
    framesPerCard = 15;
    fadeFrames = 20;
    cardCounts = new int[]{0, 0, 0, 0, 0};
    cardWidth = 72;
    cardHeight = 56;
    frame = 0;
    totalFrames = 0;
    cardsPerSeat = 0;
    currentSeat = 0;
    running = false;
    rotating = false;
    cardFrame = 0;
    // Only a live activity gets bitmaps, matrix and rects; otherwise those fields stay null,
    // though startDeal, tick and draw all dereference them.
    if (player != null && player.isDestroyed == false) {
      activity = player;
      backBitmap = player.loadBitmap(com.kldyj.dz.R.drawable.game_poker);
      frontBitmap = player.loadBitmap(com.kldyj.dz.R.drawable.game_poker3);
      slideHeight = cardHeight;
      rotation = new Matrix();
      srcRect = new Rect();
      srcRect.set(0, 0, (int) ScreenScaler.scaleX((float) cardWidth), (int) ScreenScaler.scaleY(cardHeight));
      dstRect = new Rect();
      cardCounts = new int[5];
    }
  }

  public final void tick() {
    if (running == true) {
      if (state == 1) {
        if (frame < 20) {
          frame++;
          // slideHeight falls linearly from cardHeight to 0 over 20 frames; at frame 10 it is 56 -
          // 28 = 28, so the source starts 28 rows down and the destination is 28 units tall.
          slideHeight = cardHeight - cardHeight * frame / 20;
          srcRect.set(0, slideHeight, srcRect.right, srcRect.bottom);
          dstRect.set(
              startX,
              startY,
              cardWidth + startX,
              cardHeight + startY - slideHeight);
        } else {
          state = 2;
          frame = 0;
        }
      } else if (state == 2) {
        if (frame < totalFrames) {
          frame++;
          // Each card owns 15 frames: remainder 1 starts the deal sound, remainder 0 lands the
          // card, and any other remainder moves it.
          cardFrame = frame % framesPerCard;
          if (cardFrame == 1) {
            activity.getGameDialogs().play(1);
          }

          if (cardFrame == 0) {
            cardCounts[currentSeat]++;
            // After landing, the next card goes to whichever seat the seat manager says follows.
            currentSeat = activity.getGameTable().getSeatManager().nextSeat(currentSeat);
            rotating = false;

            // Dealing ends as soon as the next seat already holds three cards, even if totalFrames
            // has not run out.
            if (cardCounts[currentSeat] >= 3) {
              state = 3;
              frame = 0;
            }

          } else {
            // Example: remainder 5 gives progress 0.333, so the card is a third of the way to its
            // slot and turned -30 degrees.
            float progress = (float) cardFrame / 15.0F;
            int cardX =
                startX
                    + (int)
                    ((GameImages.chipX[currentSeat] + 10 * cardCounts[currentSeat] - startX) * progress);
            int cardY = startY + (int) ((GameImages.chipY[currentSeat] - startY) * progress);
            angle = -90.0F * progress;
            rotation.reset();
            // Translate, rotate, translate back turns the 72x56 card about its centre (36, 28);
            // postTranslate then moves it to the interpolated position in scaled pixels.
            rotation.setTranslate(ScreenScaler.scaleX(36.0F), ScreenScaler.scaleY(28.0F));
            rotation.preRotate(angle);
            rotation.preTranslate(ScreenScaler.scaleX(-36.0F), ScreenScaler.scaleY(-28.0F));
            rotation.postTranslate(ScreenScaler.scaleX((float) cardX), ScreenScaler.scaleY(cardY));
            rotating = true;
          }
        } else {
          state = 3;
          frame = 0;
        }
      } else if (state == 3) {
        if (frame < 20) {
          frame++;
          // Mirror of stage 1: the visible height shrinks from full to 0 over 20 frames.
          slideHeight = cardHeight * frame / 20;
          srcRect.set(0, slideHeight, srcRect.right, srcRect.bottom);
          dstRect.set(startX, startY, cardWidth + startX, cardHeight + startY - slideHeight);
        } else {
          state = 0;
          frame = 0;
          running = false;
          if (onDone != null) {
            onDone.execute();
          }
        }
      }
    }
  }

  public final void startDeal(int seat, Callback callback) {
    cardsPerSeat = activity.getGameTable().getSeatManager().countActive();
    frame = 0;
    // cardsPerSeat holds the active seat count, and each seat gets three cards at 15 frames each;
    // 4 active seats give 180 frames.
    totalFrames = cardsPerSeat * 3 * 15;
    currentSeat = seat;

    for (int i = 0; i < 5; i++) {
      cardCounts[i] = 0;
    }

    state = 1;
    onDone = callback;
    running = true;
  }

  public final void draw(Canvas canvas, Paint paint) {
    if (running) {
      activity.getPresenter().drawBitmapRect(backBitmap, srcRect, dstRect, canvas, paint);

      for (int i = 0; i < 5; i++) {
        if (activity.getGameTable().getSeatManager().getSeat(i).isPlaying()) {
          for (int n = 0; n < cardCounts[i]; n++) {
            activity.getPresenter().drawBitmap(frontBitmap, GameImages.chipX[i] + 10 * n, GameImages.chipY[i], canvas, paint);
          }
        }
      }

      if (rotating) {
        canvas.drawBitmap(backBitmap, rotation, paint);
      }
    }
  }
}
