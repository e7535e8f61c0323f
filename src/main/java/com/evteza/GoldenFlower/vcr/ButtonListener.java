package com.evteza.GoldenFlower.vcr;

/**
 * 按钮监听器
 * 
 * @see com.evteza.GoldenFlower.vcr
 * 
 */
public interface ButtonListener {

	/**
	 * Called on release after a press that stayed inside the button.
	 */
	void onClick();

}
