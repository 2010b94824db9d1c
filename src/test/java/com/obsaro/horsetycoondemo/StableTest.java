package com.obsaro.horsetycoondemo;

import static com.obsaro.horsetycoondemo.StallsTest.buyAndEnter;
import static com.obsaro.horsetycoondemo.GameHost.drag;
import static com.obsaro.horsetycoondemo.StallsTest.freshGame;
import static com.obsaro.horsetycoondemo.StallsTest.go;
import static com.obsaro.horsetycoondemo.StallsTest.pixel;
import static com.obsaro.horsetycoondemo.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A horse's stable (mode 1): grooming, sweeping, the manure, the prize box and the side buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StableTest
{
	@Test
	public void groomSweepAwayTheManureOpenAPrizeBoxAndUseTheSideButtons()
	{
		// A race prize waiting, and a dirty horse, stable and full gut, stored as the game stores them
		mainControl menu = freshGame(5000);
		mainControl.DB.addPrize(0, 1, 5, 1);
		mainCanvas canvas = buyAndEnter(menu, "Digestive", "150", "Horsehygiene", "60", "Stablehygiene", "60",
				"Stress", "10");
		assertEquals(1, Statistics.PrizesTotal);
		
		// Strokes over the horse groom it (and count once towards its achievement)
		int groomed = Statistics.totalTimesGroomed;
		drag(canvas, 250, 100, 350, 120, 250, 140, 350, 100, 250, 120, 350, 140);
		assertTrue(Statistics.horse_hygiene < 60);
		assertFalse(Stable.grooming);
		assertEquals(groomed + 1, Statistics.totalTimesGroomed);
		
		// Strokes over the floor sweep it, and under the manure take it away
		drag(canvas, 200, 290, 300, 290, 440, 290, 300, 290);
		assertTrue(Statistics.stable_hygiene < 60);
		assertFalse(Stable.sweeping);
		assertEquals(0, Statistics.digestive);
		assertEquals(1, Statistics.currentCrapCollected);
		assertEquals(1, Statistics.totalCrapDisposed);
		
		// The prize box opens into the inventory, and its popup closes on a touch
		int items = items();
		int box = pixel(canvas, 420, 220);
		tap(canvas, 150, 225);
		assertEquals(0, Statistics.PrizesTotal);
		assertEquals(0, mainControl.DB.getTotalPrizes(0));
		assertTrue(items() > items);
		int popup = pixel(canvas, 420, 220);
		assertNotEquals(box, popup);
		tap(canvas, 300, 120);
		assertEquals(box, pixel(canvas, 420, 220));
		
		// The side buttons: stats, items and map, each with its way back, then back to the stalls
		go(canvas, 50, 147, mainControl.STATS);
		go(canvas, 50, 147, mainControl.STABLE);
		go(canvas, 50, 197, mainControl.INVENTORY);
		go(canvas, 50, 197, mainControl.STABLE);
		go(canvas, 50, 247, mainControl.MAP);
		tap(canvas, 50, 280);
		go(canvas, 340, 236, mainControl.STABLE);
		go(canvas, 50, 295, mainControl.STALLS);
		assertEquals("" + Statistics.stable_hygiene, mainControl.DB.getHorseData(0, "Stablehygiene"));
		assertEquals("" + Statistics.horse_hygiene, mainControl.DB.getHorseData(0, "Horsehygiene"));
	}
	
	/** The number of things in the inventory. */
	private static int items()
	{
		int total = 0;
		for (int[] row : Inventory.Inventory)
			total += Math.max(row[2], 0);
		return total;
	}
}
