package com.evteza.GoldenFlower.lobby;

/**
 * 菜单栏状态
 */
public enum MenuBarState {

	/**
	 * 菜单栏初始状态
	 */
	MENU_BAR_INIT,
	/**
	 * 菜单栏向上移动
	 */
	MENU_BAR_UP,
	/**
	 * 菜单栏处理完毕
	 */
	MENU_BAR_FINISH;
}
