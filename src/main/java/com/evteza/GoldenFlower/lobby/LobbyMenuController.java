/*
 * Owns the lobby's four menu screens and the user panel, and sends update, draw and touch to the
 * menu matching the current state. Construction starts a background thread that builds everything
 * through LobbyInitTask. Until that sets ready, update, draw, touch and updateState do nothing.
 * setState creates or restarts the target menu's intro before recording the state and saving it in
 * the application.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.com.GameApplication;

/**
 * 菜单管理
 */
public final class LobbyMenuController
{

	LobbyActivity activity;
    /**
     * The user panel is drawn beneath the current menu and gets each touch before it.
     */
    LobbyUserPanel overlay;
    private MenuState state;
    private LobbyMainMenu mainMenu;
    private LobbyPanelA comMenu;
    private LobbyPanelB casinoMenu;
    private LobbyRoomPanel arenaMenu;
    /**
     * Volatile; the draw and touch threads read it without locking.
     */
    volatile boolean ready;
    
    public LobbyMenuController(LobbyActivity lobbyActivity) {
    	ready = false;
    	activity = lobbyActivity;
    	overlay = null;
    	mainMenu = null;
    	comMenu = null;
    	casinoMenu = null;
    	arenaMenu = null;
    	ready = false;
    	// Initialisation runs off the calling thread, and the menus and state are filled in by
    	// LobbyInitTask.
    	new Thread(new LobbyInitTask(this), "lobby logic int Thread!!").start();
    }
    
    /**
     * Each enter method creates its menu on first use and restarts that menu's entry animation
     * every time it is called.
     */
    final void enterMainMenu() {
    	if (mainMenu == null)
    		mainMenu = new LobbyMainMenu(activity);
    	mainMenu.startSlideUp();
    }
    
    final void enterComMenu() {
    	if (comMenu == null)
    		comMenu = new LobbyPanelA(activity);
    	comMenu.startIntro();
    }
    
    final void enterCasinoMenu() {
    	if (casinoMenu == null)
    		casinoMenu = new LobbyPanelB(activity);
    	casinoMenu.startIntro();
    }
    
    final void enterArenaMenu() {
    	if (arenaMenu == null)
    		arenaMenu = new LobbyRoomPanel(activity);
    	arenaMenu.resetAnimation();
    }
    
    public final MenuState getState() {
    	return state;
    }
    
    /**
     * dragDistance goes to the arena as a page index and to the casino and common panels as a
     * drag. The main menu ignores it.
     */
    public final void update(int dragDistance) {
    	if (!ready)
    		return;
    	switch (state) {
    	case ARENA_MENU_STATE:
    		arenaMenu.setPageIndex(dragDistance);
    		break;
    	case CASINO_MENU_STATE:
    		casinoMenu.dragBy(dragDistance);
    		break;
    	case COM_MENU_STATE:
    		comMenu.dragBy(dragDistance);
    		break;
		default:
			break;
    	}
    }
    
    public final void draw(Canvas canvas, Paint paint) {
    	if (!ready)
    		return;
    	// The overlay is painted first so the current menu draws over it.
    	overlay.draw(canvas, paint);
    	switch (state) {
    	case ARENA_MENU_STATE:
    		arenaMenu.draw(canvas, paint);
    		break;
    	case CASINO_MENU_STATE:
    		casinoMenu.draw(canvas, paint);
    		break;
    	case COM_MENU_STATE:
    		comMenu.draw(canvas, paint);
    		break;
    	case MAIN_MENU_STATE:
    		mainMenu.draw(canvas, paint);
    		break;
    	}
    }
    
    /**
     * The enter method runs before the field is written, so the menu is prepared by the time draw
     * sees the new state.
     */
    public final void setState(MenuState state) {
    	switch (state) {
    	case ARENA_MENU_STATE:
    		enterArenaMenu();
    		break;
    	case CASINO_MENU_STATE:
    		enterCasinoMenu();
    		break;
    	case COM_MENU_STATE:
    		enterComMenu();
    		break;
    	case MAIN_MENU_STATE:
    		enterMainMenu();
    		break;
    	}
    	this.state = state;
		GameApplication.getInstance().setGameState(this.state);
    }
    
    public final boolean handleTouch(int x, int y, boolean down) {
    	if (!ready)
    		return false;
    	// The overlay gets first claim on every touch.
    	if (overlay.onTouch(x, y, down))
    		return true;
    	boolean handled = false;
    	// In every state branch the result is true whether or not the menu claimed the touch.
    	switch (state) {
        case ARENA_MENU_STATE:
        	if (arenaMenu.onTouch(x, y, down))
        		handled = true;
        	if (handled)
        		return true;
        	handled = true;
        	return true;
        case CASINO_MENU_STATE:
        	if (casinoMenu.handleTouch(x, y, down))
        		handled = true;
        	if (handled)
        		return true;
        	handled = true;
        	return true;
        case COM_MENU_STATE:
        	if (comMenu.handleTouch(x, y, down))
        		handled = true;
        	if (handled)
        		return true;
        	handled = true;
        	return true;
        case MAIN_MENU_STATE:
        	if (mainMenu.handleTouch(x, y, down))
        		handled = true;
        	if (handled)
        		return true;
        	handled = true;
        	return true;
        }
    	return false;
    }
    
    public final void updateState() {
    	if (!ready)
    		return;
    	switch (state) {
    	case ARENA_MENU_STATE:
    		arenaMenu.update();
    		break;
    	case CASINO_MENU_STATE:
    		casinoMenu.update();
    		break;
    	case COM_MENU_STATE:
    		comMenu.update();
    		break;
    	case MAIN_MENU_STATE:
    		mainMenu.update();
    		break;
    	}
    }
    
    /**
     * Reloads the panel's avatar, and does nothing if initialisation has not built the panel yet.
     */
    public final void refreshOverlay() {
    	if (overlay != null)
    		overlay.loadAvatar();
    }
    		
}
