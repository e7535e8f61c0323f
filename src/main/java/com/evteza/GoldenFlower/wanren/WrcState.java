/*
 * Phases of a round; CountdownView draws only WAITING, ADD and OPEN.
 */
package com.evteza.GoldenFlower.wanren;

public enum WrcState {
	STATE_LOADING, STATE_WAITING, STATE_ZHJA_SIT, STATE_DEAL, STATE_ADD, STATE_OPEN, STATE_END,
}
