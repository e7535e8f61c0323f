/*
 * Renders the slot game on a transparent SurfaceView stacked above the window, using its own
 * render thread. surfaceCreated starts the thread, and surfaceDestroyed clears running and joins
 * it. Each pass either leaves through SlotActivity.exitGame once isGameOver is true, or updates
 * the SlotManager, clears the canvas and draws, then sleeps out the rest of a 20 ms frame. Touch
 * down and up events go to SlotManager.handleTouch.
 */
package com.evteza.GoldenFlower.slot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Date;

public class SlotView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	public static final int REFREASH_RATE = 20; // 刷新率
	private SlotActivity activity;
	/**
	 * Being volatile, a change made by surfaceDestroyed on another thread is seen by the render
	 * loop.
	 */
	private volatile boolean running; // 控制线程运行与否
	private Thread renderThread;
	private SurfaceHolder holder; // holder放入在渲染线程中使用的内容
	private Paint paint; // 绘图对象
	private Canvas canvas; // 画布对象

	public SlotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The view must be inflated in a SlotActivity; any other Context fails this cast.
		this.activity = (SlotActivity) context;
		this.holder = this.getHolder();
		holder.addCallback(this);
		// On top and with a translucent format, cleared pixels show the activity's background
		// behind the surface.
		setZOrderOnTop(true);
		holder.setFormat(PixelFormat.TRANSLUCENT);
		paint = new Paint(); // 创建画笔对象
		paint.setAntiAlias(true);
		setKeepScreenOn(true);
	}

	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				slotButtonEvent(x, y, true);
				break;
			case MotionEvent.ACTION_UP:
				slotButtonEvent(x, y, false);
				break;
			default:
				break;
		}
		// Returning true keeps the gesture, so ACTION_UP is delivered to this view after
		// ACTION_DOWN.
		return true;
	}

	public void run() {
		while (running) {
			Date date = new Date();
			if ((activity != null) && (activity.getSlotController() != null)) {
				if (true == activity.isGameOver()) {
					// exitGame runs on this render thread, and the loop ends so the join in
					// surfaceDestroyed can return.
					activity.exitGame();
					running = false;
					return;
				}

				activity.getSlotController().update();
				try {
					if (holder != null) {
						canvas = holder.lockCanvas();
						// Clearing to transparent erases the previous frame, since the surface is
						// not opaque.
						canvas.drawColor(0x00, PorterDuff.Mode.CLEAR);
						activity.getSlotController().draw(canvas, paint);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (canvas != null) holder.unlockCanvasAndPost(canvas);
				}
			}
			try {
				// A pass that took 7 ms sleeps 13 ms, and one that took 25 ms sleeps 0, which caps
				// the loop near 50 passes per second.
				Thread.sleep(Math.max(0, REFREASH_RATE - (new Date().getTime() - date.getTime())));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/*
	 * Button event handling
	 */
	public void slotButtonEvent(final int x, final int y, final boolean isDown) {
		// Touches stop once finished is set and the staged shutdown has begun.
		if (activity == null || activity.finished) {
			return;
		}
		activity.getSlotController().handleTouch(x, y, isDown);
	}

	public void surfaceCreated(SurfaceHolder arg0) {
		running = true;
		renderThread = new Thread(this, "slot Thread!!");
		renderThread.start();
	}

	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {}

	public void surfaceDestroyed(SurfaceHolder arg0) {
		// Stops the loop and waits for the render thread to end before the surface goes away.
		running = false;
		try {
			renderThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

}
