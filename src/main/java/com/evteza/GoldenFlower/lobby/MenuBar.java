/*
 * Lobby background bar drawn at a vertical position that, after startMoveUp, climbs 22 units per
 * update from 348 until it stops at 260 and stays there. The state moves from INIT to UP to
 * FINISH, and update acts only in UP.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

/**
 * 菜单栏
 */
public final class MenuBar
{
	
	private float posX;
	private float posY;
	private Bitmap backgroundBitmap;
	private MenuBarState state;
	private LobbyActivity activity;

	public MenuBar(LobbyActivity lobbyActivity) {
		Logger2.info("lobby", "-- LobbyMenuBar");
		// Returns early on a null or destroyed activity, which leaves the bitmap and state unset.
		if (lobbyActivity == null || lobbyActivity.isDestroyed)
			return;
		this.activity = lobbyActivity;
		this.backgroundBitmap = this.activity.loadBitmap(R.drawable.lobby_bg_2);
		this.state = MenuBarState.MENU_BAR_INIT;
		this.posX = 0.0F;
		this.posY = 348F;
	}
	
	public final void startMoveUp() {
		// Resets to the starting row so that every slide begins from 348.
		this.posY = 348F;
		this.state = MenuBarState.MENU_BAR_UP;
	}
	
	public final void draw(Canvas canvas, Paint paint) {
		this.activity.getScreenHelper().drawBitmap(
				this.backgroundBitmap, this.posX, this.posY, canvas, paint
		);
	}
	
	public final void update() {
		if (this.state == MenuBarState.MENU_BAR_INIT)
			return;
		if (this.state == MenuBarState.MENU_BAR_FINISH)
			return;
		if (this.state == MenuBarState.MENU_BAR_UP) {
			this.posY += -22F;
			// Four steps give 326, 304, 282 and 260, and the last one reaches the stop and
			// finishes.
			if (this.posY <= 260F) {
				this.posY = 260F;
				this.state = MenuBarState.MENU_BAR_FINISH;
			}
		}
	}
	
}
