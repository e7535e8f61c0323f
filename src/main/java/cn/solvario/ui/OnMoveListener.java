/*
 * Receives a FloatingView's new window x and y after each position update.
 */
package cn.solvario.ui;


public interface OnMoveListener {

	public void onMove(FloatingView view, int x, int y);

}
