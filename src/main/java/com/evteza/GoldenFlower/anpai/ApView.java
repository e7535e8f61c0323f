/*
 * Draws the room on a transparent surface above other views and turns taps into table touches.
 * surfaceCreated starts a render thread that runs at most once every 20 ms. Each pass either
 * finishes the room through exitToLobby once the activity is ready, or calls the table's exitState
 * and has it draw on a cleared canvas. surfaceDestroyed stops and joins that thread.
 */
package com.evteza.GoldenFlower.anpai;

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

public class ApView extends SurfaceView implements SurfaceHolder.Callback, Runnable
{
	private ApActivity activity;
	
	private SurfaceHolder holder;
	
	/**
	 * Target frame time in milliseconds, roughly 50 frames a second.
	 */
	public static final int REFRESH_RATE = 20;
	
	private volatile boolean running = false;
	
	private Canvas canvas;
	
	private Paint paint;
	
	private Thread renderThread;
		
	public ApView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		// The view must be inflated by an ApActivity; any other context fails this cast.
		this.activity = (ApActivity)context;
		this.holder = getHolder();
		this.holder.addCallback(this);
		// On top and translucent, so pixels each frame clears show the views beneath.
		this.setZOrderOnTop(true);
		this.holder.setFormat(PixelFormat.TRANSLUCENT);
		
		paint = new Paint();
		paint.setAntiAlias(true);
		
		setKeepScreenOn(true);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// Only press and release are forwarded, while moves and other actions are ignored;
		// returning true keeps the rest of the gesture coming to this view.
		int screenX = (int) event.getX();
		int screenY = (int) event.getY();
		switch (event.getAction()) 
		{
		case MotionEvent.ACTION_DOWN:
			touchEvent(screenX, screenY, true);
			break;
		case MotionEvent.ACTION_UP:
			touchEvent(screenX, screenY, false);
			break;
		}
		return true;	
	}
	
	public void touchEvent(int x, int y, boolean pressed) 
	{
		// 正在退出
		if(activity == null || activity.exiting) return;
		
		activity.getTable().handleTouch(x, y, pressed);
	}

	@Override
	public void run() 
	{
		while(running) 
		{
			Date startRenderTime = new Date();
			//do render logic
			if (activity != null && activity.getTable() != null)
			{
				if (activity.isReady())
				{
					// The exit runs on this thread and ends the loop, so it happens at most once
					// per render thread.
					activity.exitToLobby();
					running = false;
					break;
				}
			  
				activity.getTable().exitState();
				
				// render required item
				try 
				{
					if(null !=  holder)
					{
						canvas = holder.lockCanvas();
			            // Each frame starts fully transparent, so nothing from an earlier frame
			            // shows through.
			            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			            
						activity.getTable().draw(canvas, paint);
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				} 
				finally 
				{
					// Posts whatever was locked, even after a drawing exception.
					if (canvas != null)
						holder.unlockCanvasAndPost(canvas);
				}
			}

			//每帧间隔 REFRESH_RATE 毫秒
			try 
			{
				Date endRenderTransactionTime = new Date();
				// Sleeps the rest of the 20 ms: a 7 ms frame sleeps 13, a 25 ms frame sleeps 0.
				long endTime = Math.max(0, REFRESH_RATE - (endRenderTransactionTime.getTime() - startRenderTime.getTime()));				
				Thread.sleep(endTime);
			}
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) 
	{
		
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{	
		running = true;
		renderThread = new Thread(this, "Anpai Thread!!!");
		renderThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		// Stops the loop and waits for the render thread to end before the surface goes away.
		running = false;
		try
		{
			renderThread.join();
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
	
}
