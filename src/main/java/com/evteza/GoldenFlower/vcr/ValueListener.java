/*
 * Callback that receives an int value; ChoiceButton passes its own value to it on a completed
 * click.
 */
package com.evteza.GoldenFlower.vcr;

/**
 * 监听器接口
 * 
 * @see com.evteza.GoldenFlower.vcr
 * 
 */
public interface ValueListener {

	void onValueSelected(int value);

}
