package com.obsaro.horsetycoondemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part that Robolectric leaves to the tests (media information, the stables'
 * surface), and a player's touches, sent the way the game receives them. Touch handlers run on
 * threads of their own: each touch waits for the threads it started.
 */
final class GameHost
{
	static final long TIMEOUT = 15000;
	
	private GameHost()
	{
	}
	
	/** Media information for every source, before the class sound is first used. */
	static void hostMedia()
	{
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}
	
	/** The main menu, as the splash starts it: a fresh one loads a fresh database. */
	static mainControl startMenu()
	{
		hostMedia();
		return Robolectric.buildActivity(mainControl.class).setup().get();
	}
	
	/** The activity that the given one started last, built and shown as Android would. */
	static <T extends Activity> T follow(Activity from, Class<T> type)
	{
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started", next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}
	
	/** A touch on the main menu at design coordinates. */
	static void touchMenu(mainControl menu, float x, float y)
	{
		send(event(MotionEvent.ACTION_DOWN, x, y), menu::onTouchEvent);
	}
	
	/** Opens the stables from the menu and returns the canvas that mainView shows. */
	static mainCanvas openStables(mainControl menu)
	{
		touchMenu(menu, 240, 128);
		mainView stables = follow(menu, mainView.class);
		ViewGroup content = stables.findViewById(android.R.id.content);
		mainCanvas canvas = (mainCanvas) content.getChildAt(0);
		frame(canvas);
		return canvas;
	}
	
	/** Touches away the popup message, if one shows. */
	static void closeMessage(mainCanvas canvas)
	{
		if (Statistics.popupMessage.length() > 0)
			tap(canvas, 240, 160);
	}
	
	/** Starts the surface that Robolectric never creates, and with it the game's CanvasThread. */
	static void startSurface(mainCanvas canvas)
	{
		SurfaceHolder holder = shadowOf(canvas).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : shadowOf(canvas).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(holder);
	}
	
	/** One frame of the current screen; a mode change loads the new screen here. */
	static Bitmap frame(mainCanvas canvas)
	{
		Bitmap bitmap = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
		canvas.onDraw(new Canvas(bitmap));
		return bitmap;
	}
	
	/** A tap: down and up at design coordinates, then a frame. */
	static void tap(mainCanvas canvas, float x, float y)
	{
		touch(canvas, MotionEvent.ACTION_DOWN, x, y);
		touch(canvas, MotionEvent.ACTION_UP, x, y);
		frame(canvas);
	}
	
	/** A drag through the given points (x, y pairs), with a frame between moves, then release. */
	static void drag(mainCanvas canvas, float... points)
	{
		touch(canvas, MotionEvent.ACTION_DOWN, points[0], points[1]);
		for (int i = 0; i < points.length; i += 2)
		{
			touch(canvas, MotionEvent.ACTION_MOVE, points[i], points[i + 1]);
			frame(canvas);
		}
		touch(canvas, MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1]);
		frame(canvas);
	}
	
	static void touch(mainCanvas canvas, int action, float x, float y)
	{
		send(event(action, x, y), canvas::onTouchEvent);
	}
	
	/** Waits until the condition holds, running the main looper meanwhile. */
	static void waitFor(String what, BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + TIMEOUT;
		while (!condition.getAsBoolean())
		{
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(20);
		}
	}
	
	private static MotionEvent event(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}
	
	/** The threads of the test's group, counting those just started and not yet running. */
	static Set<Thread> threads()
	{
		ThreadGroup group = Thread.currentThread().getThreadGroup();
		Thread[] all = new Thread[group.activeCount() + 64];
		int count = group.enumerate(all, true);
		return new HashSet<>(Arrays.asList(all).subList(0, count));
	}
	
	/**
	 * Dispatches the event and recycles it on return, as Android does, so the next event taken
	 * reuses it; then joins every thread the dispatch started, and theirs, but the CanvasThread.
	 */
	private static void send(MotionEvent event, Consumer<MotionEvent> dispatch)
	{
		Set<Thread> before = threads();
		dispatch.accept(event);
		event.recycle();
		event(MotionEvent.ACTION_CANCEL, -1, -1).recycle();
		joinNew(before);
	}
	
	/** Joins every thread started since the given set was taken, and the threads they start. */
	static void joinNew(Set<Thread> before)
	{
		for (boolean joined = true; joined;)
		{
			joined = false;
			for (Thread t : threads())
			{
				if (before.add(t) && !(t instanceof CanvasThread))
				{
					try
					{
						t.join(TIMEOUT);
					}
					catch (InterruptedException e)
					{
						throw new AssertionError(e);
					}
					joined = true;
				}
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
