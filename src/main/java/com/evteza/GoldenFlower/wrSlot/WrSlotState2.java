package com.evteza.GoldenFlower.wrSlot;

// game state
public enum WrSlotState2 {
	STATE_LOADING, // 正在加载数据
	STATE_ADD_GOLD, // 加筹码
	STATE_READY_RUN, //准备开跑
	STATE_LIGHT_RUN, //亮灯跑灯动画
	STATE_END; // 流程结束
}
