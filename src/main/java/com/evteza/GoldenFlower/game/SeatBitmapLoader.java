/*
 * Callback for the side panel started in onPeekCard; when called it loads the seat's peek card
 * bitmaps.
 */
package com.evteza.GoldenFlower.game;

/**
 * <strong>SeatBitmapLoader</strong>是类. <p>可以创建<code>SeatBitmapLoader</code>类的实例.</p> 
 * <p>处理位图数据的加载.</p>
 */

final class SeatBitmapLoader implements Callback {
	final Seat seat;

	SeatBitmapLoader(Seat seat) {
		this.seat = seat;
	}

	@Override
	public final void execute() {
		seat.loadPeekBitmaps();
	}
}
