/*
 * Single-method interface whose execute() takes no arguments and returns nothing.
 */
package com.evteza.GoldenFlower.game;

public interface Callback
{
	void execute();
}
