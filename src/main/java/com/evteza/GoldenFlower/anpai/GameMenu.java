/*
 * Draws a modal in-game menu with change-table, back and cancel buttons over a dimmed screen. show
 * lays out the buttons once and sets ready. draw and onTouch act only while ready, and hide clears
 * ready so the next show recomputes the layout. Each button listener gets this menu and reaches
 * the activity through its package-visible field.
 */
package com.evteza.GoldenFlower.anpai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class GameMenu {

    private boolean changeTableVisible;
    private boolean ready;
    private final int bgX = 100;
    private final int bgY = 145;
    private Bitmap menuBackground;
    private StateButton changeTableButton,backButton,cancelButton;
    private final int changeButtonX = 135;
    private final int backButtonX = 322;
    private final int cancelButtonX = 509;
    private final int backButtonXCentered = 218;
    private final int cancelButtonXCentered = 425;
    private final int buttonY = 205;
    ApActivity activity;

    public GameMenu(ApActivity act)
    {
        // When the activity is null or exiting, no bitmap or button is created and all these
        // fields stay null.
        if(act != null && !act.exiting)
        {
            activity = act;
            menuBackground = activity.loadBitmap(R.drawable.game_menu_bg);
            changeTableButton = new StateButton(activity, R.drawable.game_menu_changetable, 0, changeButtonX, buttonY, new ChangeTableListener(this));
            backButton = new StateButton(activity, R.drawable.game_menu_back, 0, backButtonX, buttonY, new MenuBackListener(this));
            cancelButton = new StateButton(activity, R.drawable.game_menu_cancle, 0, cancelButtonX, buttonY, new MenuCancelListener(this));
        }
    }

    public final void show()
    {
        if(!ready)
        {
            // The change-table button is hidden while my player is in a hand. In that case back
            // and cancel move to x 218 and 425, so the pair sits centered instead of at 322 and
            // 509.
            if(activity.getTable().getPlayerManager().getMyPlayer() != null && activity.getTable().getPlayerManager().getMyPlayer().isPlaying())
            {
                changeTableVisible = false;
                changeTableButton.setPressed(true);
            }
            else
            {
                changeTableVisible = true;
                changeTableButton.setPressed(false);
            }
            int i,j;
            // 没有换桌按钮时，其余两个按钮居中排列
            if(changeTableVisible)
            {
                i = backButtonX;
                j = cancelButtonX;
            }
            else
            {
                i = backButtonXCentered;
                j = cancelButtonXCentered;
            }
            backButton.moveTo(i);
            cancelButton.moveTo(j);
            ready = true;
        }
    }

    public final void draw(Canvas canvas, Paint paint)
    {
        if(ready)
        {
            // 0x7f000000 is roughly half-transparent black, which dims the table behind the menu.
            canvas.drawColor(0x7f000000);
            paint.setAlpha(255);
            activity.getScreenInfo().drawBitmap(menuBackground, bgX, bgY, canvas, paint);
            if(changeTableVisible)
                changeTableButton.draw(canvas, paint);
            backButton.draw(canvas, paint);
            cancelButton.draw(canvas, paint);
        }
    }

    public final boolean onTouch(int x, int y, boolean down)
    {
        boolean handled = true;
        if(ready)
        {
            // Buttons are tried in order, and the first one that takes the touch stops the rest.
            // The hidden change-table button is skipped.
            if(changeTableVisible && changeTableButton.onTouch(x, y, down));
            else
            if(backButton.onTouch(x, y, down));
            else
            cancelButton.onTouch(x, y, down);
        } else
        {
            handled = false;
        }
        // Every touch returns true while the menu is shown, so the menu swallows input meant for
        // the table.
        return handled;
    }

    public final void hide()
    {
        if(ready)
            ready = false;
    }

}
