package com.obsaro.horsetycoondemo;

import static com.obsaro.horsetycoondemo.StallsTest.buyAndEnter;
import static com.obsaro.horsetycoondemo.GameHost.drag;
import static com.obsaro.horsetycoondemo.StallsTest.freshGame;
import static com.obsaro.horsetycoondemo.StallsTest.go;
import static com.obsaro.horsetycoondemo.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Game time: the CanvasThread that the stables' surface starts ticks the TimerThread every
 * second. Waiting minutes for the needs or the autosave is not practical, so the time missed is
 * set in store the way the game stores it (the horse's LastTime) and caught up on the next load.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockTest
{
	private static int inBucket()
	{
		int total = 0;
		for (int[] row : Inventory.Bucket)
			total += Math.max(row[1], 0);
		return total;
	}
	
	private static int stored(String column)
	{
		return Integer.parseInt(mainControl.DB.getHorseData(0, column));
	}
	
	/**
	 * Stops the clock as the stables' onDestroy does, and waits for the thread and any save it
	 * started: the game's database calls each close the shared database, so reading it while a
	 * save runs can fail.
	 */
	private static void stopClock(mainCanvas canvas)
	{
		canvas.clearData();
		for (Thread t : GameHost.threads())
		{
			if (t instanceof CanvasThread)
			{
				try
				{
					t.join(GameHost.TIMEOUT);
				}
				catch (InterruptedException e)
				{
					throw new AssertionError(e);
				}
			}
		}
		GameHost.waitFor("the save to end", () -> !Statistics.Saving);
	}
	
	@Test
	public void theClockLetsTheHorseEatFromItsBucketAndShowItsThought()
	{
		mainCanvas canvas = buyAndEnter(freshGame(5000), "Hunger", "50", "Stress", "10", "LastTime",
				"" + System.currentTimeMillis());
		go(canvas, 50, 197, mainControl.INVENTORY);
		drag(canvas, 143, 67, 380, 230);
		drag(canvas, 143, 67, 380, 230);
		tap(canvas, 380, 230);
		go(canvas, 50, 197, mainControl.STABLE);
		assertEquals(2, inBucket());
		long thought = Emotion.getTimeActivated();
		
		GameHost.startSurface(canvas);
		try
		{
			GameHost.waitFor("the horse to eat from its bucket", () -> inBucket() < 2);
			assertTrue(Statistics.hunger > 50);
			assertTrue(Emotion.isThinking());
			assertTrue(Emotion.getTimeActivated() != thought);
			GameHost.frame(canvas);
		}
		finally
		{
			stopClock(canvas);
		}
	}
	
	@Test
	public void timeMissedWhileAwayIsCaughtUpAndSavedOnTheNextLoad()
	{
		long start = System.currentTimeMillis();
		mainCanvas canvas = buyAndEnter(freshGame(5000), "Hunger", "60", "Energy", "70", "Stress", "40", "Trust", "0",
				"LastTime", "" + (start - 10 * 60000));
		GameHost.startSurface(canvas);
		try
		{
			GameHost.waitFor("the missed ten minutes to be caught up and saved",
					() -> Statistics.hunger < 60 && !TimerThread.catchUp && !Statistics.Saving);
		}
		finally
		{
			stopClock(canvas);
		}
		assertTrue(Statistics.energy > 70);
		assertTrue(Statistics.stress < 40);
		assertEquals(Statistics.hunger, stored("Hunger"));
		assertEquals(Statistics.energy, stored("Energy"));
		assertEquals(Statistics.stress, stored("Stress"));
		assertTrue(Long.parseLong(mainControl.DB.getHorseData(0, "LastTime")) >= start);
	}
}
