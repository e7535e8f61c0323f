package com.evteza.GoldenFlower.anpai;

/**
 * Side whose cards a FlyAnimation shows; only OTHER's cards fade out.
 */
enum Owner{
    SELF, OTHER
}
