/*
 * Main lobby screen. It has three room buttons in one row, a bottom row of reward, shop, friend
 * and rank buttons, a fast-start button, a background bar and an award badge. startSlideUp begins
 * an intro in which each update raises everything by 22 units until the shift reaches 88, moving
 * every button and stepping the bar. draw paints the bar first so the buttons appear over it, and
 * handleTouch offers each touch to the buttons in turn.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

public final class LobbyMainMenu
{

	LobbyActivity activity;
    private MenuButton roomAButton;
    private MenuButton roomBButton;
    private MenuButton roomCButton;
    private MenuButton rewardButton;
    private MenuButton shopButton;
    private MenuButton friendButton;
    private MenuButton rankButton;
    private MenuButton fastStartButton;
    private MenuBar menuBar;
    /**
     * Current upward shift, from 0 to 88, applied to every row during the slide.
     */
    private int moveDistance = 0;
    /**
     * Nonzero while the slide-up is running.
     */
    private int sliding = 0;
    private int menuY = 0;
    /**
     * Resting y of the room row; 0xbf is 191, so the row ends at 103 after the full 88 shift.
     */
    private int baseY = 0xbf;
    private int centerX;
    private int rightX;
    private int leftX;
    private int lowY;
    private int fastStartY;
    private boolean hasAward;
    private int awardY;
    private Bitmap awardBitmap;
    
    public LobbyMainMenu(LobbyActivity lobbyActivity) {
    	centerX = 290;
    	// The side rooms sit 259 units either side of the centre, so the left one is at 31 and the
    	// right one at 549.
    	leftX = (centerX - 219) - 40;
    	rightX = centerX + 219 + 40;
    	awardY = 159;
    	lowY = 0;
    	fastStartY = 0;
    	activity = lobbyActivity;
    	menuY = baseY;
    	// These reassignments give the starting rows and override the zeros set above.
    	lowY = 492;
    	fastStartY = 480;
    	roomAButton = new MenuButton(activity, R.drawable.lobby_room_a, R.drawable.lobby_room_a, 0
    		, centerX, menuY, new ComMenuAction(this)
    	);
    	roomBButton = new MenuButton(activity, R.drawable.lobby_room_b, R.drawable.lobby_room_b, 0
    		, leftX, menuY, new CasinoMenuAction(this)
    	);
    	roomCButton = new MenuButton(activity, R.drawable.lobby_room_c, R.drawable.lobby_room_c, 0
    		, rightX, menuY, new ArenaMenuAction(this)
    	);
    	rewardButton = new MenuButton(
    			activity, R.drawable.lobby_reward_btn_3, R.drawable.lobby_reward_btn_4, 0, 28, 492, new RewardAction(this)
    	);
    	shopButton = new MenuButton(
    			activity, R.drawable.lobby_shop_btn_3, R.drawable.lobby_shop_btn_4, 0, 147, 492, new ShopAction(this)
    	);
    	friendButton = new MenuButton(
    			activity
    			, R.drawable.lobby_friend_btn_1, R.drawable.lobby_friend_btn_2, 0, 534, 492, new FriendAction(this)
    	);
    	rankButton = new MenuButton(activity, R.drawable.lobby_rank_btn_1, R.drawable.lobby_rank_btn_2, 0, 653, 492, new RankAction(this));
    	fastStartButton = new MenuButton(
    			activity, R.drawable.lobby_fast_start_1, R.drawable.lobby_fast_start_2, 0, 241, 480, new FastStartAction(this)
    	);
    	awardBitmap = activity.loadBitmap(R.drawable.lobby_res_getaward);
    	// The award badge shows only when the application timer exists and reports its flag, and
    	// this is read once, at construction.
    	if (GameApplication.getInstance().timer() != null)
    		hasAward = GameApplication.getInstance().timer().hasFlag();
    	menuBar = new MenuBar(activity);
    }
    
    public final void startSlideUp() {
        menuBar.startMoveUp();
        sliding = 1;
        moveDistance = 0;
    }
    
    public final void draw(Canvas canvas, Paint paint) {
    	menuBar.draw(canvas, paint);
    	roomAButton.draw(canvas, paint);
    	roomBButton.draw(canvas, paint);
    	roomCButton.draw(canvas, paint);
    	rewardButton.draw(canvas, paint);
    	friendButton.draw(canvas, paint);
    	shopButton.draw(canvas, paint);
    	rankButton.draw(canvas, paint);
    	fastStartButton.draw(canvas, paint);
    	// The badge is drawn last so it sits on top of the buttons.
    	if (hasAward)
    		activity.getScreenHelper().drawBitmap(awardBitmap, 727F, awardY, canvas, paint);
    }
    
    public final boolean handleTouch(int x, int y, boolean down) {
    	// Short-circuit: the first button that claims the touch keeps the rest from seeing it.
    	return roomAButton.handleTouch(x, y, down)
    		|| roomBButton.handleTouch(x, y, down) || roomCButton.handleTouch(x, y, down)
    		|| rewardButton.handleTouch(x, y, down) || friendButton.handleTouch(x, y, down)
    		|| shopButton.handleTouch(x, y, down) || rankButton.handleTouch(x, y, down)
    		|| fastStartButton.handleTouch(x, y, down);
    }
    
    public final void update() {
    	if (sliding != 0) {
    		// The check comes before the add, so the steps are 22, 44, 66 and 88. The fifth call
    		// clamps to 88 and clears sliding, and it still repositions everything once more.
    		if (moveDistance >= 88) {
    			moveDistance = 88;
    			sliding = 0;
    		} else {
    			moveDistance += 22;
    			Logger2.info("run------", (new StringBuilder("moveDistance :")).append(moveDistance).toString());
    		}
    		menuY = baseY - moveDistance;
    		lowY = 492 - moveDistance;
    		fastStartY = 480 - moveDistance;
    		// Badge y is taken from 247 here instead of the 159 set at construction. For example,
    		// a shift of 22 puts it at 225.
    		awardY = 247 - moveDistance;
    		roomAButton.setPosition(centerX, menuY);
    		roomBButton.setPosition(leftX, menuY);
    		roomCButton.setPosition(rightX, menuY);
    		rewardButton.setPosition(28, lowY);
    		shopButton.setPosition(147, lowY);
    		friendButton.setPosition(534, lowY);
    		rankButton.setPosition(653, lowY);
    		fastStartButton.setPosition(241, fastStartY);
    		// The bar's own animation is advanced only while this slide is active.
    		menuBar.update();
    	}
    }
    
}
