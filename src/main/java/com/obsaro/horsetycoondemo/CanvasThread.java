/*
 * Runs the render loop on its own thread, drawing the view about every 50 ms plus draw time for as
 * long as startrun(true) is in effect. Roughly once per second it also calls TimerThread.run()
 * directly, so the timer work runs on this same thread. lastTime is static, so all instances share
 * that one-second schedule.
 */
package com.obsaro.horsetycoondemo;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class CanvasThread extends Thread {

	private SurfaceHolder msurfaceHolder;
	private mainCanvas canvasView;
	private volatile boolean mrun = false;
	private static long lastTime = System.currentTimeMillis();
	private TimerThread timerThread = new TimerThread();

	public CanvasThread(SurfaceHolder surfaceHolder, mainCanvas view) {
		msurfaceHolder = surfaceHolder;
		canvasView = view;
	}

	/**
	 * Passing false ends the loop after the current frame finishes.
	 */
	public void startrun(boolean run) {
		mrun = run;
	}

	@Override
	public void run() {
		super.run();
		Canvas c;
		while(mrun) {
			//timer thread
			if(System.currentTimeMillis()-lastTime >= 1000) {
				lastTime = System.currentTimeMillis();
				timerThread.run();
			}
			//canvas
			c = null;
			try {
				c = msurfaceHolder.lockCanvas(null);
				// Drawing holds the surface holder's lock so other code that synchronizes on it
				// cannot run mid-frame.
				synchronized (msurfaceHolder) {
					canvasView.onDraw(c);
				}
				sleep(50);
			} catch (Exception e) {
				mainControl.log("Draw Error: " + e);
			} finally {
				if (c != null) {
					msurfaceHolder.unlockCanvasAndPost(c);
				}
			}
		}
	}

}
