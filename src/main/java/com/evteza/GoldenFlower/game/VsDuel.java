/*
 * Plays a head-to-head comparison of two seats in four phases. start records the seats and the
 * winner, hides both seats' cards and begins phase 1. update, called once per tick, advances the
 * frame and moves on to the next phase with its sound, and draw renders what the current phase
 * shows. Phase 1 slides three coin icons from each seat to the panel, phase 2 shows names, avatars
 * and a cycling animation, and phase 3 plays the badge sequence. Phase 4 slides the coins back,
 * then the cards are shown again and the round state goes to waiting.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.Random;

public final class VsDuel {
  /**
   * update and draw switch on these values as literals; 0 means idle.
   */
  private final int PHASE_MOVE_IN = 1;
  private final int PHASE_SHOW = 2;
  private final int PHASE_REVEAL = 3;
  private final int PHASE_MOVE_OUT = 4;

  private final int holdFrames = 15;
  public final int slideFrames = 50;
  public final int showFrames = 100;
  private final int flashFrames = 5;
  private final int badgeFrames = 8;
  private final int flipFrames = 4;
  /**
   * 32 frames match eight badge images shown for four frames each.
   */
  public final int revealFrames = 32;
  private final int fadeFrames = 20;

  private boolean running;

  private int[] seatIndices;

  private int startX0;
  private int startY0;
  private int startX1;
  private int startY1;

  private int bgX;
  private int bgY;
  private Bitmap vsBackground;
  private Bitmap vsBitmap;
  private int vsX;
  private int vsY;
  private Bitmap[] flipBitmaps;
  private int animX;
  private int animY;
  private Bitmap[] badgeBitmaps;
  /**
   * Badge x positions, indexed by 1 - winnerIndex.
   */
  private int[] badgeXs;
  private int badgeY;
  private Bitmap chipBitmap;
  private int nameX0;
  private int nameY0;
  private int nameX1;
  private int nameY1;
  private int cardX0;
  private int cardY0;
  private int cardX1;
  private int cardY1;
  private int targetX0;
  private int targetY0;
  private int targetX1;
  private int targetY1;
  private Rect cardRect0;
  private Rect cardRect1;

  private GameActivity activity;
  private float[] easing;

  private int winnerIndex;
  private int phase;
  private int frame;
  private int drawX0;
  private int drawY0;
  private int drawX1;
  private int drawY1;

  public VsDuel(GameActivity player) {
    seatIndices = new int[2];
    bgX = 211;
    bgY = 100;
    vsX = 360;
    vsY = 160;
    animX = 300;
    animY = 230;
    badgeXs = new int[]{200, 410};
    badgeY = 175;
    nameX0 = 260;
    nameY0 = 135;
    nameX1 = 470;
    nameY1 = 135;
    cardX0 = 260;
    cardY0 = 145;
    cardX1 = 470;
    cardY1 = 145;
    targetX0 = 250;
    targetY0 = 223;
    targetX1 = 460;
    targetY1 = 223;
    activity = player;
    running = false;
    chipBitmap = activity.getGameTable().getSeatManager().getAssets().coinIcon;
    vsBackground = activity.loadBitmap(com.kldyj.dz.R.drawable.game_vsbg);
    vsBitmap = activity.loadBitmap(com.kldyj.dz.R.drawable.game_vs);

    // Ease-out factors 1 - (1 - t)^2 for t = i/50, i = 1 to 49; the last is 0.9996, so after
    // truncation a slide can stop one unit short of its target.
    easing = new float[49];
    for (int i = 1; i < 50; i++) {
      float ratio = (float) i / 50.0F;
      easing[i - 1] = 1.0F - (1.0F - ratio) * (1.0F - ratio);
    }

    cardRect0 = new Rect();
    // Avatar boxes are 62 units square, with their corners at the card positions.
    cardRect0.set(cardX0, cardY0, cardX0 + 62, cardY0 + 62);
    cardRect1 = new Rect();
    cardRect1.set(cardX1, cardY1, cardX1 + 62, cardY1 + 62);
    flipBitmaps = new Bitmap[5];
    for (int i = 0; i < 5; i++) {
      // Five images for the phase 2 animation and eight for the phase 3 badges, each loaded by
      // offset from a first resource id.
      flipBitmaps[i] = activity.loadBitmap(com.kldyj.dz.R.drawable.msdlg_head_1 + i);
    }

    badgeBitmaps = new Bitmap[8];
    for (int i = 0; i < 8; i++) {
      badgeBitmaps[i] = activity.loadBitmap(com.kldyj.dz.R.drawable.game_win + i);
    }

    // Until start sets them, the moving coins sit at the panel targets.
    drawX0 = targetX0;
    drawY0 = targetY0;
    drawX1 = targetX1;
    drawY1 = targetY1;
  }

  private void drawInfo(Canvas canvas, Paint paint) {
    activity.getPresenter().drawBitmap(vsBackground, bgX, bgY, canvas, paint);
    activity.getPresenter().drawBitmap(vsBitmap, vsX, vsY, canvas, paint);
    paint.setTextSize(ScreenScaler.scaleX(20));
    paint.setTypeface(Typeface.MONOSPACE);
    paint.setColor(-1);
    activity
        .getPresenter()
        .drawText(
            activity.getGameTable().getSeatManager().getSeat(seatIndices[0]).getNickname(), nameX0, nameY0, canvas, paint);
    activity
        .getPresenter()
        .drawText(
            activity.getGameTable().getSeatManager().getSeat(seatIndices[1]).getNickname(), nameX1, nameY1, canvas, paint);
    activity
        .getPresenter()
        .drawBitmap(
            activity.getGameTable().getSeatManager().getSeat(seatIndices[0]).getAvatarView().getAvatar(),
            cardRect0.left,
            cardRect0.top,
            canvas,
            paint);
    activity
        .getPresenter()
        .drawBitmap(
            activity.getGameTable().getSeatManager().getSeat(seatIndices[1]).getAvatarView().getAvatar(),
            cardRect1.left,
            cardRect1.top,
            canvas,
            paint);

    // Three coin icons per player, 15 units apart, at the targets where phase 1 ends.
    for (int i = 0; i < 3; i++) {
      activity.getPresenter().drawBitmap(chipBitmap, targetX0 + 15 * i, targetY0, canvas, paint);
      activity.getPresenter().drawBitmap(chipBitmap, targetX1 + 15 * i, targetY1, canvas, paint);
    }
  }

  public final void update() {
    if (running == true) {
      switch (phase) {
        case 1:
          if (frame < 49) {
            frame++;
            // Phase 1 frames run from 1 to 49, reading easing[0] to easing[48], and each
            // coordinate moves from the seat's chip position toward the panel target.
            drawX0 = startX0 + (int) ((float) (targetX0 - startX0) * easing[frame - 1]);
            drawY0 = startY0 + (int) ((float) (targetY0 - startY0) * easing[frame - 1]);
            drawX1 = startX1 + (int) ((float) (targetX1 - startX1) * easing[frame - 1]);
            drawY1 = startY1 + (int) ((float) (targetY1 - startY1) * easing[frame - 1]);
          } else {
            phase = 2;
            frame = 1;
            activity.getGameDialogs().play(6);
          }
          break;
        case 2:
          // Frame runs from 1 to 100, so the panel shows for 100 updates, counting the switching
          // one.
          if (frame < showFrames) {
            frame++;
          } else {
            phase = 3;
            frame = 1;
            activity.getGameDialogs().play(7);
          }
          break;
        case 3:
          if (frame < revealFrames) {
            frame++;
          } else {
            phase = 4;
            // Phase 4 starts at frame 1, so its first step reads easing[1] and the return takes 48
            // steps.
            frame = 1;
            // The sound depends on seat 0's side: 9 when seat 0 holds the winner slot, 8 when it
            // holds the other slot, and none when seat 0 is not in the duel.
            if (seatIndices[winnerIndex] == 0) {
              activity.getGameDialogs().play(9);
            } else if (seatIndices[1 - winnerIndex] == 0) {
              activity.getGameDialogs().play(8);
            }
          }
          break;
        case 4:
          if (frame < 49) {
            frame++;
            drawX0 = targetX0 + (int) ((float) (startX0 - targetX0) * easing[frame - 1]);
            drawY0 = targetY0 + (int) ((float) (startY0 - targetY0) * easing[frame - 1]);
            drawX1 = targetX1 + (int) ((float) (startX1 - targetX1) * easing[frame - 1]);
            drawY1 = targetY1 + (int) ((float) (startY1 - targetY1) * easing[frame - 1]);
          } else {
            phase = 0;
            frame = 0;
            running = false;
            // The cards hidden by start are shown again.
            activity.getGameTable().getSeatManager().getSeat(seatIndices[0]).hideCards = false;
            activity.getGameTable().getSeatManager().getSeat(seatIndices[1]).hideCards = false;
            activity.getGameTable().getPlayManager().setState(RoundState.STATE_WATING);
            if (activity.isMatchRoom()) {
              // In match rooms the roll is 2 in 20: 1 plays sound 76 and 0 plays sound 74.
              int rand = new Random().nextInt(20);
              if (rand < 2) {
                if (rand == 1) {
                  activity.getGameDialogs().play(76);
                } else {
                  activity.getGameDialogs().play(74);
                }
              }
            }
          }
          break;
      }
    }
  }

  public final void start(int seat0, int seat1, int winner) {
    seatIndices[0] = seat0;
    seatIndices[1] = seat1;
    // winner 1 selects the first seat; any other value selects the second.
    if (winner == 1) {
      winnerIndex = 0;
    } else {
      winnerIndex = 1;
    }

    // Both slides begin at the seats' chip positions.
    startX0 = GameImages.chipX[seat0];
    startY0 = GameImages.chipY[seat0];
    startX1 = GameImages.chipX[seat1];
    startY1 = GameImages.chipY[seat1];
    drawX0 = startX0;
    drawY0 = startY0;
    drawX1 = startX1;
    drawY1 = startY1;
    activity.getGameTable().getSeatManager().getSeat(seatIndices[0]).hideCards = true;
    activity.getGameTable().getSeatManager().getSeat(seatIndices[1]).hideCards = true;
    phase = 1;
    frame = 0;
    running = true;
    activity.getGameDialogs().play(4);
  }

  public final void draw(Canvas canvas, Paint paint) {
    if (running == true) {
      switch (phase) {
        case 1:
          for (int i = 0; i < 3; i++) {
            activity.getPresenter().drawBitmap(chipBitmap, drawX0 + 15 * i, drawY0, canvas, paint);
            activity.getPresenter().drawBitmap(chipBitmap, drawX1 + 15 * i, drawY1, canvas, paint);
          }
          break;
        case 2:
          drawInfo(canvas, paint);
          activity
              .getPresenter()
              .drawBitmap(flipBitmaps[frame / 3 % 5], animX, animY, canvas, paint);
          break;
        case 3:
          drawInfo(canvas, paint);
          activity
              .getPresenter()
              .drawBitmap(
                  badgeBitmaps[(frame - 1) / 4],
                  badgeXs[1 - winnerIndex],
                  badgeY,
                  canvas,
                  paint);
          break;
        case 4:
          // The same coins as phase 1, now moving back from the targets to the seats.
          for (int i = 0; i < 3; i++) {
            activity.getPresenter().drawBitmap(chipBitmap, drawX0 + 15 * i, drawY0, canvas, paint);
            activity.getPresenter().drawBitmap(chipBitmap, drawX1 + 15 * i, drawY1, canvas, paint);
          }
          break;
      }
    }
  }
}
