/*
 * A single callback that a menu button runs when a tap on it completes.
 */
package com.evteza.GoldenFlower.lobby;

/**
 * 按钮触发动作接口
 */
public interface ButtonAction
{

	void execute();
	
}
