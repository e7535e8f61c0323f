/*
 * Animates a bet's chips from a seat's position to spots chosen at random by the betting manager,
 * then hands the chips over to it. launch creates the chips at the seat and records each chip's
 * offset to its spot. advance, called once per tick, moves every chip along an eased path for 14
 * steps, then passes them to the betting manager on the next call. draw paints the chips while
 * active.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public final class ChipFlyer {
  private int seat;
  private int chipTotal;
  private int betType;
  /**
   * One offset per chip, so a launch may create at most five chips.
   */
  private float[] startOffsetX = new float[5];
  private float[] startOffsetY = new float[5];

  public final int[] targetY;
  public final int[] targetX;

  public boolean active;
  private ArrayList chips;
  private GameActivity activity;
  private int step;
  private float[] easing;

  public ChipFlyer(GameActivity player, int position) {
    // Index 5 is an extra position beyond the five seats.
    targetX = new int[]{390, 95, 115, 650, 665, 373};
    targetY = new int[]{375, 315, 145, 145, 315, 42};
    active = false;
    chips = new ArrayList();
    activity = player;
    seat = position;
    active = false;
    easing = new float[14];
    for (int i = 1; i < 15; i++) {
      float ratio = (float) i / 15.0F;
      // Ease-out curve 1 - (1 - t)^2 with t = i/15: step 1 gives 0.129 and step 14 gives 0.996, so
      // chips slow down as they near their spots.
      easing[i - 1] = 1.0F - (1.0F - ratio) * (1.0F - ratio);
    }
  }

  public final void reset() {
    active = false;
    chips.clear();
  }

  public final void launch(int amount, int type) {
    step = 0;
    chips.clear();
    betType = type;

    byte count = 1;
    // Seat 5 or bet type 3 always uses five chips; otherwise the count is the bet type, doubled
    // when the seat's cards are open.
    if (seat == 5 || betType == 3) {
      chipTotal = 5;
    } else {
      if (activity.getGameTable().getSeatManager().getSeat(seat).isCardsOpen()) {
        count = 2;
      }

      chipTotal = betType * count;
    }

    // Integer split: 100 over 3 chips gives 33 each.
    int chipValue = amount / chipTotal;
    for (int i = 0; i < chipTotal; i++) {
      ChipSprite chip = new ChipSprite(activity, chipValue, targetX[seat], targetY[seat]);
      chips.add(chip);
    }

    for (int i = 0; i < chipTotal; i++) {
      activity.getGameTable().getBettingManager().randomizePosition();
      startOffsetX[i] = (float) (activity.getGameTable().getBettingManager().getChipX() - targetX[seat]);
      startOffsetY[i] = (float) (activity.getGameTable().getBettingManager().getChipY() - targetY[seat]);
    }

    if (type != 3) {
      activity.getGameDialogs().play(2);
    }

    active = true;
  }

  public final void draw(Canvas canvas, Paint paint) {
    if (active) {
      for (int i = 0; i < chips.size(); i++) {
        ChipSprite chip = (ChipSprite) chips.get(i);
        chip.draw(canvas, paint);
      }
    }
  }

  public final void advance() {
    if (active) {
      if (step < 14) {
        step++;
        for (int i = 0; i < chips.size(); i++) {
          int x = targetX[seat] + (int) (startOffsetX[i] * easing[step - 1]);
          int y = targetY[seat] + (int) (startOffsetY[i] * easing[step - 1]);
          ChipSprite chip = (ChipSprite) chips.get(i);
          chip.setPosition(x, y);
        }
      } else {
        active = false;
        for (int i = 0; i < chips.size(); i++) {
          activity.getGameTable().getBettingManager().addChip((ChipSprite) chips.get(i));
        }
        chips.clear();
      }
    }
  }
}
