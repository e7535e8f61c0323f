/*
 * Lays out, draws and animates the lobby's three room buttons and its bottom row of shop, rank,
 * get, help and back buttons. The constructor reads the room list from GameApplication and marks a
 * room open when a record with chips 17, 18 or 19 is present. update() advances a per-frame
 * animation chosen by state, and the room listeners act only when state is 0. draw() shows the
 * RoomSlotPainter overlay only in that state. onTouch offers each touch to the buttons in turn and
 * stops at the first one that handles it.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.response.UserRecord;
import com.kldyj.dz.R;

import java.util.ArrayList;

public final class LobbyRoomPanel {
    LobbyActivity activity;

    private int centerX,roomY,leftX,rightX;
    private Bitmap pageBackground = null;
    private MenuButton leftRoomButton;
    private MenuButton centerRoomButton;
    private MenuButton rightRoomButton;

    private MenuBar bottomBar;
    private RoomSlotPainter overlay;
    /**
     * Flips between 0 and 1 each time a slide in state 1 or 2 completes.
     */
    private int phase = 0;
    /**
     * 0 is idle, 1 and 2 run the progress slide, and 3 runs the slide-up entrance. It is
     * package-visible because the room listeners read it.
     */
    int state = 0;
    private int slideOffset = 0;
    private int pageIndex = 0;
    private int slideProgress = 0;

    private MenuButton shopButton;
    private MenuButton getButton;
    private MenuButton rankButton;
    private MenuButton backButton;
    private MenuButton helpButton;
    private int bottomY;
    private int backY;

    private ArrayList rooms;
    boolean room17Open;
    boolean room18Open;
    boolean room19Open;
    /**
     * Server time when any room listener last opened a match dialog. Starting at 0 lets the first
     * press through.
     */
    long lastPopupTime;

    /**
     * Re-applies the fixed x positions with the current roomY, so it must run after roomY changes.
     */
    private void layoutRoomButtons()
    {
    	rightRoomButton.setPosition(rightX, roomY);
    	centerRoomButton.setPosition(centerX, roomY);
    	leftRoomButton.setPosition(leftX, roomY);
    }

    public LobbyRoomPanel(LobbyActivity activity)
    {
    	this.rooms = null;
    	this.room17Open = false;
    	this.room18Open = false;
    	this.room19Open = false;
    	this.lastPopupTime = 0;
    	this.activity = activity;
    	this.centerX = 288;
    	this.roomY = 191;
    	// The side rooms sit 263 units from the center: leftX = 288 - 263 = 25 and rightX = 288 +
    	// 263 = 551.
    	this.leftX = this.centerX - 223 - 40;
    	this.rightX = this.centerX + 223 + 40;
        this.rooms = GameApplication.getInstance().getRoomListA();
        int rightImg = R.drawable.lobby_room_c_close1;
        int centerImg = R.drawable.lobby_room_c_close1;
        int leftImg = R.drawable.lobby_room_c_close1;
        // With a null list, every room keeps the closed image and its open flag stays false.
        if(this.rooms != null ) {
        	leftImg = R.drawable.lobby_room_c_close1;
        	centerImg = R.drawable.lobby_room_c_close1;
        	rightImg = R.drawable.lobby_room_c_close1;
        	// Matching is by chips value. Duplicate records just set the same flag and image
        	// again.
        	for(int i = 0; i < this.rooms.size(); i++) {
        		if(((UserRecord)this.rooms.get(i)).getChips() == 17) {
        			this.room17Open = true;
        			leftImg = R.drawable.lobby_room_c_bg1;
        		}
        		if(((UserRecord)this.rooms.get(i)).getChips() == 18) {
        			this.room18Open = true;
        			centerImg = R.drawable.lobby_room_c_bg1;
        		}
        		if(((UserRecord)this.rooms.get(i)).getChips() == 19) {
        			this.room19Open = true;
        			rightImg = R.drawable.lobby_room_c_bg1;
        		}
        	}
        }
        // Each room button gets its own listener, which reads this panel's state, open flags and
        // lastPopupTime.
        this.leftRoomButton = new MenuButton(activity, leftImg, 0, 0, this.leftX, this.roomY, new RoomEntryListener1(this));
        this.centerRoomButton = new MenuButton(activity, centerImg, 0, 0, this.centerX, this.roomY, new RoomEntryListener2(this));
        this.rightRoomButton = new MenuButton(activity, rightImg, 0, 0, this.rightX, this.roomY, new RoomEntryListener3(this));
        this.overlay = new RoomSlotPainter(activity);

        this.phase = 0;
        this.state = 0;
        this.slideOffset = 0;
        this.pageIndex = 0;
        this.slideProgress = 0;

        this.bottomY = 492;
        this.backY = 480;
        this.pageBackground = this.activity.loadBitmap(R.drawable.lobby_page_bg);
        this.shopButton = new MenuButton(this.activity, R.drawable.lobby_shop_btn_1, R.drawable.lobby_shop_btn_2, 0, 132, this.bottomY, new ShopButtonListener(this));
        this.rankButton = new MenuButton(this.activity, R.drawable.lobby_rank_btn_1, R.drawable.lobby_rank_btn_2, 0, 249, this.bottomY, new RankButtonListener(this));
        this.getButton = new MenuButton(this.activity, R.drawable.lobby_get_btn_1, R.drawable.lobby_get_btn_2, 0, 370, this.bottomY, new GetButtonListener(this));
        this.helpButton = new MenuButton(this.activity, R.drawable.lobby_help_btn_1, R.drawable.lobby_help_btn_2, 0, 491, this.bottomY, new HelpButtonListener(this));
        this.backButton = new MenuButton(this.activity, R.drawable.lobby_back_btn_1, R.drawable.lobby_back_btn_2, 0, 0, this.backY, new BackButtonListener(this));
        this.bottomBar = new MenuBar(activity);
    }

    /**
     * Starts the bar moving up and restarts the entrance slide from offset 0. update() then drives
     * both.
     */
    public final void resetAnimation()
    {
    	this.bottomBar.startMoveUp();
    	this.state = 3;
    	this.slideOffset = 0;
    }

    public final void setPageIndex(int index)
    {
    	this.pageIndex = index;
    }

    public final void draw(Canvas g, Paint paint)
    {
        // Drawn first so that the buttons paint over the bar.
        this.bottomBar.draw(g, paint);

        this.rightRoomButton.draw(g, paint);
        this.centerRoomButton.draw(g, paint);
        this.leftRoomButton.draw(g, paint);

        this.shopButton.draw(g, paint);
        this.rankButton.draw(g, paint);
        this.getButton.draw(g, paint);
        this.backButton.draw(g, paint);
        this.helpButton.draw(g, paint);
        if(this.state == 0)
        	this.overlay.draw(g, paint);
    }

    public final boolean onTouch(int x, int y, boolean isDown) {
    	// Short-circuit order: the first button that claims the touch stops the rest, so where
    	// buttons overlap the right room wins.
    	return rightRoomButton.handleTouch(x, y, isDown)
    			|| centerRoomButton.handleTouch(x, y, isDown)
    			|| leftRoomButton.handleTouch(x, y, isDown)
    			|| shopButton.handleTouch(x, y, isDown)
    			|| getButton.handleTouch(x, y, isDown)
    			|| rankButton.handleTouch(x, y, isDown)
    			|| backButton.handleTouch(x, y, isDown)
    			|| helpButton.handleTouch(x, y, isDown);
    }

    public final void update() {
    	if(this.state == 1) {
    		if(this.phase == 0) {
    			// Progress grows by 128 per update: 0, 128, and so on up to 768, then 896 after
    			// the seventh update. The eighth update clamps it to 800, flips phase and returns
    			// to idle.
    			if(this.slideProgress >= 800) {
    				this.slideProgress = 800;
    				this.phase = 1;
    				this.state = 0;
    	            this.layoutRoomButtons();
    			}
    			else this.slideProgress += 16*8;
    		}
    	}
    	else if(this.state == 2) {
    		// Same slide as state 1, but it only advances from phase 1 and flips back to phase 0.
    		// With phase 0, state 2 does nothing.
    		if(this.phase == 1) {
    			if(this.slideProgress >= 800) {
    				this.slideProgress = 800;
    				this.phase = 0;
    				this.state = 0;
    	            this.layoutRoomButtons();
    			}
    			else this.slideProgress += 16*8;
    		}
    	}
    	else if(this.state == 3) {
    		// slide the room and bottom buttons up into place
    		if (slideOffset >= 88) {
                // The offset goes 22, 44, 66, 88 over four updates. The fifth update sees 88, ends
                // the slide and still applies the final positions.
                slideOffset = 88;
                state = 0;
            } else {
                slideOffset+= 22;
            }
    		// Final positions are roomY 103, bottomY 404 and backY 392.
    		roomY = 191-slideOffset;
    		bottomY = 492-slideOffset;
    		backY = 480-slideOffset;
    		this.shopButton.setPosition(132, bottomY);
    		this.getButton.setPosition(370, bottomY);
    		this.rankButton.setPosition(249, bottomY);
    		this.helpButton.setPosition(491, bottomY);
    		this.backButton.setPosition(0, backY);
            layoutRoomButtons();
            // The bar only advances while this slide runs.
            this.bottomBar.update();
    	}
    }
}
