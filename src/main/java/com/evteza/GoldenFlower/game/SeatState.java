/*
 * Seat.setState maps incoming indices to these by ordinal, so their order matters.
 */
package com.evteza.GoldenFlower.game;

/**
 * <strong>SeatState</strong>是枚举.
 * <p>保存各种seat状态.</p>
 */

public enum SeatState {
	S_GETOUT , 
	S_FREE , 
	S_SIT , 
	S_READY , 
	S_PLAYING , 
	S_OFFLINE , 
	S_LOOKON , 
	S_GETOUTATPLAYING ;

}
