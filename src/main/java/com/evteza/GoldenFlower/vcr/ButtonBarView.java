/*
 * Builds, draws and hit-tests the video room's bar controls: buy, charge, help and speaker buttons
 * plus one touch region. Each control's listener holds this view so it can reach the activity.
 * draw paints the buttons with the caller's paint and, unless the activity's input is open, the
 * speaker and its current message. onTouch passes a touch to each control in turn and stops at the
 * first that claims it. setText measures and trims a message before storing it with its position
 * and colour style, so draw only paints stored values.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.game.TouchRegion;
import com.kldyj.dz.R;

public final class ButtonBarView {
    private ImageButton2 speakerButton;
    private Paint paint;
    private ImageButton2 buyButton = null;
    private ImageButton2 chargeButton = null;
    private String text = null;
    private int textX;
    private int textY;
    private int textStyle;
    private Rect textBounds = null;
    private ImageButton2 helpButton = null;
    private TouchRegion chatArea = null;
    /**
     * Package-visible because the button listeners reach the activity through this field.
     */
    VCRActivity activity = null;

    public ButtonBarView(VCRActivity a) {
        this.activity = a;
        this.paint = new Paint();
        this.textBounds = new Rect();
        this.text = null;
        this.buyButton = new ImageButton2(this.activity, R.drawable.vcr_buy_btn_bg, R.drawable.vcr_buy_btn_bg, 605, 425, new BuyButtonListener(this));
        this.chargeButton = new ImageButton2(this.activity, R.drawable.vcr_charge_btn_bg, R.drawable.vcr_charge_btn_bg, 703, 425, new VcrRechargeAction(this));
        this.chatArea = new TouchRegion(385, 350, 593, 460, new VcrProfileAction(this));
        this.speakerButton = new ImageButton2(this.activity, R.drawable.vcr_speaker, 0, 390, 10, new VcrTrumpetAction(this));
        this.helpButton = new ImageButton2(this.activity, R.drawable.vcr_help_btn, 0, 760, 10, new VcrHelpAction(this));
    }

    protected final void draw(Canvas canvas, Paint paint) {
        this.buyButton.draw(canvas, paint);
        this.chargeButton.draw(canvas, paint);
        this.helpButton.draw(canvas, paint);
        paint.setTextSize(ScreenScaler.scaleX(18));
        // While the trumpet's input is open (inputActive), the speaker and its text are hidden, but
        // the buy, charge and help buttons stay.
        if (!this.activity.inputActive) {
            this.speakerButton.draw(canvas, paint);
            if (this.text != null) {
                // Style 0 takes the first colour, any other style the second.
                if (this.textStyle == 0) {
                    paint.setColor(-1280);
                } else {
                    paint.setColor(-923649);
                }
                this.activity.getScaler().drawText(this.text, this.textX, this.textY, canvas, paint);
            }
        }
    }

    public final void setText(String txt, int style) {
        if (txt != null) {
            int len = txt.length();
            // Measured with this view's own paint at a fixed, unscaled size of 18, so the 310
            // limit and the height below are in unscaled units, unlike the scaled size draw uses.
            this.paint.setTextSize(18.0f);
            this.paint.getTextBounds(txt, 0, len, this.textBounds);
            int textWidth = this.textBounds.width();
            int textHeight = this.textBounds.height();
            // text wider than 310 pixels is cut to fit
            if (textWidth > 310) {
                // Grows the prefix one character at a time and stops at the first one wider than
                // 310.
                int i = 1;
                while (true) {
                    if (i >= len) {
                        break;
                    }
                    this.paint.getTextBounds(txt, 0, i, this.textBounds);
                    if (this.textBounds.width() > 310) {
                        // The text is cut to the longest prefix that fits within 310.
                        txt = txt.substring(0, i - 1);
                        break;
                    }
                    i++;
                }
            }
            this.textX = 422;
            // Centres the measured height in a 40-unit band whose bottom is 42: a height of 14
            // gives 42 - (26 / 2) = 29. The height comes from the untrimmed message.
            this.textY = 42 - ((40 - textHeight) / 2);
            this.text = txt;
            this.textStyle = style;
        }
    }

    protected final boolean onTouch(int x, int y, boolean down) {
        return this.helpButton.handleTouch(x, y, down) || this.buyButton.handleTouch(x, y, down) || this.chargeButton.handleTouch(x, y, down) || this.chatArea.handleTouch(x, y, down) || this.speakerButton.handleTouch(x, y, down);
    }

    /** A trumpet message, shown beside the speaker (style 0 an ordinary message, else a system one). */
    public final void showSpeakerMessage(String message, int type) {
        setText(message, type);
    }
}
