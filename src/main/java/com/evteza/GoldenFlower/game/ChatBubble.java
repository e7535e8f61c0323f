/*
 * Shows one seat's chat as one of three timed displays: a text bubble, a bouncing emote image, or
 * a bubble with a cycling speaking animation. The show methods pick the mode, reset step and frame
 * and set active. update, called once per tick, advances frame and step until the display switches
 * off, and draw renders the current mode and step, fading through the paint's alpha. For seat 0,
 * showPreset also clears enabled and starts a cooldown, which update counts down before setting
 * enabled again.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class ChatBubble {
  private final int typeText;
  private final int typeEmote;
  private final int typeSpeak;
  private final int stateShow;
  private final int stateHide;
  private final int stateFirst;
  private final int stateSecond;
  private final int stateThird;
  private final int stateFourth;
  private final int modeOne;
  private final int modeTwo;
  public final int displayFrames;
  public final int bounceFrames;
  public final int pauseFrames;
  public final int fadeFrames;
  public final int slideFrames;

  public boolean enabled;

  private final int cooldownMs; // 3000
  /**
   * Counted down by 20 per update, so 3000 lasts about 150 updates.
   */
  private int cooldownLeft; // 0
  private boolean active; // false
  private Bitmap icon; // null
  private Bitmap emoteBitmap; // null

  /**
   * Per-seat screen corners for the bubble and for the emote image, indexed by seat 0 to 4.
   */
  private final int[] bubbleXs;
  private final int[] bubbleYs;
  private final int[] emoteXs;
  private final int[] emoteYs;

  private GameActivity activity;
  private int seat;
  /**
   * Speaking-animation images; slot 0 stays null, and slots 1 and 2 take the emote icons for this
   * side.
   */
  private Bitmap[] frames;
  private final int textPadX;
  private final int textPadY;
  private int boxWidth;
  private int boxHeight;
  private Rect bounds;

  private int frameX;
  private int frameY;
  private int lineHeight;
  private int charWidth;
  private int mode;
  private int step;
  private boolean highlighted;
  private int textX;
  private int textY;
  private String text;
  private String overflowText;
  private int frame;

  public ChatBubble(GameActivity player, GameImages sprites, int position) {
    typeText = 1;
    typeEmote = 2;
    typeSpeak = 3;
    stateShow = 1;
    stateHide = 2;
    stateFirst = 1;
    stateSecond = 2;
    stateThird = 3;
    stateFourth = 4;
    modeOne = 1;
    modeTwo = 2;
    displayFrames = 180;
    bounceFrames = 15;
    fadeFrames = 20;
    pauseFrames = 60;
    slideFrames = 20;
    enabled = true;
    cooldownMs = 3000;
    cooldownLeft = 0;
    active = false;
    icon = null;
    emoteBitmap = null;

    bubbleXs = new int[]{302, 106, 125, 475, 495};
    bubbleYs = new int[]{264, 235, 62, 62, 235};
    emoteXs = new int[]{360, 115, 135, 580, 600};
    emoteYs = new int[]{260, 260, 110, 110, 260};

    textPadX = 18;
    textPadY = 18;
    bounds = null;

    activity = player;
    seat = position;
    frames = new Bitmap[3];
    frames[0] = null;

    // Seats 0 to 2 and seats 3 to 4 use different bubble art and place the speaking animation at a
    // different offset inside the bubble.
    if (position <= 2) {
      icon = sprites.chatBubbles[0];
      frames[1] = sprites.emoteIcons[0];
      frames[2] = sprites.emoteIcons[1];
      frameX = bubbleXs[position] + 32;
    } else {
      icon = sprites.chatBubbles[1];
      frames[1] = sprites.emoteIcons[2];
      frames[2] = sprites.emoteIcons[3];
      frameX = bubbleXs[position] + 148;
    }

    frameY = bubbleYs[position] + 23;
    boxWidth = 200;
    boxHeight = 80;
    // The text area is the 200x80 box inset by 18 on each side, so it is 164 by 44.
    bounds =
        new Rect(
            bubbleXs[position] + 18,
            bubbleYs[position] + 18,
            bubbleXs[position] + boxWidth - 18,
            bubbleYs[position] + boxHeight - 18);
    // Measures one sample character; layout treats every character as having this width and
    // height.
    activity.getGameTable().cardDeck.measureText(18, "\u5c0f");
    charWidth = activity.getGameTable().cardDeck.getWidth();
    lineHeight = activity.getGameTable().cardDeck.getHeight();
    active = false;
  }

  // Centers a short text, or splits a long one into two lines.
  private void layoutText() {
    // Example: a 164-wide area with 18-wide characters gives 9 columns, and 5 characters start at
    // left + (164 - 90) / 2 = left + 37.
    int cols = bounds.width() / charWidth;

    textX = bounds.left;
    // Text of exactly cols characters takes the split branch, with an empty second line.
    if (text.length() < cols) {
      overflowText = null;
      textX = bounds.left + (bounds.width() - text.length() * charWidth) / 2;
      // Places the baseline so that one line is vertically centred in the area.
      textY = bounds.bottom - (bounds.height() - lineHeight) / 2;
    } else {
      // Longer text keeps cols characters on the first line; the rest, however long, is drawn on a
      // second line at the bottom edge.
      overflowText = text.substring(cols);
      text = text.substring(0, cols);
      textY = bounds.top + lineHeight;
    }
  }

  public final void showTooFast() {
    mode = modeOne;
    step = stateFirst;
    text =
        activity.getResources().getString(com.kldyj.dz.R.string.game_chat_too_fast);
    layoutText();
    frame = 0;
    active = true;
  }

  public final void showPreset(int index) {
    boolean valid = false;

    // Indices 0 to 6 and 7 to 13 are texts taken by offset from two first string resources, 14 to
    // 29 pick one of 16 face images by offset, and 30 and above leave the display unchanged.
    if (index <= 13) {
      highlighted = false;
      mode = modeOne;
      step = stateFirst;
      if (index <= 6) {
        text =
            activity
                .getResources()
                .getString(com.kldyj.dz.R.string.game_chat_preset_1 + index + 0);
      } else {
        text =
            activity.getResources().getString(com.kldyj.dz.R.string.game_chat_preset_common + index - 7);
      }
      layoutText();
      valid = true;
    } else if (index <= 29) {
      mode = modeTwo;
      step = stateFirst;
      emoteBitmap = activity.loadBitmap(com.kldyj.dz.R.drawable.game_face1 + index - 14);
      valid = true;
    }

    if (valid == true) {
      // The sound id follows the index, from 40 to 69.
      activity.getGameDialogs().play(index + 40);
      frame = 0;
      active = true;
    }

    // Seat 0's cooldown starts on every call, including an index that shows nothing.
    if (seat == 0) {
      enabled = false;
      cooldownLeft = 3000;
    }
  }

  public final void draw(Canvas canvas, Paint paint) {
    if (active == true) {
      switch (mode) {
        case 1:
          paint.setTextSize(ScreenScaler.scaleX(18));
          // Text from showText is highlighted and drawn in -4096; preset text is drawn in -1,
          // opaque white.
          if (highlighted) {
            paint.setColor(-4096);
          } else {
            paint.setColor(-1);
          }

          switch (step) {
            case 2:
              // Fade in the second step: frame 10 gives alpha 127. The case then falls through to
              // case 1's break.
              paint.setAlpha(255 * (20 - frame) / 20);
            case 1:
              break;
          }

          activity.getPresenter().drawBitmap(icon, bubbleXs[seat], bubbleYs[seat], canvas, paint);
          activity.getPresenter().drawText(text, textX, textY, canvas, paint);
          if (overflowText != null) {
            activity.getPresenter().drawText(overflowText, textX, bounds.bottom, canvas, paint);
          }

          // The paint is shared with other drawing, so alpha is set back to opaque.
          paint.setAlpha(255);
          break;

        case 2:
          int y = 0;
          switch (step) {
            case 1:
              // The image rises from 0 to 20 units over 15 frames (frame 6 lifts it 8), step 2
              // brings it back down, step 3 rests, and step 4 fades it in place.
              y = 20 * frame / 15;
              break;
            case 2:
              y = 20 * (15 - frame) / 15;
              break;
            case 3:
              y = 0;
              break;
            case 4:
              paint.setAlpha(255 * (20 - frame) / 20);
              break;
          }

          activity
              .getPresenter()
              .drawBitmap(emoteBitmap, emoteXs[seat], emoteYs[seat] - y, canvas, paint);
          paint.setAlpha(255);
          break;

        case 3:
          switch (step) {
            case 1:
              activity.getPresenter().drawBitmap(icon, bubbleXs[seat], bubbleYs[seat], canvas, paint);
              // Changes image every 10 frames, cycling through the three slots.
              activity.getPresenter().drawBitmap(frames[frame / 10 % 3], frameX, frameY, canvas, paint);
              break;
            case 2:
              // Only the bubble fades; the animation image is not drawn in this step.
              paint.setAlpha(255 * (20 - frame) / 20);
              activity.getPresenter().drawBitmap(icon, bubbleXs[seat], bubbleYs[seat], canvas, paint);
              paint.setAlpha(255);
              break;
          }
          break;
      }
    }
  }

  public final void showText(String message) {
    if (message != null) {
      text = message;
      layoutText();
      highlighted = true;
      mode = 1;
      step = stateFirst;
      frame = 0;
      active = true;
    }
  }

  public final void showAnimation() {
    mode = typeSpeak;
    step = stateFirst;
    frame = 0;
    active = true;
  }

  public final void update() {
    // Only seat 0 has a cooldown; enabled comes back once 20 or less remains.
    if (!enabled && seat == 0) {
      if (cooldownLeft > 20) {
        cooldownLeft -= 20;
      } else {
        enabled = true;
      }
    }

    if (active == true) {
      switch (mode) {
        case 1:
          switch (step) {
            case 1:
              // Text stays for 181 updates, counting the one that switches, then takes 21 more to
              // fade.
              if (frame < displayFrames) {
                frame++;
              } else {
                frame = 0;
                step = stateSecond;
              }
              break;

            case 2:
              if (frame < fadeFrames) {
                frame++;
              } else {
                frame = 0;
                active = false;
              }
              break;
          }
          break;

        case 2:
          switch (step) {
            case 1:
              // Emote timing: 15 frames up, 15 down, 60 paused and 20 fading, each step plus one
              // switching update.
              if (frame < bounceFrames) {
                frame++;
              } else {
                frame = 0;
                step = stateSecond;
              }
              break;

            case 2:
              if (frame < bounceFrames) {
                frame++;
              } else {
                frame = 0;
                step = stateThird;
              }
              break;

            case 3:
              if (frame < pauseFrames) {
                frame++;
              } else {
                frame = 0;
                step = stateFourth;
              }
              break;

            case 4:
              if (frame < fadeFrames) {
                frame++;
              } else {
                frame = 0;
                active = false;
              }
              break;
          }
          break;

        case 3:
          switch (step) {
            case 1:
              if (frame < displayFrames) {
                frame++;
              } else {
                frame = 0;
                step = stateSecond;
              }
              break;

            case 2:
              if (frame < fadeFrames) {
                frame++;
              } else {
                frame = 0;
                active = false;
              }
              break;
          }
          break;
      }
    }
  }
}
