/*
 * Callback that ImageButton2 calls when a press is released inside its bounds.
 */
package com.evteza.GoldenFlower.wanren;

public interface ButtonClickListener {
    void clearDiscount();
}
