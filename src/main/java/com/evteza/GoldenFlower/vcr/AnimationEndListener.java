/*
 * Callback with one method that an animation calls when it ends; SlideArrowAnimation calls it
 * after its slide.
 */
package com.evteza.GoldenFlower.vcr;

public interface AnimationEndListener {
    void onFinished();
}
