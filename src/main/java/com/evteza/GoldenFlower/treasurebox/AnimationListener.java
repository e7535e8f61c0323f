/*
 * Callback a PulseAnimation invokes once its grow-and-shrink cycle completes.
 */
package com.evteza.GoldenFlower.treasurebox;

public interface AnimationListener {
	public void onAnimationEnd();
}
