package com.obsaro.horsetycoondemo;

import static com.obsaro.horsetycoondemo.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The town's shops, reached the way a player reaches them: a bought horse's stable, the map from
 * its side button, the zone chosen and GO touched. The game's package is instrumented, so the
 * game's System.currentTimeMillis is Robolectric's clock and its timed screens (the vet's
 * reveal, countdowns, races, judging, training) pass by advancing that clock, not by waiting.
 * (Robolectric gives classes so configured a sandbox of their own, so their statics and clock
 * are apart from those of other test classes.) The helpers here serve the other town tests too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi", instrumentedPackages = "com.obsaro.horsetycoondemo")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopsTest
{
	// Map zones (Map's boxes) and the GO button of its popup
	static final float[] STABLE = {50, 280}, VET = {360, 210}, TACK = {240, 80}, SALON = {160, 215},
			FEED = {375, 80}, CAREER = {160, 145}, TRAINING = {80, 155};
	// The shops' shared back button, and the buy/cancel boxes of the feed and tack popups
	static final float[] BACK = {50, 295}, BUY = {220, 228};
	
	/**
	 * A fresh game, a horse bought from the newspaper and its stable entered, then the given
	 * money. Money is set in the static fields the game keeps it in (the demo has no quick way
	 * to a chosen amount).
	 */
	static mainCanvas stable(int dollars, int cents)
	{
		mainControl menu = GameHost.startMenu();
		money(5000, 0);
		mainCanvas canvas = StallsTest.buyAndEnter(menu);
		// A level-up or trainer popup that an earlier game left open (their state is static)
		if (Stable.levelUp)
			tap(canvas, 180, 272);
		if (Stable.showTrainerReport)
			tap(canvas, 400, 272);
		money(dollars, cents);
		last = canvas;
		return canvas;
	}
	
	private static mainCanvas last;
	
	@After
	public void after()
	{
		leave();
	}
	
	/** After a test: frames for any travel curtain to open, whose state is static. */
	static void leave()
	{
		if (last != null)
			settle(last);
		last = null;
	}
	
	static void money(int dollars, int cents)
	{
		mainControl.setDollars(dollars);
		mainControl.setCents(cents);
	}
	
	/**
	 * A horse in good shape, set in the static fields the game reads (care changes them only
	 * slowly and at random).
	 */
	static void wellKept()
	{
		Statistics.health = 100;
		Statistics.energy = 100;
		Statistics.stress = 0;
	}
	
	/** Opens the map (from the stable's side button if there) and travels to the zone. */
	static void travel(mainCanvas canvas, float[] zone)
	{
		if (mainControl.getCurrentMode() == mainControl.STABLE)
			tap(canvas, 50, 247);
		assertEquals(mainControl.MAP, mainControl.getCurrentMode());
		tap(canvas, zone[0], zone[1]);
		tap(canvas, 340, 236);
		settle(canvas);
		GameHost.closeMessage(canvas);
	}
	
	/** Frames enough for the travel curtain to open (it takes six, the tap's own counting). */
	static void settle(mainCanvas canvas)
	{
		for (int i = 0; i < 6; i++)
			GameHost.frame(canvas);
	}
	
	/** Moves the game's clock on (Robolectric's clock, which the instrumented game reads). */
	static void pass(long millis)
	{
		ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
	}
	
	/**
	 * Draws frames, the clock moving on by step before each, until one shows the expected text;
	 * returns that frame's text.
	 */
	static String runUntil(mainCanvas canvas, long step, String... expected)
	{
		for (int i = 0; i < 3000; i++)
		{
			pass(step);
			String shown = text(canvas);
			for (String e : expected)
				if (shown.contains(e))
					return shown;
		}
		throw new AssertionError("never shown: " + Arrays.toString(expected));
	}
	
	/** The text that one frame of the current screen draws, its runs joined by spaces. */
	static String text(mainCanvas canvas)
	{
		StringBuilder seen = new StringBuilder();
		Canvas recorder = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888))
		{
			@Override
			public void drawText(String text, float x, float y, Paint paint)
			{
				seen.append(text).append(' ');
			}
			
			@Override
			public void drawText(String text, int start, int end, float x, float y, Paint paint)
			{
				seen.append(text, start, end).append(' ');
			}
			
			@Override
			public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint)
			{
				seen.append(text, start, end).append(' ');
			}
			
			@Override
			public void drawText(char[] text, int index, int count, float x, float y, Paint paint)
			{
				seen.append(text, index, count).append(' ');
			}
			
			@Override
			public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd,
					float x, float y, boolean isRtl, Paint paint)
			{
				seen.append(text, start, end).append(' ');
			}
			
			@Override
			public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount,
					float x, float y, boolean isRtl, Paint paint)
			{
				seen.append(text, index, count).append(' ');
			}
		};
		canvas.onDraw(recorder);
		// Lines that a layout wrapped read as one
		return seen.toString().replaceAll(" +", " ");
	}
	
	/** One frame shows every expected text. */
	static void assertShows(mainCanvas canvas, String... expected)
	{
		String shown = text(canvas);
		for (String e : expected)
			assertTrue("'" + e + "' not in:\n" + shown, shown.contains(e));
	}
	
	/** The count of an item in the horse's inventory, 0 when none. */
	static int count(int id, int index)
	{
		int total = 0;
		for (int[] row : Inventory.Inventory)
			if (row[0] == id && row[1] == index)
				total += row[2];
		return total;
	}
	
	static int rowsUsed()
	{
		int used = 0;
		for (int[] row : Inventory.Inventory)
			if (row[1] != -1)
				used++;
		return used;
	}
	
	static int cents()
	{
		return mainControl.getDollars() * 100 + mainControl.getCents();
	}
	
	@Test
	public void feedShopSellsTheUnlockedFoodsStacksThemAndRefusesWhenFull()
	{
		mainCanvas canvas = stable(1000, 0);
		travel(canvas, FEED);
		assertEquals(mainControl.SHOP, mainControl.getCurrentMode());
		
		// A level 1 horse sees the first two foods on the one page; the right arrow comes back to it
		tap(canvas, 350, 300);
		String shown = text(canvas);
		assertTrue(shown, shown.contains("Basic Hay") && shown.contains("Horse Feed"));
		assertFalse(shown, shown.contains("Small Carrot"));
		
		// A locked row (Small Carrot) opens no popup, so nothing can be bought
		int before = cents();
		tap(canvas, 200, 160);
		assertFalse(text(canvas).contains("BUY 1"));
		tap(canvas, BUY[0], BUY[1]);
		assertEquals(before, cents());
		assertEquals(0, count(1, 2));
		
		// A buy takes the price and puts the food in a row; the second stacks on it
		int rows = rowsUsed();
		buy(canvas, 375, 75);
		assertEquals(before - 59, cents());
		assertEquals(1, count(1, 1));
		assertEquals(rows + 1, rowsUsed());
		buy(canvas, 375, 75);
		assertEquals(before - 118, cents());
		assertEquals(2, count(1, 1));
		assertEquals(rows + 1, rowsUsed());
		
		// The player's way to a full inventory: gear from the tack shop takes a row each
		tap(canvas, BACK[0], BACK[1]);
		travel(canvas, TACK);
		for (int i = 0; i < 9 && rowsUsed() < 9; i++)
			buy(canvas, 200, 75);
		tap(canvas, BACK[0], BACK[1]);
		travel(canvas, FEED);
		
		// The stack still takes food up to its 50; then the shop says the inventory is full and
		// keeps the money
		for (int i = 0; i < 50 && count(1, 1) < 50; i++)
			buy(canvas, 375, 75);
		before = cents();
		buy(canvas, 375, 75);
		assertShows(canvas, "Your Inventory is Full!");
		assertEquals(before, cents());
		assertEquals(50, count(1, 1));
	}
	
	/** Touches a row of the feed or tack shop, then BUY 1 in its popup. */
	static void buy(mainCanvas canvas, float x, float y)
	{
		tap(canvas, x, y);
		tap(canvas, BUY[0], BUY[1]);
	}
	
	@Test
	public void tackShopSellsTheUnlockedGear()
	{
		mainCanvas canvas = stable(100, 0);
		travel(canvas, TACK);
		assertEquals(mainControl.ACCESSORIES, mainControl.getCurrentMode());
		
		tap(canvas, 350, 300);
		String shown = text(canvas);
		assertTrue(shown, shown.contains("Used Brown Bridle") && shown.contains("Used Yellow Halter with Pink Bow"));
		assertFalse(shown, shown.contains("Basic Brown and Yellow Saddle"));
		
		buy(canvas, 375, 75);
		assertEquals(100 * 100 - 7995, cents());
		assertEquals(1, count(2, 3));
	}
	
	@Test
	public void vetChecksTheHorseUpThenSellsMedication()
	{
		mainCanvas canvas = stable(3000, 0);
		wellKept();
		Statistics.health = 90;
		travel(canvas, VET);
		assertEquals(mainControl.VET, mainControl.getCurrentMode());
		String fee = text(canvas);
		
		// Pays the fee the popup shows
		int before = cents(), visits = Statistics.timesVisitVet;
		tap(canvas, 125, 222);
		int paid = before - cents();
		assertTrue(fee, paid > 0 && fee.contains("$" + mainControl.convertMoney(paid / 100, paid % 100)));
		assertEquals(visits + 1, Statistics.timesVisitVet);
		
		// The check-up reveals a row every 2 s, then RESULTS leads to the recommendation
		for (int i = 0; i < 10; i++)
		{
			pass(2001);
			GameHost.frame(canvas);
		}
		assertShows(canvas, Statistics.horseName.toUpperCase());
		tap(canvas, 350, 278);
		assertShows(canvas, "Your Veterinarian recommends the following:", "x5 Available");
		
		before = cents();
		tap(canvas, 290, 272);
		assertEquals(before - 8799, cents());
		assertEquals(1, count(1, 36));
		assertShows(canvas, "x4 Available");
	}
	
	@Test
	public void salonChoosesManeOrTailCyclesStylesAndBuysOne()
	{
		mainCanvas canvas = stable(500, 0);
		travel(canvas, SALON);
		assertEquals(mainControl.HAIRSTYLER, mainControl.getCurrentMode());
		int hair = Statistics.Hair_ID, tail = Statistics.Tail_ID;
		
		// Tails: cycle one on and go back to the menu, nothing bought
		tap(canvas, 350, 290);
		tap(canvas, 325, 290);
		assertShows(canvas, internalData.getTailName(tail + 1));
		tap(canvas, 30, 290);
		
		// Manes: the next style, then buy it
		tap(canvas, 110, 290);
		tap(canvas, 325, 290);
		assertShows(canvas, internalData.getHairName(hair + 1), "$97.50");
		tap(canvas, 450, 290);
		assertEquals(hair + 1, Statistics.Hair_ID);
		assertEquals("" + (hair + 1), mainControl.DB.getHorseData(Statistics.Horse_ID, "HairID"));
		assertEquals(tail, Statistics.Tail_ID);
		assertEquals(500 * 100 - 9750, cents());
		
		tap(canvas, 30, 290);
		assertEquals(mainControl.MAP, mainControl.getCurrentMode());
	}
	
	@Test
	public void tooLittleMoneyBuysNoCheckupStyleOrSession()
	{
		mainCanvas canvas = stable(300, 0);
		wellKept();
		
		// The fee is at least $250 plus a quarter of the breed's value: $300 is too little
		travel(canvas, VET);
		int visits = Statistics.timesVisitVet;
		tap(canvas, 125, 222);
		assertEquals(300 * 100, cents());
		assertEquals(visits, Statistics.timesVisitVet);
		assertShows(canvas, "Vet Check up Fee:");
		tap(canvas, 365, 222);
		
		// A $97.50 style: a cent short is refused, the exact amount buys it
		travel(canvas, SALON);
		int hair = Statistics.Hair_ID;
		tap(canvas, 110, 290);
		tap(canvas, 325, 290);
		money(97, 49);
		tap(canvas, 450, 290);
		assertEquals(hair, Statistics.Hair_ID);
		assertEquals(9749, cents());
		money(97, 50);
		tap(canvas, 450, 290);
		assertEquals(hair + 1, Statistics.Hair_ID);
		assertEquals(0, cents());
		tap(canvas, 30, 290);
		
		// A $10.00 easy session likewise
		travel(canvas, TRAINING);
		tap(canvas, 200, 125);
		settle(canvas);
		money(9, 99);
		tap(canvas, 420, 100);
		assertEquals(mainControl.TRAINING, mainControl.getCurrentMode());
		assertEquals(0, Statistics.trainingType);
		assertEquals(999, cents());
		money(10, 0);
		tap(canvas, 420, 100);
		assertEquals(Training.SPEED_TRAINING, Statistics.trainingType);
		assertEquals(0, cents());
	}
}
