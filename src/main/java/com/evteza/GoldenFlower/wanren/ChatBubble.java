/*
 * Draws a one-line chat bubble whose text stays up for a while and then fades out. show clips the
 * text to a measured width, sizes the bubble and restarts the timer. update, called once per
 * frame, advances a two-phase state machine, and draw paints whatever the current phase needs. The
 * bubble is assembled from three images: a left cap, a middle piece repeated per line count and a
 * right cap. addMessage is a plain alias of show.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.kldyj.dz.R;

public final class ChatBubble {
    private WrcActivity activity;
    private Bitmap[] bubbleImages;
    private int lines;
    private Paint measurePaint;
    private String text;
    private Rect textBounds;
    private int textColor;
    private int textWidth;
    private int state;
    private int timer;
    private boolean visible;

    public ChatBubble(WrcActivity wrcActivity) {
        this.activity = wrcActivity;
        this.bubbleImages = new Bitmap[3];
        for (int i = 0; i < 3; i++) {
            // Loads three resources whose ids follow wrc_chat_xx1 in sequence, used in order as
            // left cap, middle piece and right cap.
            this.bubbleImages[i] = wrcActivity.loadBitmap(R.drawable.wrc_chat_xx1 + i);
        }
        this.measurePaint = new Paint();
        this.textBounds = new Rect();
    }

    private void drawBubble(Canvas canvas, Paint paint) {
        this.activity.getRenderer().drawBitmap(this.bubbleImages[0], 12.0f, 120.0f, canvas, paint);
        for (int i = 0; i < this.lines; i++) {
            this.activity.getRenderer().drawBitmap(this.bubbleImages[1], (float) ((i * 10) + 52), 120.0f, canvas, paint);
        }
        this.activity.getRenderer().drawBitmap(this.bubbleImages[2], (float) ((this.lines * 10) + 52), 120.0f, canvas, paint);
    }

    public final void reset() {
        this.visible = false;
        this.timer = 0;
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.visible) {
            switch (this.state) {
                case 1:
                    drawBubble(canvas, paint);
                    paint.setTextSize(ScreenScaler.scaleX(16));
                    paint.setColor(this.textColor);
                    this.activity.getRenderer().drawText(this.text, 22.0f, 141.0f, canvas, paint);
                    return;
                case 2:
                    // Fade phase: alpha falls linearly from 255 at timer 0 to 0 at timer 10, so
                    // timer 4 gives 153. Text is not drawn here, and alpha is reset afterwards so
                    // later draws are opaque.
                    paint.setAlpha(((10 - this.timer) * 255) / 10);
                    drawBubble(canvas, paint);
                    paint.setAlpha(255);
                    return;
                default:
                    return;
            }
        }
    }

    public final void show(String content, int bubbleType) {
        // Null or empty content is ignored, leaving any bubble already showing untouched.
        if (content != null && content.length() > 0) {
            int i;
            int len = content.length();
            this.measurePaint.setTextSize(16.0f);
            this.measurePaint.getTextBounds(content, 0, len, this.textBounds);
            this.textWidth = this.textBounds.width();
            // Text measured wider than 260 at size 16 is cut to the shortest prefix whose bounds
            // exceed 260, and textWidth is pinned to 260.
            if (this.textWidth > 260) {
                for (i = 1; i < len; i++) {
                    this.measurePaint.getTextBounds(content, 0, i, this.textBounds);
                    if (this.textBounds.width() > 260) {
                        content = content.substring(0, i);
                        this.textWidth = 260;
                        break;
                    }
                }
            }
            this.text = content;
            // Bubble length in middle pieces is 2 for widths up to 50, otherwise (width - 50) / 10
            // + 4; for example, width 130 gives 8 + 4 = 12.
            if (this.textWidth <= 50) {
                this.lines = 2;
            } else {
                this.lines = ((this.textWidth - 50) / 10) + 4;
            }
            // Type 0 selects one text color, and every other type selects the other.
            if (bubbleType == 0) {
                this.textColor = -65536;
            } else {
                this.textColor = -16777216;
            }
            this.timer = 0;
            this.state = 1;
            this.visible = true;
        }
    }

    public final void update() {
        if (this.visible) {
            switch (this.state) {
                case 1:
                    // The visible phase lasts 150 update calls; the fade phase then runs 10 more
                    // before reset hides the bubble.
                    if (this.timer < 150) {
                        this.timer++;
                        return;
                    } else {
                        this.timer = 0;
                        this.state = 2;
                        return;
                    }
                case 2:
                    if (this.timer < 10) {
                        this.timer++;
                        return;
                    } else {
                        reset();
                        return;
                    }
                default:
                    return;
            }
        }
    }

    public final void addMessage(String content, int bubbleType) {
        show(content, bubbleType);
    }
}
