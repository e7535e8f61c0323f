/*
 * SurfaceView that runs its own render loop on a background thread and passes touches to the table
 * manager. While the surface exists, each pass checks whether the activity has finished and calls
 * leaveState on the table manager. It then clears a locked canvas, lets the table manager draw and
 * sleeps to keep a 20 ms period. surfaceCreated starts the loop, and surfaceDestroyed clears the
 * flag and joins the thread.
 */
package com.evteza.GoldenFlower.wrSlot;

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

public class WrSlotView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    /**
     * Target frame period in milliseconds. A frame that took 5 ms sleeps 15, and one that took 20
     * ms or more does not sleep.
     */
    public static final int REFREASH_RATE = 20;
    
    private WrSlotActivity activity;
    private SurfaceHolder holder;
    private Thread thread;
    private Canvas canvas;
    private volatile boolean running;
    private Paint paint;
    
    public WrSlotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (WrSlotActivity) context;
        this.holder = getHolder();
        this.holder.addCallback(this);
        // Drawing on top with a translucent format lets cleared pixels show what lies beneath the
        // surface.
        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSLUCENT);
        // init paint
        paint = new Paint();
        paint.setAntiAlias(true);
        setKeepScreenOn(true);
    }
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
    
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new thread starts each time the surface is created; surfaceDestroyed clears the flag
        // and waits for the thread to end.
        running = true;
        thread = new Thread(this, "slot Thread!!");
        thread.start();
    }
    
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
        try {
            // join blocks the calling thread until run returns, so no frame is still being drawn
            // once the surface is gone.
            thread.join();
        } catch (InterruptedException e) {
            // The interrupt flag is set again so callers up the stack can still see it.
            Thread.currentThread().interrupt();
        }
    }
    
    @Override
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
        // Returning true keeps the gesture coming to this view, so ACTION_UP arrives after
        // ACTION_DOWN.
        return true;
    }
    
    @Override
    public void run() {
        
        while (running) {
            Date nowDate = new Date();
            // Until the activity has a table manager, the loop only sleeps.
            if (null != activity && null != activity.getTableManager()) {
                if (true == activity.isFinished()) {
                    // The render thread itself calls goToLobby, then ends the loop.
                    activity.goToLobby();
                    running = false;
                    return;
                }
                // 画图
                activity.getTableManager().leaveState();
                try {
                    if (holder != null) {
                        // If lockCanvas returns null, drawColor throws. The exception is printed
                        // and the finally block skips unlocking.
                        canvas = holder.lockCanvas();
                        // 清空上次画的canvas
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        activity.getTableManager().draw(canvas, paint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (canvas != null) {
                        // Unlocking in finally posts the frame even when drawing threw, so the
                        // canvas is not left locked.
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }
            try {
                // Sleeps only for the rest of the 20 ms period, clamped at 0.
                Thread.sleep(Math.max(0, REFREASH_RATE - (new Date().getTime() - nowDate.getTime())));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    
    /*
     * 响应触摸事件
     */
    public void slotButtonEvent(int x, int y, boolean isDown) {
        // Touches are dropped while the activity is exiting. getTableManager must not be null
        // here, since it is called without a check.
        if (null != activity && false == activity.exiting) {
            if (activity.getTableManager().handleTouch(x, y, isDown)) {}
        }
    }
}
