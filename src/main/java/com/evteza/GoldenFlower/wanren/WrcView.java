/*
 * Transparent SurfaceView drawn over the activity by its own thread. Each pass checks whether the
 * activity is ready to leave, advances the WrcController's state, clears the canvas and lets the
 * controller draw, then sleeps to keep about REFREASH_RATE ms per pass. Touch down and up events
 * are forwarded to the controller. The thread starts in surfaceCreated and is joined in
 * surfaceDestroyed, and the view's context must be a WrcActivity.
 */
package com.evteza.GoldenFlower.wanren;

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

public class WrcView extends SurfaceView implements SurfaceHolder.Callback, Runnable
{
	public static final int REFREASH_RATE = 20; /* 刷新时间 */

	private SurfaceHolder surfaceHolder;
	private Canvas canvas;
	private Paint paint;
	private WrcActivity activity;
	/**
	 * Volatile because surfaceDestroyed clears it on the UI thread while the render thread reads
	 * it.
	 */
	private volatile boolean isRunning; // 是否进行线程绘制
	private Thread renderThread;

	public WrcView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		activity = (WrcActivity) context;
		surfaceHolder = this.getHolder();
		surfaceHolder.addCallback(this);

		this.setZOrderOnTop(true);
		surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);

		paint = new Paint();
		paint.setAntiAlias(true);

		setKeepScreenOn(true); // 屏幕长亮
	}

	/**
	 * Skipped once the activity has exited; the controller's return value is ignored.
	 */
	public void Event(int x, int y, boolean on)
	{
		if (null != activity && !activity.isExited && activity.getGameTable().onTouch(x, y, on))
		{
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			Event(x, y, true);
			break;
		case MotionEvent.ACTION_UP:
			Event(x, y, false);
			break;
		}

		return true;
	}

	@Override
	public void run()
	{
		while (isRunning)
		{
			Date preSystemTime = new Date(); // 记录更新开始时间

			if (null != activity && null != activity.getGameTable())
			{
				// The exit to the lobby happens on this thread; returnToLobby is called and the
				// loop ends without drawing.
				if (true == activity.isExitReady())
				{
					activity.returnToLobby(); // 返回大厅
					isRunning = false;
					return;
				}

				activity.getGameTable().updateState();
				// 更新
				try
				{
					if (null != surfaceHolder)
					{
						canvas = surfaceHolder.lockCanvas(); // 获取canvas对象
						canvas.drawColor(0, PorterDuff.Mode.CLEAR);
						activity.getGameTable().draw(canvas, paint);
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				} finally
				{
					if (canvas != null)
					{
						surfaceHolder.unlockCanvasAndPost(canvas); // 更新屏幕显示内容
					}
				}
			}
			try
			{
				// Sleeps for whatever is left of the period: a 7 ms pass sleeps 13 ms, and a pass
				// of 20 ms or more sleeps 0.
				Thread.sleep(Math.max(0, REFREASH_RATE - ((new Date()).getTime() - preSystemTime.getTime()))); // 尽量按照REFREASH_RATE的频率刷新
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		isRunning = true;
		renderThread = new Thread(this, "wrcView Thread!");
		renderThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Clears the flag and waits for the render thread to end before the surface goes away.
		isRunning = false;
		try
		{
			renderThread.join();
		} catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

}
