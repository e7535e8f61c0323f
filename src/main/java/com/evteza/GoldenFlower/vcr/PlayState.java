/*
 * Round phases; CountdownIndicator draws status images only for WAITING, ADD and OPEN.
 */
package com.evteza.GoldenFlower.vcr;

public enum PlayState {
    LOADING,
    WAITING,
    DEAL,
    ADD,
    OPEN,
    END
}
