package com.evteza.GoldenFlower.anpai;

/** 牌局状态 */
public enum RoundState {
	/** 加载中 */
	LOADING,
	/** 坐下 */
	SITDOWN,
	/** 准备 */
	READY,
	/** 开始 */
	START,
	/** 更换庄家 */
	CHANGEBANKER,
	/** 发牌 */
	DEAL,
	/** 下注 */
	ADD,
	/** 换牌 */
	CHANGECARD,
	/** 开牌 */
	OPEN,
	/** 结束 */
	END
}
