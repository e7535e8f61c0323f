/*
 * Draws the lobby menu on a translucent surface from its own render thread and passes touch input
 * to the activity's menu controller. The thread starts when the surface is created. While running
 * is true, it updates and draws the controller about every 20 ms unless the activity is paused,
 * and it ends itself once the activity is exiting. Down and up touches go to the controller's
 * handleTouch. Drags inside a fixed band send the horizontal distance from the touch-down point to
 * update.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evteza.GoldenFlower.game.ScreenScaler;

import java.util.Date;

public class LobbyView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	/**
	 * Touch-down position, kept so each move event is measured from where the finger landed rather
	 * than from the previous move.
	 */
	public int moveStartX = 0;
	public int moveStartY = 0;
	private LobbyActivity activity;
	private SurfaceHolder holder;
    private Canvas canvas;
    private Paint paint;
    private volatile boolean running;
    private Thread renderThread;
    /**
     * Frame period in milliseconds, not a rate: run sleeps this value minus the frame's work time,
     * so a 7 ms frame sleeps 13 ms and a 25 ms frame sleeps 0.
     */
    public final static int REFREASH_RATE = 20;
	private Rect touchArea; //触控区域
	public LobbyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// The view must be inflated inside LobbyActivity, because this cast throws for any other
		// context.
		activity = (LobbyActivity)context;
		holder = getHolder();
        holder.addCallback(this);  
        setZOrderOnTop(false);
        // The translucent format together with the CLEAR fill in run starts every frame fully
        // transparent, so only what the controller draws is visible.
        holder.setFormat(PixelFormat.TRANSLUCENT);
        paint = new Paint();
        paint.setAntiAlias(true);
        this.setKeepScreenOn(true);
        
        touchArea = new Rect();
	}

	public void lobbyButtonEvent(int tx, int ty, boolean isDown) {
		if (activity != null && !activity.isDestroyed) {
			LobbyMenuController menuController = activity.getMenuController();
			if (menuController.handleTouch(tx, ty, isDown))
				return;
		}
	}

	public void lobbyMoveEvent(int dx, int dy) {
		// Only the horizontal offset reaches the controller, and it is the total since touch-down:
		// a down at x=100 followed by moves to 130 and 160 sends 30 and then 60.
		activity.getMenuController().update(dx);	
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
		//Down Event
		case MotionEvent.ACTION_DOWN:
			moveStartX = x;
			moveStartY = y;
			lobbyButtonEvent(x, y, true);
			break;
		//Up Event
		case MotionEvent.ACTION_UP:
			lobbyButtonEvent(x, y, false);
			break;
		//Move Event
		case MotionEvent.ACTION_MOVE:
			// The drag band is rebuilt on every move in 800-wide design units, spanning x 0 to 800
			// and y 138 to 380, then scaled to the screen. Moves outside it are ignored, and the
			// start point is kept.
			int left = (int)ScreenScaler.scaleX(0.0F);
			int top = (int)ScreenScaler.scaleY(138.0F);
			int right = left + (int)ScreenScaler.scaleX(800.0F);
			int bottom = top + (int)ScreenScaler.scaleY(242.0F);
			touchArea.set(left, top, right, bottom);
			if(touchArea.contains(x,y)) {	
				 lobbyMoveEvent(x-moveStartX, y-moveStartY);
			}
			break;
		}
		// Returning true for every event claims the gesture, so the later move and up events keep
		// arriving here.
		return true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		running = true;
        // A new thread is made for each created surface, and surfaceDestroyed joins it, so the
        // previous loop has ended before the surface goes.
        renderThread = new Thread(this, "slot Thread!!");   
        renderThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		 // Clears the flag and waits for the render thread to end before the surface goes away.
		 running = false;
		 try {
			 renderThread.join();
		 } catch (InterruptedException e) {
			 Thread.currentThread().interrupt();
		 }
	}

	@Override
	public void run() {
		
		while(running)
        {
			Date startTime = new Date();
        	if(activity != null && activity.getMenuController() != null)
        	{
	        	// An exiting activity ends the thread from inside the loop, without waiting for
	        	// surfaceDestroyed.
	        	if(true ==activity.isExiting())
	        	{
	        		running = false;
	        		return;
	        	}
	        	// While paused, nothing is updated or drawn, but the loop still wakes about every
	        	// 20 ms to check again.
	        	if(LobbyActivity.getInstance() != null && !LobbyActivity.getInstance().isPaused)
	        	{
		        	activity.getMenuController().updateState();
		        	
		            // The finally block posts the locked canvas even when drawing throws, so the
		            // surface is not left locked.
		            try{ 
		                if (holder != null) {    
		                    canvas = holder.lockCanvas();
		                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		                    activity.getMenuController().draw(canvas, paint);
		                }  
		            }catch(Exception e){
		            	e.printStackTrace();
		            }finally{
		            	if (canvas != null) {   
		            		holder.unlockCanvasAndPost(canvas);                    
		                }  
		            }
	        	}
        	}
            try {
            	Date endTime = new Date();
            	long delta = endTime.getTime() - startTime.getTime();
            	long sleepTime = REFREASH_RATE - delta;
				Thread.sleep(Math.max(0, sleepTime));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        }
	}
}
