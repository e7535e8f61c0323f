package com.evteza.GoldenFlower.vcr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** The room's table: runs VcrLogic's update and draw on its own thread and hands it the touches. */
public class VcrGameView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Thread drawThread;
	private volatile boolean running;
	VCRActivity activity;

	public VcrGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
		setFocusable(true);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		activity.surfaceReady = true;
		if (activity.loaded) {
			activity.startGame();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		activity.surfaceReady = false;
		stop();
	}

	final synchronized void start() {
		if (!running) {
			running = true;
			drawThread = new Thread(this, "VcrGameView");
			drawThread.start();
		}
	}

	final synchronized void stop() {
		running = false;
		if (drawThread != null) {
			try {
				drawThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		drawThread = null;
	}

	/** One frame: the logic's update, then its drawing on the given canvas. */
	final void drawFrame(Canvas canvas) {
		VcrLogic logic = activity.getGame();
		if (logic != null) {
			logic.update();
			logic.draw(canvas, paint);
		}
	}

	/** Drawn into a bitmap (a saved screen, software drawing), the view shows the table's frame too. */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		VcrLogic logic = activity == null ? null : activity.getGame();
		if (logic != null && !canvas.isHardwareAccelerated()) {
			logic.draw(canvas, paint);
		}
	}

	@Override
	public void run() {
		while (running) {
			Canvas canvas = null;
			try {
				canvas = getHolder().lockCanvas();
				if (canvas != null) {
					drawFrame(canvas);
				}
			} catch (Exception e) {
			} finally {
				if (canvas != null) {
					getHolder().unlockCanvasAndPost(canvas);
				}
			}
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		VcrLogic logic = activity.getGame();
		if (logic == null) {
			return false;
		}
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
			logic.handleTouch((int) event.getX(), (int) event.getY(), action == MotionEvent.ACTION_DOWN);
		}
		return true;
	}
}
