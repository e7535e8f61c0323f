package com.evteza.GoldenFlower.anpai;

/**
 * Selects which tip image TipAnimation draws; both fade identically.
 */
public enum TipType {
	XZ, CC
}
