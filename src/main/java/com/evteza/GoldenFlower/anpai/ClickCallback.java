/*
 * Single-method callback that StateButton invokes when a press is released inside its bounds.
 */
package com.evteza.GoldenFlower.anpai;

public interface ClickCallback {
    void onClick();
}
