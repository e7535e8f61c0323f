/*
 * Draws the game table on a translucent SurfaceView from its own thread and forwards touch down
 * and up points to the GameDesk. surfaceCreated starts the render loop. Each pass, the loop calls
 * pauseAll and then draw on the table, aiming at one frame every 20 ms, and calls exitToLobby once
 * isGameReady reports true. surfaceDestroyed stops that loop and joins it.
 */
package com.evteza.GoldenFlower.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Date;

public class GameView extends SurfaceView implements SurfaceHolder.Callback,
		Runnable {

	public static final int REFREASH_RATE = 20;
	public GameViewHandler gameHandle;
	private Canvas canvas;
	/**
	 * Written on the UI thread in the surface callbacks and read by the render thread, so volatile
	 * makes a stop visible to the loop.
	 */
	private volatile boolean isRunning;
	private GameActivity activity;
	private Thread renderThread;
	private SurfaceHolder surfaceHolder;
	private Paint paint ;

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 初始化
		activity = (GameActivity) context;
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		// Placed above the window with a translucent format, so the cleared pixels let the
		// activity's background show through.
		setZOrderOnTop(true);
		surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
		paint=new Paint();
		paint.setAntiAlias(true);
		setKeepScreenOn(true);
	}

	public void gameButtonEvent(int x, int y, boolean isDown) {
		if (activity == null || activity.isDestroyed) {
			return;
		}
		if (true == activity.getGameTable().onTouch(x, y, isDown)) {
			return;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			gameButtonEvent(x, y, true);
			break;
		case MotionEvent.ACTION_UP:
			gameButtonEvent(x, y, false);
			break;
		}
		// Consumes every event so the view keeps receiving the rest of each gesture; only down and
		// up reach the desk.
		return true;
	}

	@Override
	public void run() {
		while (isRunning) {
			// 绘制开始
			Date d = new Date();
			if (activity != null && activity.getGameTable() != null) {
				// Exit runs on the render thread, and the loop ends immediately after.
				if (true == activity.isGameReady()) {
					activity.exitToLobby();
					isRunning = false;
					return;
				}
				activity.getGameTable().pauseAll();

				try {
					if (surfaceHolder != null) {
						canvas = surfaceHolder.lockCanvas();
						// clear canvas first.
						canvas.drawColor(Color.TRANSPARENT,
								PorterDuff.Mode.CLEAR);
						activity.getGameTable().draw(canvas,paint);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					if (canvas != null) {
						surfaceHolder.unlockCanvasAndPost(canvas);
					}
				}
			}

			// 绘制结束
			try {
				// Sleeps for what is left of the 20 ms frame: a draw taking 8 ms sleeps 12 ms, and
				// one taking 25 ms sleeps 0.
				Thread.sleep(Math.max(0, REFREASH_RATE
						- (new Date().getTime() - d.getTime())));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	// ////////////////////////////////////////////////////////////////
	// 界面的生命周期

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// A new handler is made each time the surface is created, and the flag is raised before
		// the thread starts so its first loop check passes.
		gameHandle = new GameViewHandler(this);
		// 启动界面刷新线程
		isRunning = true;

		renderThread = new Thread(this, "game Thread!!");
		renderThread.start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clears the flag and waits for the render thread to end before the surface goes away.
		isRunning = false;
		try {
			renderThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}

	}

}
