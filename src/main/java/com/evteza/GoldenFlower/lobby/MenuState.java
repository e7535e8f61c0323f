package com.evteza.GoldenFlower.lobby;

/**
 * 菜单状态
 */
public enum MenuState
{

	/**
	 * 主菜单
	 */
	MAIN_MENU_STATE,
	/**
	 * 普通大厅
	 */
	COM_MENU_STATE,
	/**
	 * 赌场大厅
	 */
	CASINO_MENU_STATE,
	/**
	 * 比赛大厅
	 */
	ARENA_MENU_STATE;
}
