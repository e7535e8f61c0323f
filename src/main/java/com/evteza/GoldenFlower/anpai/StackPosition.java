/*
 * Marks a chip stack as the middle one or a side one, which selects its background images.
 */
package com.evteza.GoldenFlower.anpai;

enum StackPosition {
	MID, SIDE;
}
