/*
 * Shows a panel of seven numbers as yellow text over a background image, at fixed design
 * coordinates. setValues stores the array and turns its first seven entries into text, and show
 * sets the shared shown flag that both draw and handleTouch check. While the panel is shown it
 * consumes every touch. The close region hides it, and so does any release that the region does
 * not claim.
 */
package com.evteza.GoldenFlower.wanren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.game.TouchRegion;
import com.kldyj.dz.R;

public final class CardPanel {
    private Bitmap background;

    private int[] cardValues;

    private String[] cardTexts;

    private boolean shown;

    private TouchRegion button;

    /**
     * Design-space x and y for each of the seven texts, indexed like cardValues; the x values
     * alternate between two columns.
     */
    private final int[] cardX = {197, 407, 197, 407, 197, 407, 197};

    private final int[] cardY = {238, 208, 208, 178, 178, 148, 148};
    private WrcActivity activity;

    public CardPanel(WrcActivity activity) {
        this.activity = activity;
        background = activity.loadBitmap(R.drawable.wrc_bz_bg);
        // The close region is given in design coordinates, and its listener calls hide.
        button = new TouchRegion(607, 43, 742, 173, new CardPanelCloseListener(this));
        cardValues = new int[7];
        cardTexts = new String[7];
        shown = false;
    }

    public final int getValue(int index) {
        return cardValues[index];
    }

    public final void show() {
        shown = true;
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (!shown) {
            return;
        }

        activity.getWrcConfig().drawBitmap(background, 57.0F, 43.0F, canvas, paint);

        paint.setTextSize(ScreenScaler.scaleX(20));
        paint.setColor(0xfffff000);
        for (int i = 0; i < 7; i++) {
            activity.getWrcConfig().drawText(cardTexts[i], cardX[i], cardY[i], canvas, paint);
        }
    }

    public final void setValues(int[] values) {
        if (values == null) {
            return;
        }
        // The caller's array is kept by reference, so getValue reads it directly. It must hold at
        // least seven entries, or the loop throws.
        this.cardValues = values;
        for (int i = 0; i < 7; i++) {
            cardTexts[i] = Integer.toString(values[i]);
        }
    }

    public final boolean handleTouch(int sx, int sy, boolean isDown) {
        if (!shown) {
            return false;
        }
        // A touch that the close region claims returns true without changing shown here.
        if (button.handleTouch(sx, sy, isDown)) {
            return true;
        }
        if (!isDown) {
            shown = false;
        }
        // While shown, every touch is reported as handled, so controls underneath never receive
        // it.
        return true;
    }

    public final void hide() {
        shown = false;
    }

    public final boolean isShown() {
        return shown;
    }

    public final boolean isVisible() {
        return isShown();
    }

    public final void setMultipliers(int[] values) {
        setValues(values);
    }

    public final int getChipId(int index) {
        return getValue(index);
    }
}
