/*
 * Single-method callback that CardSlideAnim invokes from stop() when its slide ends.
 */
package com.evteza.GoldenFlower.anpai;

public interface AnimationCallback
{
    public void onFinish();//动画结束时调用
}
