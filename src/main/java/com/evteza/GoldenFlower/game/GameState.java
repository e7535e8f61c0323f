package com.evteza.GoldenFlower.game;

/**
 * 游戏状态
 */
public enum GameState {
	/**
	 * Seat-to-end phases; the tick task acts only on SITDOWN, PLAY and GAMEEND.
	 */
	STATE_LOADING,			// 加载数据
	STATE_SITDOWN,			// 坐下
	STATE_READY,			// 准备
	STATE_START,			// 游戏开始
	STATE_DEAL,				// 发牌
	STATE_PLAY,				// 游戏中
	STATE_GAMEEND,			// 游戏结束
}
