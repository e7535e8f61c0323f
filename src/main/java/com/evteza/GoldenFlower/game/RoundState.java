/*
 * Round phases kept by the play manager. GameStateManager puts it back to STATE_NONE on
 * settlement.
 */
package com.evteza.GoldenFlower.game;

public enum RoundState
{
  STATE_NONE, STATE_WATING, STATE_MY_OPERATE, STATE_COMPARE, STATE_ZHUAQIAN;
}
